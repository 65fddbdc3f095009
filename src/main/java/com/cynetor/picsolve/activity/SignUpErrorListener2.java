package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.SessionData;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class SignUpErrorListener2 implements com.a.a.w {

	final FacebookSignInActivity activity;
	final com.a.a.w delegate;

	SignUpErrorListener2(final FacebookSignInActivity activity, final com.a.a.w delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	@Override
	public final void a(final com.a.a.ac error) {
		delegate.a(error);
		if (error instanceof com.a.a.n) {
			activity.showShortToast(2131623987);
		} else if (error instanceof com.a.a.ab) {
			activity.showLongToast(R.string.api_generic_error);
		} else if (error.a != null) {
			switch (error.a.a) {
			// the user already exists: the body holds the existing user
			case 201:
				try {
					String json = new String(error.a.b);
					JSONObject mUserJson = new JSONObject(json);
					UserProfile userProfile = activity.apiService.parseUser(mUserJson);
					SessionData sessionData = activity.sessionData;
					sessionData.setUser(userProfile);
					sessionData.setEmail(userProfile.email);
					sessionData.setPassword("123456");
					String fbId = userProfile.facebookId;
					sessionData.prefs.edit().putString("prefs_user_fb_id", fbId).commit();
					if (activity.redeemRequested) {
						activity.apiService.redeemMediaSet(sessionData.user.id, sessionData.mediaSet.code,
								new RedeemSuccessListener(activity), new LoginErrorListener(activity));
					} else if (activity.openMenuOnSuccess) {
						activity.finish();
						activity.openMenu();
					} else {
						activity.setResult(Activity.RESULT_OK, new Intent());
						activity.finish();
					}
				} catch (Exception e) {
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
