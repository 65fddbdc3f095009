package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.cynetor.picsolve.utils.BitmapUtils;

final class DetailImageTarget implements com.squareup.a.bh {

	final DetailActivity activity;

	DetailImageTarget(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(final Bitmap bitmap) {
		Bitmap b = bitmap;
		if (activity.rotation > 0) {
			b = BitmapUtils.rotateToFit(activity.imageView, bitmap, activity.rotation, false);
			activity.application.appManager.a(activity.imageKey, b);
		}
		activity.imageView.setImageBitmap(b);
		activity.progressView.setVisibility(View.INVISIBLE);
		activity.errorView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void a() {
		activity.progressView.setVisibility(View.INVISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
