package com.cynetor.picsolve.fragment;

import android.widget.ProgressBar;

import com.cynetor.picsolve.R;

/**
 * Hides the badge spinner on both outcomes. onError() also puts in the no_photos drawable.
 */
final class BadgeImageCallback implements com.squareup.picasso.Callback {

	final AlbumFragment owner;
	
	BadgeImageCallback(AlbumFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess() {
		owner.progressBar.setVisibility(ProgressBar.INVISIBLE);
	}

	@Override
	public final void onError() {
		owner.coverView.setImageDrawable(owner.getResources().getDrawable(R.drawable.no_photos));
		owner.progressBar.setVisibility(ProgressBar.INVISIBLE);
	}
}
