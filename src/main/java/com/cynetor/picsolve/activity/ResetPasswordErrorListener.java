/*
 * Handles a failed password-reset request: re-enables submit, shows a toast chosen by error kind
 * and status code, then stops the spinner.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class ResetPasswordErrorListener implements com.android.volley.Response.ErrorListener {

    final ResetPassword activity;

    ResetPasswordErrorListener(ResetPassword activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Done first, so the user can retry whatever the error was.
        activity.submitButton.setEnabled(true);
        new StringBuilder().append(error);

        // Connection and timeout errors are tested before the status code, so they take
        // precedence.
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
                // A 404 shows the email-not-found message as a long toast; any other status, for
                // example 500, gets the generic short toast.
                case 404:
                    activity.showLongToast(R.string.activity_reset_email_doesnt_exist);
                    break;
                default:
                    activity.showShortToast(R.string.api_generic_error);
                    break;
            } // end switch
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }

        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end onErrorResponse()

} // end class
