/*
 * Opens the first photo of a grid row by passing that slot's id, medium, thumbnail and share urls,
 * share name and rotation to the activity's openPhoto.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class GridPhotoClickListener implements View.OnClickListener {
	
	GridPhotoClickListener(GridFeedAdapter gridfeedadapter, FeedItem feeditem) {
        adapter = gridfeedadapter;
        item = feeditem;
    }

    public final void onClick(View view) {
        adapter.activity.openPhoto(item.firstPhotoId, item.firstMediumUrl, item.firstThumbnailUrl, item.firstShareUrl, item.firstRideShareName, item.firstRotation);
    }
    
    final GridFeedAdapter adapter;
    final FeedItem item;
}
