/*
 * Handles a click on a feed row's Pinterest button: passes the photo to
 * ListFeedActivity.shareToApp with the Pinterest app package, then sends a share event to the
 * tracker.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Photo;

final class ShareToPinterestListener implements View.OnClickListener {

    final ListFeedAdapter owner;
    final Photo photo;

    ShareToPinterestListener(ListFeedAdapter owner, Photo photo) {
        this.owner = owner;
        this.photo = photo;
    } // end constructor

    @Override
    public final void onClick(View v) {
        // Passes ShareTarget.PINTEREST, where the Flickr and Instagram listeners pass DEFAULT.
        ListFeedActivity.shareToApp(owner.activity, "com.pinterest", photo, v.getContext(), ShareTarget.PINTEREST);
        // Category, action and label come from string resources; the event value is 0.
        owner.activity.tracker.sendEvent(
            owner.activity.resolveString(R.string.category_app),
            owner.activity.resolveString(R.string.action_share),
            owner.activity.resolveString(R.string.label_pinterest),
            0L
        );
    } // end onClick()

}
