/*
 * Guards the feed widget during an expand or collapse animation. Clicks are blocked from the start
 * of the animation to its end. After a collapse, meaning an end height no larger than the start
 * height, automatic swiping is turned back on.
 */
package com.cynetor.picsolve.widget;

import android.view.animation.Animation;

final class ResizeListener implements Animation.AnimationListener {
	final TwitterFeedWidget widget;
	final int startHeight;
	final int endHeight;
	
	ResizeListener(TwitterFeedWidget widget, int startHeight, int endHeight) {
		super();
		this.widget = widget;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Equal heights also count as a collapse.
		if (startHeight >= endHeight) {
			widget.setAutomaticSwipe(true);
		}
		widget.clickable = true;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		widget.clickable = false;
	}
}
