/*
 * Touch listener that drags the detail panel along with the finger while the photo is ready.
 */
package com.cynetor.picsolve.activity;

import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener implements View.OnTouchListener {

    final DetailActivity activity;

    DetailTouchListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.activity.isPhotoReady && event.getAction() == MotionEvent.ACTION_MOVE) {
            View view = this.activity.photoContainer;

            // The new offset is the container's current top plus the touch y. For example, a
            // container at 200 touched at 50 moves to 250. AnimatorProxy supplies getY where the
            // platform needs the proxy.
            float offset;
            if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                offset = com.nineoldandroids.view.animation.AnimatorProxy.wrap(view).getY() + event.getY();
            } else {
                offset = view.getY() + event.getY();
            }

            DetailActivity.setDetailOffset(this.activity, offset, true);
            // This flag makes the click that ends the drag leave the action bar alone.
            this.activity.suppressToggle = true;
        }

        // Returning false leaves the event unconsumed, so click handling still receives it.
        return false;
    }
}
