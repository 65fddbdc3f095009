/*
 * Turns the Facebook Graph user into a sign-up request. It copies the email, names and id into a
 * UserProfile, builds a JSON body from them and queues a POST to the API's user base path. Success
 * goes to FacebookSignUpSuccessListener and failures go to the activity's wrapped error listener.
 * A null user sends nothing.
 */
package com.cynetor.picsolve.activity;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookUserCallback implements Request.GraphUserCallback {

	final FacebookSessionCallback sessionCallback;

	FacebookUserCallback(final FacebookSessionCallback sessionCallback) {
		this.sessionCallback = sessionCallback;
	}

	@Override
	public final void onCompleted(final GraphUser user, final Response response) {
		if (user != null) {
			UserProfile userProfile = new UserProfile();
			Object fbEmail = user.getProperty("email");
			// The email property can be absent even though it was requested; an empty string is
			// sent in that case.
			userProfile.email = fbEmail == null ? "" : fbEmail.toString();
			userProfile.password = "123456";
			userProfile.firstName = user.getFirstName();
			userProfile.lastName = user.getLastName();
			userProfile.facebookId = user.getId();
			PicsolveApi apiService = sessionCallback.activity.apiService;
			FacebookSignInActivity activity = sessionCallback.activity;
			FacebookSignUpSuccessListener successListener = new FacebookSignUpSuccessListener(activity);
			com.android.volley.Response.ErrorListener errorListener = sessionCallback.activity.wrapErrorListener(sessionCallback.listener);
			JSONObject body = new JSONObject();
			try {
				body.put("email", userProfile.email);
				body.put("password", userProfile.password);
				body.put("firstName", userProfile.firstName);
				body.put("lastName", userProfile.lastName);
				// The id string is parsed so the body carries a JSON number; parseLong throws
				// NumberFormatException on a non-numeric id, and the catch below does not handle
				// it.
				body.put("facebookId", Long.parseLong(userProfile.facebookId));
			} catch (JSONException e) {
				e.getMessage();
			}
			com.android.volley.toolbox.JsonObjectRequest request = apiService.newJsonRequest(com.android.volley.Request.Method.POST, PicsolveApi.userBasePath, body, successListener,
					errorListener);
			// The request is queued on the shared RequestManager queue, and the response comes
			// back through the listeners built above.
			RequestManager.getInstance().addToRequestQueue(request);
		}
	}

}
