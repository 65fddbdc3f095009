/*
 * Reacts to the header image load started by PageChangeListener. If the header's tag still holds
 * this callback's URL, it passes the loaded drawable to the image switcher, or the no-photos
 * header on failure.
 */
package com.cynetor.picsolve.fragment;

import android.widget.ImageView;

import com.cynetor.picsolve.R;

final class PageImageCallback implements com.squareup.picasso.Callback {

	ImageView view;

	final PageChangeListener owner;
	final String imageUrl;
	
	PageImageCallback(PageChangeListener owner, String imageUrl) {
		this.owner = owner;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onSuccess() {
		if (imageUrl != null && view != null) {
			if (imageUrl.equals(view.getTag())) {
				owner.owner.switcher.setImageDrawable(view.getDrawable());
			}
		} else {
			owner.owner.switcher.setImageResource(R.drawable.no_photos_header);
		}
		// The view reference is dropped after the single callback.
		view = null;
	}

	@Override
	public final void onError() {
		if (imageUrl != null && view != null) {
			if (view != null && imageUrl.equals(view.getTag())) {
				owner.owner.switcher.setImageResource(R.drawable.no_photos_header);
			}
		}
		view = null;
	}
}
