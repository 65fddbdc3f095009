/*
 * Tap handler that shows or hides the detail screen's action bar and keeps actionBarHidden in step
 * with it.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class DetailBarToggleListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailBarToggleListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // DetailTouchListener sets suppressToggle during a drag. The tap that ends a drag
        // therefore only clears the flag and leaves the bar as it is.
        if (this.activity.suppressToggle) {
            this.activity.suppressToggle = false;
        } else if (this.activity.getSupportActionBar().isShowing()) {
            this.activity.actionBarHidden = true;
            this.activity.getSupportActionBar().hide();
        } else {
            this.activity.actionBarHidden = false;
            this.activity.getSupportActionBar().show();
        }
    }
}
