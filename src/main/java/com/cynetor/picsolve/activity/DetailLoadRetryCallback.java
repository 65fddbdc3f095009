/*
 * Completion callback passed to loadImageWithRetry. When the load is done, it calls onDetailLoaded
 * on the DetailActivity reached through its DetailLoadCallback.
 */
package com.cynetor.picsolve.activity;

final class DetailLoadRetryCallback implements DoneCallback {

    final DetailLoadCallback callback;

    DetailLoadRetryCallback(DetailLoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onDone() {
        DetailActivity.onDetailLoaded(this.callback.activity);
    }
}
