/*
 * Handles a successful login reply: stores the user from the JSON, then redeems a media set
 * already held in session data or finishes sign-in at once.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

final class SignInSuccessListener implements com.android.volley.Response.Listener {

    final SignInActivity activity;

    SignInSuccessListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        SignInActivity.storeUser(activity, response);

        // Fetch media set content
        if (activity.sessionData.mediaSet != null) {
            // Reads sessionData.profile.userId, so it must run after storeUser; the spinner is
            // turned back on and the activity stays open.
            activity.apiService.redeemMediaSet(
                activity.sessionData.profile.userId, activity.sessionData.mediaSet.mediaSetId,
                activity.createSignInSuccessListener(),
                activity.createSignInFailureListener()
            );
            activity.setSupportProgressBarIndeterminateVisibility(true);
        } else {
            SignInActivity.finishWithResult(activity);
        }
    } // end onResponse()

} // end class
