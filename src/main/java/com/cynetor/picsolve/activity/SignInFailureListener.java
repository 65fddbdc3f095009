/*
 * Turns a failed request into a toast and stops the spinner. It ignores HTTP status codes and
 * re-enables no buttons.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class SignInFailureListener implements com.android.volley.Response.ErrorListener {

    final SignInActivity activity;

    SignInFailureListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // No connection gets a short toast, a timeout a long one, and any other failure the
        // generic short message.
        if (error instanceof com.android.volley.NoConnectionError) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (error instanceof com.android.volley.TimeoutError) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }

        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end method onErrorResponse()

} // end class
