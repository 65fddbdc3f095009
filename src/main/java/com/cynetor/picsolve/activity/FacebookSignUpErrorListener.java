/*
 * Handles a failed Facebook sign-up request. It first hands the error to the wrapped listener,
 * then picks a toast or a recovery by the kind of failure. A 201 reply that arrives as an error
 * counts as a success. Its body is parsed into a profile and stored in the activity's session
 * state. The flow then goes on to a redeem call, the menu, or an OK result, depending on the
 * activity's flags.
 */
package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class FacebookSignUpErrorListener implements com.android.volley.Response.ErrorListener {

	final FacebookSignInActivity activity;
	final com.android.volley.Response.ErrorListener delegate;

	FacebookSignUpErrorListener(final FacebookSignInActivity activity, final com.android.volley.Response.ErrorListener delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	@Override
	public final void onErrorResponse(final com.android.volley.VolleyError error) {
		// The delegate runs before any branch, so it sees every error, including the 201 case
		// handled below.
		delegate.onErrorResponse(error);
		if (error instanceof com.android.volley.NoConnectionError) {
			activity.showShortToast(R.string.api_no_connection);
		} else if (error instanceof com.android.volley.TimeoutError) {
			activity.showLongToast(R.string.api_generic_error);
		} else if (error.networkResponse != null) {
			switch (error.networkResponse.statusCode) {
			// the user already exists: the body holds the existing user
			case 201:
				try {
					// Decodes the raw body bytes with the platform default charset; a body that is
					// not valid JSON throws here and reaches the catch below.
					String json = new String(error.networkResponse.data);
					JSONObject mUserJson = new JSONObject(json);
					UserProfile userProfile = activity.apiService.parseUser(mUserJson);
					AppState sessionData = activity.sessionData;
					sessionData.setProfile(userProfile);
					sessionData.setEmail(userProfile.email);
					sessionData.setPassword("123456");
					String fbId = userProfile.facebookId;
					sessionData.prefs.edit().putString("prefs_user_fb_id", fbId).commit();
					// Redeem takes priority over openMenuOnSuccess; if neither flag is set, the
					// activity returns RESULT_OK to its caller.
					if (activity.redeemRequested) {
						activity.apiService.redeemMediaSet(sessionData.profile.userId, sessionData.mediaSet.mediaSetId,
								new RedeemSuccessListener(activity), new LoginErrorListener(activity));
					} else if (activity.openMenuOnSuccess) {
						activity.finish();
						activity.openMenu();
					} else {
						activity.setResult(Activity.RESULT_OK, new Intent());
						activity.finish();
					}
				} catch (Exception e) {
					// Any failure while parsing or storing the profile shows the same toast as an
					// unexpected status code.
					activity.showShortToast(2131623984);
				}
				break;

			default:
				activity.showShortToast(2131623984);
				break;
			}
		} else {
			activity.showShortToast(2131623984);
		}
	}
}
