/*
 * Sends both adapter change and invalidation notifications to the pager's dataSetChanged, so
 * either event makes the pager re-sync with its adapter.
 */
package com.cynetor.picsolve.widget;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver {
	final VerticalViewPager pager;
	
	private PagerDataSetObserver(VerticalViewPager pager) {
		this.pager = pager;
	}

	/**
	 * The unused byte only separates this constructor from the private one.
	 */
	PagerDataSetObserver(VerticalViewPager pager, byte unused) {
		this(pager);
	}

	@Override
	public final void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		pager.dataSetChanged();
	}
}
