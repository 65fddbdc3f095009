/*
 * Given to loadImageWithRetry as its DoneCallback; onDone reports the photo unavailable on the
 * activity held by the parent listener.
 */
package com.cynetor.picsolve.activity;

final class PreviewRetryListener implements DoneCallback {

    final PreviewResultListener parent;

    PreviewRetryListener(PreviewResultListener parent) {
        this.parent = parent;
    } // end constructor

    @Override
    public final void onDone() {
        PreviewPhotoActivity.onPhotoUnavailable(parent.activity);
    } // end onDone()

} // end class
