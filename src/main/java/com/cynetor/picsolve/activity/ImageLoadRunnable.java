/*
 * Performs one load attempt by requesting the photo's thumbnail URL into whatever target the
 * activity's imageTarget field holds when it runs. loadImageWithRetry posts it first, and
 * ImageLoadTarget posts it again for retries.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.model.Photo;

final class ImageLoadRunnable implements Runnable {

	final FacebookSignInActivity activity;
	final Photo item;

	ImageLoadRunnable(final FacebookSignInActivity activity, final Photo item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		activity.application.imageLoader.createRequest(item.thumbnailUrl).into(activity.imageTarget);
	}

}
