/*
 * Each run moves the widget's pager one page forward, jumping back to the first page without
 * animation after the last page, and then posts itself again after the widget's swipe delay.
 */
package com.cynetor.picsolve.widget;

final class AutoSwipeRunnable implements Runnable {
	final TwitterFeedWidget widget;
	
	AutoSwipeRunnable(TwitterFeedWidget widget) {
		super();
		this.widget = widget;
	}

	@Override
	public final void run() {
		if (widget.pageCount > 1) {
			// Clicks stay blocked until the pager's page change listener sees the scroll go idle.
			widget.clickable = false;
			int next = widget.pager.getCurrentItem();
			if (next < widget.pageCount - 1) {
				next++;
				widget.pager.setCurrentItem(next);
			} else {
				widget.pager.setCurrentItem(0, false);
			}
		}
		// Reschedule this runnable.
		widget.postDelayed(widget.swipeRunnable, widget.swipeDelay);
	}
}
