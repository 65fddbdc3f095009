/*
 * One-shot layout listener for the photo view. On the first global layout it sizes the detail
 * panel to the image's measured width and height and places it at the activity's initial offset.
 * It then unregisters itself and hands later size changes to a DetailSizeChangeListener.
 */
package com.cynetor.picsolve.activity;

import android.os.Build;
import android.view.ViewTreeObserver;

final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DetailActivity activity;

    DetailLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        new StringBuilder("Photo width: ").append(this.activity.photoView.getImageWidth());
        DetailActivity.resizeDetailView(this.activity, this.activity.photoView.getImageWidth(), this.activity.photoView.getImageHeight());
        
        DetailActivity.setDetailOffset(this.activity, this.activity.initialOffset, false);

        // removeOnGlobalLayoutListener exists only from API 16; older releases need the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            this.activity.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.activity.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } 

        this.activity.photoView.setOnSizeChangeListener(new DetailSizeChangeListener(this));
    }
}
