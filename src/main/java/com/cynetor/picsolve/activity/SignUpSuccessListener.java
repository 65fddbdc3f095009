package com.cynetor.picsolve.activity;

import org.json.JSONObject;

/**
 * Passes the registration response to handleSignUpResponse, then hides progress. Submit stays
 * disabled.
 */
final class SignUpSuccessListener implements com.a.a.x {

    final SignUpActivity activity;

    SignUpSuccessListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(Object o) {
        JSONObject response = (JSONObject) o;
        SignUpActivity.handleSignUpResponse(activity, response);
        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end a()

} // end class
