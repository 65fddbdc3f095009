/*
 * Listens to the tweet pager's scroll state. Once scrolling goes idle it makes the feed widget
 * clickable again, undoing the flag that the auto-swipe step clears before each page change.
 */
package com.cynetor.picsolve.widget;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final TwitterFeedWidget widget;
	
	PageChangeListener(TwitterFeedWidget widget) {
		super();
		this.widget = widget;
	}

	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Scrolling ended, tap may continue
			widget.clickable = true;
		}
	}
}
