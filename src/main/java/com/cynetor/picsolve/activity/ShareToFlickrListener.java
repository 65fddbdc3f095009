/*
 * Handles a click on a feed row's Flickr button: passes the photo to ListFeedActivity.shareToApp
 * with the Flickr app package and ShareTarget.DEFAULT, then records a share event on the
 * activity's tracker.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Photo;

final class ShareToFlickrListener implements View.OnClickListener {

    final ListFeedAdapter owner;
    final Photo photo;

    ShareToFlickrListener(ListFeedAdapter owner, Photo photo) {
        this.owner = owner;
        this.photo = photo;
    } // end constructor

    @Override
    public final void onClick(View v) {
        // The clicked view's Context is passed along with the adapter's activity.
        ListFeedActivity.shareToApp(owner.activity, "com.yahoo.mobile.client.android.flickr", photo, v.getContext(), ShareTarget.DEFAULT);
        // Category, action and label come from string resources; the event value is always 0.
        owner.activity.tracker.sendEvent(
            owner.activity.resolveString(R.string.category_app),
            owner.activity.resolveString(R.string.action_share),
            owner.activity.resolveString(R.string.label_flickr),
            0L
        );
    } // end onClick()

}
