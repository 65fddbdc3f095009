/*
 * Opens the last photo of a grid row by sending the third-slot id, urls, share name and rotation
 * of the FeedItem to the activity's openPhoto.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class GridPhotoThirdClickListener implements android.view.View.OnClickListener {
	
	GridPhotoThirdClickListener(GridFeedAdapter gridfeedadapter, FeedItem feeditem) {
        adapter = gridfeedadapter;
        item = feeditem;
    }

    public final void onClick(View view) {
        adapter.activity.openPhoto(item.thirdPhotoId, item.thirdMediumUrl, item.thirdThumbnailUrl, item.thirdShareUrl, item.thirdRideShareName, item.thirdRotation);
    }

    final GridFeedAdapter adapter;
    final FeedItem item;

}
