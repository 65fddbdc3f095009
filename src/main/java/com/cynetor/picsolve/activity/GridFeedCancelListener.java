/*
 * Runs when the album-loading dialog is cancelled. It cancels the requests tagged with the album
 * photos path and resets the grid screen's loading state.
 */
package com.cynetor.picsolve.activity;

import android.content.DialogInterface;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

final class GridFeedCancelListener implements DialogInterface.OnCancelListener {

    final GridFeedActivity activity;

    GridFeedCancelListener(GridFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        RequestManager.getInstance().cancelByTag(PicsolveApi.albumPhotosPath);
        
        GridFeedActivity.resetLoadingState(this.activity);
    }
}
