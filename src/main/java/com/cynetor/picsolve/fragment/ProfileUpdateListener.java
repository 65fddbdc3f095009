/*
 * Applies a successful profile update response to the shared model and the settings form.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class ProfileUpdateListener implements com.android.volley.Response.Listener<JSONObject> {

	final SettingsFragment owner;
	
	ProfileUpdateListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// parseUser builds a new UserProfile from the response JSON, with no album ids of its own.
		UserProfile profile = owner.api.parseUser(response);
		// The parsed profile replaces the model's, so album ids are carried over from the current
		// one.
		profile.albumIds = owner.model.profile.albumIds;
        // Keeps the model's user id when the response has none.
        if (profile.userId == null) {
        	profile.userId = owner.model.getUserId();
        }
		owner.model.setProfile(profile);
		// The profile is replaced first, and then the stored auth token is replaced with the one
		// from the response.
		owner.model.setAuthToken(profile.authToken);
		owner.showMessage(R.string.client_feedback_account_updated);
		// Progress is hidden and the form re-enabled, undoing what SaveClickListener did before
		// sending.
		owner.hideProgress();
		owner.setFormEnabled(true);
	}
}
