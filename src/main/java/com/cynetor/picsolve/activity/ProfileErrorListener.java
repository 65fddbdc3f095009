/*
 * Handles a failed profile request from MenuActivity. A toast is chosen by error kind, except that
 * HTTP 403 logs the user out instead of showing one. Every branch then falls through to the same
 * ending: a new ProfilePhotoFragment replaces the content container and the progress dialog is
 * dismissed, so the screen leaves its loading state whatever the failure was.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.ProfilePhotoFragment;
import com.cynetor.picsolve.utils.DialogUtils;

final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {

    final MenuActivity activity;

    ProfileErrorListener(MenuActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        // Connection and timeout errors are tested first, so they take precedence over any status
        // code.
        if (e instanceof com.android.volley.NoConnectionError) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (e instanceof com.android.volley.TimeoutError) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else if (e.networkResponse != null) {
            // HTTP status code of the network response
            int statusCode = e.networkResponse.statusCode;
            switch (statusCode) {
                // A 403 forces a logout instead of showing a toast.
                case 403:
                    activity.application.logout(true);
                    break;
                default:
                    activity.showShortToast(R.string.api_generic_error);
                    break;
            } // end switch
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }

        // Reached after every branch, the 403 logout included.
        activity.replaceFragment(new ProfilePhotoFragment(), R.id.content, "ProfileFragment");

        DialogUtils.dismissDialog(activity.progressDialog);
    } // end method onErrorResponse()

} // end class
