/*
 * Serves as the Picasso target for a feed row's main image. A rotated photo is passed through
 * BitmapUtils and the result is cached under the medium url, so the next bind finds it through
 * getCachedBitmap; an unrotated photo is set on the view directly. On success, the callback then
 * drops its pendingLoads entry and tags the view with the image id. On failure, the default photo
 * is shown.
 */
package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.BitmapUtils;

final class ListFeedImageCallback implements com.squareup.picasso.Target {
	
	ListFeedImageCallback(ListFeedAdapter listfeedadapter, int rotation, ImageView imageview, String url, long id) {
        adapter = listfeedadapter;
        this.rotation = rotation;
        imageView = imageview;
        this.url = url;
        this.id = id;
    }

    public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
        imageView.setImageResource(R.drawable.default_photo);
    }

    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
    	
        if (rotation > 0) {
        	Bitmap rotatedBitmap = BitmapUtils.rotateViewBitmap(imageView, bitmap, rotation, false);
            adapter.activity.imageLoader.cacheBitmap(url, rotatedBitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
        
        // Removing the entry releases the reference the adapter has held since getView queued this
        // load.
        adapter.pendingLoads.remove(Long.valueOf(id));
        imageView.setContentDescription(Long.toString(id));
    }

    public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
    }

    final ListFeedAdapter adapter;
    final int rotation;
    final ImageView imageView;
    final String url;
    final long id;

}
