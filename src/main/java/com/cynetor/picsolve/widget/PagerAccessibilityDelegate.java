package com.cynetor.picsolve.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports VerticalViewPager paging state for accessibility under the ViewPager class name.
 */
final class PagerAccessibilityDelegate extends android.support.v4.view.a_2 {
	final VerticalViewPager pager;
	
	PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}
	
	/**
	 * Scrollable only with at least two pages. A null adapter counts as none.
	 */
	private boolean canScroll() {
		return (pager.adapter != null) && (pager.adapter.getCount() > 1);
	}

	@Override
	public final void a(View host, android.support.v4.view.a.a_2 info) {
		super.a(host, info);
		info.a(ViewPager.class.getName());
		info.a(canScroll());
		if (pager.canScroll(1)) {
			info.a(4096);
		}
		if (pager.canScroll(-1)) {
			info.a(8192);
		}
	}

	@Override
	public final boolean a(View host, int action, Bundle args) {
		if (super.a(host, action, args)) {
			return true;
		}

		// Each action moves one page, and only when the pager can move that way. Any other action
		// returns false.
		switch (action) {
			case 4096: {
				if (pager.canScroll(1)) {
					pager.setCurrentItem(pager.currentItem + 1);
					return true;
				}
			} return false;

			case 8192: {
				if (pager.canScroll(-1)) {
					pager.setCurrentItem(pager.currentItem - 1);
					return true;
				}
			} return false;
		}

		return false;
	}

	@Override
	public final void d(View host, AccessibilityEvent event) {
		super.d(host, event);
		event.setClassName(ViewPager.class.getName());
		android.support.v4.view.a.y record = android.support.v4.view.a.y.a();
		record.a(canScroll());
		// The count and indexes are filled in only when an adapter is set.
		if (event.getEventType() == 4096 && pager.adapter != null) {
			record.a(pager.adapter.getCount());
			record.b(pager.currentItem);
			record.c(pager.currentItem);
		}
	}
}
