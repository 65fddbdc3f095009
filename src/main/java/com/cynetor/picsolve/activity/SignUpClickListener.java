/*
 * Starts registration. It hides the keyboard and validates the email and password. Only if both
 * pass does it disable submit, show the spinner and queue a JSON POST to the user base path. The
 * body holds the email, the password, sharePictures set to true and marketing taken from
 * termsAccepted. A reply goes to SignUpSuccessListener and a failure to SignUpErrorListener.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

final class SignUpClickListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        activity.hideIMEKeyboard(activity.submitButton);

        if (SignUpActivity.validateInput(activity, activity.emailInput.getText(), activity.passwordInput.getText())) {
            // SignUpErrorListener re-enables submit; SignUpSuccessListener does not.
            activity.submitButton.setEnabled(false);
            activity.setSupportProgressBarIndeterminateVisibility(true);

            PicsolveApi api = activity.apiService;
            String email = activity.emailInput.getText();
            String password = activity.passwordInput.getText();
            // SignUpMarketingToggleListener keeps termsAccepted in step with its checkbox, and the
            // value is read once, at click time.
            boolean marketing = activity.termsAccepted;
            SignUpSuccessListener successListener = new SignUpSuccessListener(activity);
            SignUpErrorListener errorListener = new SignUpErrorListener(activity);
            JSONObject body = new JSONObject();
            try {
                body.put("email", email);
                body.put("password", password);
                body.put("sharePictures", true);
                body.put("marketing", marketing);
            }
            catch (JSONException e) {
                e.getMessage();
            }
            com.android.volley.toolbox.JsonObjectRequest request = api.newJsonRequest(com.android.volley.Request.Method.POST, PicsolveApi.userBasePath, body, successListener, errorListener);
            RequestManager.getInstance().addToRequestQueue(request);
        } // end if
    } // end onClick()

} // end class
