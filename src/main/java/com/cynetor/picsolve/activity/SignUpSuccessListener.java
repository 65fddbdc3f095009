/*
 * Handles a successful sign-up reply by storing the user from the JSON and stopping the spinner;
 * it neither re-enables submit nor finishes the activity.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

final class SignUpSuccessListener implements com.android.volley.Response.Listener {

    final SignUpActivity activity;

    SignUpSuccessListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        SignUpActivity.storeUser(activity, response);
        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end onResponse()

} // end class
