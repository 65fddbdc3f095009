/*
 * Size-change callback that DetailLayoutListener installs on the photo view after the first
 * layout. It reaches the activity through that listener. Only while the photo is ready, it resizes
 * the detail panel to the image's current width and height.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.widget.OnActionListener;

final class DetailSizeChangeListener implements OnActionListener {

    final DetailLayoutListener layoutListener;

    DetailSizeChangeListener(DetailLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onAction() {
        new StringBuilder("Photo size changed: ").append(this.layoutListener.activity.photoView.getImageWidth());
        if (this.layoutListener.activity.isPhotoReady) {
            DetailActivity.resizeDetailView(this.layoutListener.activity,
                    this.layoutListener.activity.photoView.getImageWidth(),
                    this.layoutListener.activity.photoView.getImageHeight());
        }
    }
}
