package com.cynetor.picsolve.widget;

import android.support.v4.view.by;

/**
 * Re-enables taps that AutoSwipeRunnable blocked during a page change.
 */
final class PageChangeListener implements by {
	final TwitterFeedWidget widget;
	
	PageChangeListener(TwitterFeedWidget widget) {
		super();
		this.widget = widget;
	}

	@Override
	public final void a(int position) {
	}

	@Override
	public final void b(int state) {
		if (state == 0) {
			// Scrolling ended, tap may continue
			widget.clickable = true;
		}
	}
}
