/*
 * On a tap, moves the vertical indicator's pager to the page index held in the tapped view's tag.
 */
package com.cynetor.picsolve.utils;

import android.view.View;

final class VerticalIndicatorClickListener implements View.OnClickListener {

	final VerticalViewPagerIndicator indicator;

	VerticalIndicatorClickListener(final VerticalViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
    public final void onClick(final View view) {
        int position = (Integer)view.getTag();
        this.indicator.viewPager.setCurrentItem(position);
    }

}
