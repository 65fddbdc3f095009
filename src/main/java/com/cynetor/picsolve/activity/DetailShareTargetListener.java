/*
 * Handles the user's choice of share target on the detail screen. When the photo is ready, it
 * stores the chosen intent on the activity, starts the share flow and returns true. Otherwise it
 * returns false.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;

import com.actionbarsherlock.widget.ShareActionProvider;

final class DetailShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {

    final DetailActivity activity;

    DetailShareTargetListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        if (this.activity.isPhotoReady) {
            this.activity.shareIntent = intent;
            this.activity.startShare();

            return true;
        } else {
            return false;
        }
    }
}
