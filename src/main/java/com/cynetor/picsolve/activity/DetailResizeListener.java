/*
 * Global layout listener that re-runs the detail layout on every layout pass while the activity's
 * layoutPending flag is set.
 */
package com.cynetor.picsolve.activity;

import android.view.ViewTreeObserver;

final class DetailResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DetailActivity activity;

    DetailResizeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (activity.layoutPending) {
            DetailActivity.updateDetailLayout(activity);

            // It keeps requesting another layout until the container's width equals the image
            // width.
            if (activity.photoContainer.getWidth() != activity.photoView.getImageWidth()) {
                activity.photoContainer.requestLayout();
            }
        }
    }
}
