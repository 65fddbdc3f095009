package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import com.cynetor.picsolve.model.Account2;

/**
 * End of registration: stores the parsed media set in the session, then returns RESULT_OK with an
 * empty Intent to the caller.
 */
final class SignUpAccountLoadListener implements com.a.a.x {

    final SignUpActivity activity;

    SignUpAccountLoadListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(Object o) {
        JSONObject response = (JSONObject) o;
        Account2 mediaSet = activity.apiService.parseMediaSet(response, true);
        activity.sessionData.account = mediaSet;

        // End of registration workflow
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    } // end a()

} // end class
