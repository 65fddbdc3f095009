package com.cynetor.picsolve.activity;

import android.net.Uri;
import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

import java.text.MessageFormat;

/**
 * Sends a password reset for the entered email. Nothing is sent if validation fails.
 */
final class ResetPasswordClickListener implements View.OnClickListener {

    final ResetPassword activity;

    ResetPasswordClickListener(ResetPassword activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        activity.hideIMEKeyboard(activity.submitButton);

        if (ResetPassword.validateEmail(activity, activity.emailInput.getText())) {
            // Prepare to send password reset email
            activity.submitButton.setEnabled(false);
            activity.setSupportProgressBarIndeterminateVisibility(true);
            // Perform the request
            PicsolveApi api = activity.apiService;
            String email = activity.emailInput.getText();
            ResetPasswordSuccessListener successListener = new ResetPasswordSuccessListener(activity);
            ResetPasswordErrorListener errorListener = new ResetPasswordErrorListener(activity);
            // The email goes into RESET_PASSWORD_URL URL-encoded (all but '@'), so that '+' and '%' reach the server as typed.
            com.android.volley.toolbox.StringRequest request = api.newStringRequest(com.android.volley.Request.Method.POST, MessageFormat.format(PicsolveApi.passwordResetPath, Uri.encode(email, "@")), successListener, errorListener);
            RequestManager.getInstance().addToRequestQueue(request);
            activity.pendingRequest = request;
        }
    } // end onClick()

} // end class
