package com.cynetor.picsolve.activity;

import org.json.JSONObject;

import com.cynetor.picsolve.model.Account2;

/**
 * Last step of sign-in: parses the media set with flag true, stores it in the session, then
 * finishes sign-in.
 */
final class SignInProfileLoadListener implements com.a.a.x {

    final SignInActivity activity;

    SignInProfileLoadListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(Object o) {
        JSONObject response = (JSONObject) o;
        Account2 mediaSet = activity.apiService.parseMediaSet(response, true);
        activity.sessionData.account = mediaSet;

        // End of sign in workflow
        SignInActivity.finishSignIn(activity);
        // Progress is hidden only after finishSignIn has been called.
        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end method a()

} // end class
