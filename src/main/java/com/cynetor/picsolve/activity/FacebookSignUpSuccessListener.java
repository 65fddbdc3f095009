/*
 * Handles a successful Facebook sign-up reply with the same steps as the error listener's 201
 * branch. It parses the JSON into a profile and stores the profile, email and Facebook id in
 * session state. It then redeems, opens the menu, or returns RESULT_OK.
 */
package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class FacebookSignUpSuccessListener implements com.android.volley.Response.Listener {

	final FacebookSignInActivity activity;

	FacebookSignUpSuccessListener(final FacebookSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object response) {
		// The cast expects the response to be a JSONObject; any other type throws
		// ClassCastException.
		UserProfile userProfile = activity.apiService.parseUser((JSONObject) response);
		AppState sessionData = activity.sessionData;
		sessionData.setProfile(userProfile);
		sessionData.setEmail(userProfile.email);
		sessionData.setPassword("123456");
		String fbId = userProfile.facebookId;
		sessionData.prefs.edit().putString("prefs_user_fb_id", fbId).commit();
		if (activity.redeemRequested) {
			activity.apiService.redeemMediaSet(sessionData.profile.userId, sessionData.mediaSet.mediaSetId, new RedeemSuccessListener(
					activity), new LoginErrorListener(activity));
		} else if (activity.openMenuOnSuccess) {
			activity.finish();
			activity.openMenu();
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		}
	}
}
