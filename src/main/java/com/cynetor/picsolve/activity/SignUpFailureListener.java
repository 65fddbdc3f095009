/*
 * Only shows a toast by error kind: short for no connection, long for a timeout, generic short for
 * anything else. It ignores status codes and leaves the buttons and spinner untouched, so any
 * reset of them has to happen elsewhere.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class SignUpFailureListener implements com.android.volley.Response.ErrorListener {

    final SignUpActivity activity;

    SignUpFailureListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        if (error instanceof com.android.volley.NoConnectionError) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (error instanceof com.android.volley.TimeoutError) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }
    } // end onErrorResponse()

} // end class
