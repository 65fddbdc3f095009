/*
 * Handles a successful profile request from MenuActivity: parses the user, caches it in session
 * data, shows ProfilePhotoFragment and dismisses the progress dialog.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.ProfilePhotoFragment;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.utils.DialogUtils;

final class ProfileLoadListener implements com.android.volley.Response.Listener {

    final MenuActivity activity;

    ProfileLoadListener(MenuActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        UserProfile user = activity.apiService.parseUser(response);
        // A logged-in session's auth token is copied onto the parsed profile before setProfile
        // replaces the cached one, so the token carries over; when logged out, whatever parseUser
        // produced is kept.
        if (activity.sessionData.isLoggedIn()) {
            user.authToken = activity.sessionData.profile.authToken;
        }
        // Cache profile response
        activity.sessionData.setProfile(user);

        // Display profile
        activity.replaceFragment(new ProfilePhotoFragment(), R.id.content, "ProfileFragment");

        DialogUtils.dismissDialog(activity.progressDialog);
    } // end onResponse()

} // end class
