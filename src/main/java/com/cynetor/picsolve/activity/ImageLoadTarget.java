/*
 * Picasso target that drives the thumbnail retry loop. A successful load prefetches the
 * medium-size image without showing it and reports done. A failure increments the activity's
 * shared retry counter and either posts the retry runnable again after 1000 ms or gives up.
 */
package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.cynetor.picsolve.model.Photo;

final class ImageLoadTarget implements com.squareup.picasso.Target {

	final FacebookSignInActivity activity;
	final Photo item;
	final DoneCallback callback;
	final View view;
	final Runnable retryAction;

	ImageLoadTarget(final FacebookSignInActivity activity, final Photo item, final DoneCallback callback,
			final View view, final Runnable retryAction) {
		this.activity = activity;
		this.item = item;
		this.callback = callback;
		this.view = view;
		this.retryAction = retryAction;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
		// fetch only warms the cache for the medium image; the thumbnail bitmap passed in is not
		// used.
		activity.application.imageLoader.createRequest(item.mediumUrl).fetch();
		callback.onDone();
	}

	@Override
	public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
		// With the counter at 0, the first two failures (counts 1 and 2) schedule retries and the
		// third ends the loop, so an item gets at most three attempts.
		activity.retryCount++;
		// give up after three failed attempts
		if (activity.retryCount >= 3) {
			callback.onDone();
		} else {
			FacebookSignInActivity.postDelayedOrFallback(view, callback, retryAction, 1000);
		}
	}

	@Override
	public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
	}
}
