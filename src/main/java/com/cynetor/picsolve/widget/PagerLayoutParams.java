/*
 * Both dimensions are always MATCH_PARENT; VerticalViewPager sets isDecor in addView and position
 * in populate.
 */
package com.cynetor.picsolve.widget;

import android.view.ViewGroup;

/**
 * Layout params of a VerticalViewPager child: its page position, or decor for a PagerAnchor view.
 */
final class PagerLayoutParams extends ViewGroup.LayoutParams {
	boolean isDecor;
	int position;

	PagerLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
	}
}
