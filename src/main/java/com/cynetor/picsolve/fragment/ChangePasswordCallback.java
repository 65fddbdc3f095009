/*
 * Handles a successful password-change response. It parses the returned user, keeps the current
 * auth token, and keeps the old album ids when the response has none. It then stores the new
 * password and profile in the model, clears the inputs and re-enables the submit button.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class ChangePasswordCallback implements com.android.volley.Response.Listener {

	final PasswordChangeFragment owner;

	ChangePasswordCallback(final PasswordChangeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onResponse(final Object data) {
		UserProfile userProfile = this.owner.api.parseUser((JSONObject) data);
		// The click listener sends the request only after the new and confirm fields match, so the
		// confirm text holds the password that was sent.
		this.owner.model.setPassword(this.owner.confirmPasswordInput.getText());
		// Copied before setProfile so that the replacing profile keeps the current session token.
		userProfile.authToken = this.owner.model.profile.authToken;
		if (userProfile.albumIds == null) {
			userProfile.albumIds = this.owner.model.profile.albumIds;
		}
		this.owner.model.setProfile(userProfile);
		this.owner.submitButton.setEnabled(true);
		this.owner.showMessage(R.string.client_feedback_password_update);
		this.owner.oldPasswordInput.setText("");
		this.owner.newPasswordInput.setText("");
		this.owner.confirmPasswordInput.setText("");
		this.owner.hideProgress();
	}

}
