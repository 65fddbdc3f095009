/*
 * Final success step of sign-in: parses the response into a MediaSet, stores it in session data
 * and finishes the activity with a result.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

import com.cynetor.picsolve.model.MediaSet;

final class SignInProfileLoadListener implements com.android.volley.Response.Listener {

    final SignInActivity activity;

    SignInProfileLoadListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        MediaSet mediaSet = activity.apiService.parseMediaSet(response, true);
        activity.sessionData.mediaSet = mediaSet;

        // End of sign in workflow
        SignInActivity.finishWithResult(activity);
        // The spinner is turned off after finishWithResult has run.
        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end method onResponse()

} // end class
