package com.cynetor.picsolve.activity;

import android.content.DialogInterface;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

final class ListFeedCancelListener implements android.content.DialogInterface.OnCancelListener {
	
	ListFeedCancelListener(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    /**
     * Cancels every request under the album photos tag, not just the feed load, then hides the
     * loading state.
     */
    public final void onCancel(DialogInterface dialogInterface) {
    	RequestManager.getInstance().cancelByTag(PicsolveApi.albumPhotosPath);
        activity.hideLoading();
    }
    final ListFeedActivity activity;

}
