/*
 * Handles a failed registration request: re-enables submit, stops the spinner, then shows a toast
 * chosen by error kind and status code. A 201 status reaching this handler is treated as a
 * completed sign-up: the body is stored as the user and a registration event is sent to the
 * tracker.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

import com.cynetor.picsolve.R;

final class SignUpErrorListener implements com.android.volley.Response.ErrorListener {

    final SignUpActivity activity;

    SignUpErrorListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.submitButton.setEnabled(true);

        activity.setSupportProgressBarIndeterminateVisibility(false);

        // Connection and timeout errors are tested before the status code, so they take precedence
        // over any response.
        if (error instanceof com.android.volley.NoConnectionError) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (error instanceof com.android.volley.TimeoutError) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else if (error.networkResponse != null) {
            // HTTP status code of the network response
            int statusCode = error.networkResponse.statusCode;
            switch (statusCode) {
                case 201:
                    try {
                        // Decoded with the default charset; a JSON or storeUser failure skips the
                        // tracker event and shows the generic error.
                        String responseBody = new String(error.networkResponse.data);
                        JSONObject response = new JSONObject(responseBody);
                        SignUpActivity.storeUser(activity, response);
                        activity.tracker.sendEvent(
                            activity.resolveString(R.string.category_registration),
                            activity.resolveString(R.string.action_capture_email),
                            activity.resolveString(R.string.label_signup_success),
                            0L
                        );
                    }
                    catch (Exception ex) {
                        activity.showShortToast(R.string.api_generic_error);
                    }
                    break;
                // 409 shows the already-registered message; other codes, for example 500, get the
                // generic one.
                case 409:
                    activity.showShortToast(R.string.api_email_already_registered);
                    break;
                default:
                    activity.showShortToast(R.string.api_generic_error);
                    break;
            } // end switch
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }
    } // end method onErrorResponse()

} // end class
