/*
 * Final step of registration: parses the response into a MediaSet, stores it in session data and
 * finishes SignUpActivity with RESULT_OK.
 */
package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import com.cynetor.picsolve.model.MediaSet;

final class SignUpAccountLoadListener implements com.android.volley.Response.Listener {

    final SignUpActivity activity;

    SignUpAccountLoadListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        MediaSet mediaSet = activity.apiService.parseMediaSet(response, true);
        activity.sessionData.mediaSet = mediaSet;

        // End of registration workflow
        activity.setResult(Activity.RESULT_OK, new Intent());
        // The caller receives only the OK code and an empty Intent; the media set travels through
        // session data.
        activity.finish();
    } // end onResponse()

} // end class
