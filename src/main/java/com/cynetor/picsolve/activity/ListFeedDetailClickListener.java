/*
 * Opens DetailActivity for a feed photo, passing as intent extras the photo's id, thumbnail and
 * public share urls, share name and rotation, plus the medium url captured when the row was bound.
 * The activity is started for a result with request code 1, so the outcome comes back to
 * ListFeedActivity's onActivityResult.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.model.Photo;

final class ListFeedDetailClickListener implements android.view.View.OnClickListener {
	
	ListFeedDetailClickListener(ListFeedAdapter listfeedadapter, Photo photo, String mediumUrl) {
        adapter = listfeedadapter;
        this.photo = photo;
        this.mediumUrl = mediumUrl;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("photoId", photo.imageId);
        intent.putExtra("mediumUrl", mediumUrl);
        intent.putExtra("thumbnailUrl", photo.thumbnailUrl);
        intent.putExtra("publicShareUrl", photo.publicShareUrl);
        intent.putExtra("rideShareName", photo.shareName);
        intent.putExtra("localRotation", photo.rotation);
        
        adapter.activity.startActivityForResult(intent, 1);
    }

    final ListFeedAdapter adapter;
    final Photo photo;
    final String mediumUrl;

}
