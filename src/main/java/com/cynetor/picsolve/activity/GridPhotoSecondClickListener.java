/*
 * Opens the middle photo of a grid row: the second-slot fields of the FeedItem (id, three urls,
 * share name and rotation) go to openPhoto on the adapter's activity.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class GridPhotoSecondClickListener implements android.view.View.OnClickListener {

	GridPhotoSecondClickListener(GridFeedAdapter gridfeedadapter, FeedItem feeditem) {
        adapter = gridfeedadapter;
        item = feeditem;
    }

    public final void onClick(View view) {
        adapter.activity.openPhoto(item.secondPhotoId, item.secondMediumUrl, item.secondThumbnailUrl, item.secondShareUrl, item.secondRideShareName, item.secondRotation);
    }

    final GridFeedAdapter adapter;
    final FeedItem item;

}
