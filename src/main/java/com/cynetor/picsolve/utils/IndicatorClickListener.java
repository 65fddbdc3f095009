/*
 * On a tap, moves the indicator's pager to the page index that refreshDots stored in the tapped
 * dot's tag.
 */
package com.cynetor.picsolve.utils;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {

	final ViewPagerIndicator indicator;

	IndicatorClickListener (final ViewPagerIndicator indicator) {
		this.indicator = indicator;
    }

	@Override
    public final void onClick(final View view) {
        int position = (Integer) view.getTag();
        this.indicator.viewPager.setCurrentItem(position);
    }

}
