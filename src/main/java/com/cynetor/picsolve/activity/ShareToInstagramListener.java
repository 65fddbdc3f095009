/*
 * Handles a click on a feed row's Instagram button: passes the photo to
 * ListFeedActivity.shareToApp with the Instagram app package and ShareTarget.DEFAULT, then sends a
 * share event to the tracker.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Photo;

final class ShareToInstagramListener implements View.OnClickListener {

    final ListFeedAdapter owner;
    final Photo photo;

    ShareToInstagramListener(ListFeedAdapter owner, Photo photo) {
        this.owner = owner;
        this.photo = photo;
    } // end constructor

    @Override
    public final void onClick(View v) {
        // The clicked view supplies the Context; the adapter supplies the activity.
        ListFeedActivity.shareToApp(owner.activity, "com.instagram.android", photo, v.getContext(), ShareTarget.DEFAULT);
        // Category, action and label are resolved from string resources; the event value is 0.
        owner.activity.tracker.sendEvent(
            owner.activity.resolveString(R.string.category_app),
            owner.activity.resolveString(R.string.action_share),
            owner.activity.resolveString(R.string.label_instagram),
            0L
        );
    } // end onClick()

}
