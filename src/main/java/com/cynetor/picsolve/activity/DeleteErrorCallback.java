/*
 * Turns a failed photo-delete request into feedback on the detail screen. A lost connection, a
 * timeout or an unknown failure shows a toast, and the screen closes on a 403 or 404 status.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class DeleteErrorCallback implements com.android.volley.Response.ErrorListener {

    final DetailActivity activity;

    DeleteErrorCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        if (error instanceof com.android.volley.NoConnectionError) {
            this.activity.showShortToast(R.string.api_no_connection);
        } else if (error instanceof com.android.volley.TimeoutError) {
            this.activity.showLongToast(R.string.api_request_timeout);
        } else {
            // Errors that are neither no-connection nor timeout may still carry no HTTP response;
            // those fall back to the generic message.
            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                case 403:
                    // 403 sets the shared session's expired flag and closes the screen without
                    // showing a toast.
                    this.activity.sessionData.sessionExpired = true;
                    this.activity.finish();
                    break;
                case 404:
                    // 404 shows the photo-deleted message and closes the screen, since there is no
                    // photo left to show.
                    this.activity.showShortToast(R.string.api_photo_deleted);
                    this.activity.finish();
                    break;
                default:
                    this.activity.showShortToast(R.string.api_generic_error);
                    break;
                }
            } else {
                this.activity.showShortToast(R.string.api_generic_error);
            }
        }
    }
}
