/*
 * Presents the vertical pager to accessibility services as a ViewPager. It reports the pager as
 * scrollable when the adapter has more than one page. Scroll-forward and scroll-backward actions
 * move the current item by one. Node info offers each action only when the pager can scroll that
 * way. Scrolled events carry the adapter count, with the current item as both the from index and
 * the to index.
 */
package com.cynetor.picsolve.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat {
	final VerticalViewPager pager;
	
	PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}
	
	/**
	 * False when there is no adapter, or when it has zero or one page.
	 */
	private boolean canScroll() {
		return (pager.adapter != null) && (pager.adapter.getCount() > 1);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(canScroll());
		// Direction 1 is forward and -1 is backward, matching the plus and minus one applied in
		// performAccessibilityAction.
		if (pager.canScroll(1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScroll(-1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args) {
		// The base delegate handles the action first; only actions it does not handle reach the
		// switch.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}

		switch (action) {
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
				// When the pager cannot scroll this way, the method returns false to report that
				// the action was not performed.
				if (pager.canScroll(1)) {
					pager.setCurrentItem(pager.currentItem + 1);
					return true;
				}
			} return false;

			case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
				if (pager.canScroll(-1)) {
					pager.setCurrentItem(pager.currentItem - 1);
					return true;
				}
			} return false;
		}

		return false;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
		android.support.v4.view.accessibility.AccessibilityRecordCompat record = android.support.v4.view.accessibility.AccessibilityEventCompat.asRecord(event);
		record.setScrollable(canScroll());
		// Item indices are filled in only for scrolled events, and only when an adapter is set.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.adapter != null) {
			record.setItemCount(pager.adapter.getCount());
			record.setFromIndex(pager.currentItem);
			record.setToIndex(pager.currentItem);
		}
	}
}
