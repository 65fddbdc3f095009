/*
 * Picasso target for the detail screen. A loaded bitmap is rotated by the activity's rotation when
 * that is positive, and the rotated copy is cached under the activity's image cache key. It is
 * then shown in the photo view with the progress and error views hidden. A failure hides the
 * progress view and shows the error view.
 */
package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.cynetor.picsolve.utils.BitmapUtils;

final class DetailImageTarget implements com.squareup.picasso.Target {

	final DetailActivity activity;

	DetailImageTarget(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
		Bitmap b = bitmap;
		// A zero or negative rotation shows the bitmap as delivered and caches nothing.
		if (activity.rotation > 0) {
			b = BitmapUtils.rotateViewBitmap(activity.photoView, bitmap, activity.rotation, false);
			activity.application.imageLoader.cacheBitmap(activity.imageCacheKey, b);
		}
		activity.photoView.setImageBitmap(b);
		activity.progressView.setVisibility(View.INVISIBLE);
		activity.errorView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
		activity.progressView.setVisibility(View.INVISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
	}
}
