/*
 * Error handler for the album photos request on the grid screen. It first dismisses the progress
 * dialog and then reacts by error type and HTTP status.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

final class GridFeedErrorCallback implements com.android.volley.Response.ErrorListener {

    final GridFeedActivity activity;

    GridFeedErrorCallback(GridFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(this.activity.progressDialog);

        // Only the no-connection and timeout cases reset the loading state; an HTTP error leaves
        // that state unchanged.
        if (error instanceof com.android.volley.NoConnectionError) {
            this.activity.showShortToast(R.string.api_no_connection);
            GridFeedActivity.resetLoadingState(this.activity);
        } else if (error instanceof com.android.volley.TimeoutError) {
            this.activity.showLongToast(R.string.api_request_timeout);
            GridFeedActivity.resetLoadingState(this.activity);
        } else {
            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                case 403:
                    // 403 marks the session expired and leaves through onBackPressed rather than
                    // finish(), so the activity's back handling runs too.
                    this.activity.sessionData.sessionExpired = true;
                    this.activity.onBackPressed();
                    break;
                case 404:
                    // The album is dropped from the session and marked missing before leaving.
                    this.activity.sessionData.removeAlbum(this.activity.selectedAlbum);
                    this.activity.sessionData.albumMissing = true;
                    this.activity.onBackPressed();
                    break;
                // Any other status shows the generic message and keeps the current grid contents.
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
