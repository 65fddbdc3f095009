/*
 * Error handler for a detail-screen request. It first hides the progress indicator and then picks
 * the feedback from the error type and the HTTP status.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class DetailErrorCallback implements com.android.volley.Response.ErrorListener {

    final DetailActivity activity;

    DetailErrorCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // The indicator is hidden before any branch, so it never stays visible, even when a 403
        // closes the screen.
        this.activity.hideProgress();

        if (error instanceof com.android.volley.NoConnectionError) {
            this.activity.showShortToast(R.string.api_no_connection);
        } else if (error instanceof com.android.volley.TimeoutError) {
            this.activity.showLongToast(R.string.api_request_timeout);
        } else {
            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                // 403 marks the session expired and closes the screen. Unlike the delete error
                // handler, a 404 here keeps the screen open and reports that saving the photo
                // failed.
                case 403:
                    this.activity.sessionData.sessionExpired = true;
                    this.activity.finish();
                    break;
                case 404:
                    this.activity.showShortToast(R.string.save_photo_failed);
                    break;
                default:
                    new StringBuilder("ERROR Message:").append(new String(error.networkResponse.data));
                    this.activity.showShortToast(R.string.api_generic_error);
                    break;
                }
            } else {
                // An error that is neither no-connection nor timeout and has no HTTP response gets
                // the generic message.
                this.activity.showShortToast(R.string.api_generic_error);
            }
        }
    }
}
