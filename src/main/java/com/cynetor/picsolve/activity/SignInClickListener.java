/*
 * Starts email sign-in. It hides the keyboard and validates the email and password. Only if both
 * pass does it disable the buttons, show the spinner and queue a POST to the login path with a
 * JSON body holding both fields. A reply goes to SignInSuccessListener; a failure goes to the
 * listener from createSignInErrorListener(false).
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

final class SignInClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View v) {
        activity.hideIMEKeyboard(activity.signInButton);

        // If validation fails, nothing is sent and the buttons stay enabled.
        if (SignInActivity.validateInput(activity, activity.emailInput.getText(), activity.passwordInput.getText())) {
            // Disabled before the request is queued, so another tap cannot send a second login
            // while this one is pending.
            activity.disableButtons();
            activity.setSupportProgressBarIndeterminateVisibility(true);

            // Begin sign in workflow
            PicsolveApi api = activity.apiService;
            String email = activity.emailInput.getText();
            String password = activity.passwordInput.getText();
            SignInSuccessListener successListener = new SignInSuccessListener(activity);
            com.android.volley.Response.ErrorListener errorListener = activity.createSignInErrorListener(false);
            JSONObject body = new JSONObject();
            try {
                body.put("email", email);
                body.put("password", password);
            }
            catch (JSONException e) {
                e.getMessage();
            }
            // Queued on the shared RequestManager instance; no reference is kept, so this listener
            // cannot cancel it.
            com.android.volley.toolbox.JsonObjectRequest request = api.newJsonRequest(com.android.volley.Request.Method.POST, PicsolveApi.loginPath, body, successListener, errorListener);
            RequestManager.getInstance().addToRequestQueue(request);
        } // end if
    } // end method onClick()

} // end class
