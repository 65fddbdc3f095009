/*
 * Scrolls the fragment's scroll view down by 2 pixels every 10 ms for one second, then saves the
 * reached offset as the fragment's scroll position.
 */
package com.cynetor.picsolve.fragment;

import android.os.CountDownTimer;

final class ScrollAnimationTimer extends CountDownTimer {
	
	final RedeemFragment fragment;
	final int direction = 1;
	final int startOffset;
	public int scrollOffset;
	
	ScrollAnimationTimer(RedeemFragment redeemfragment, int startOffset) {
		// Duration and tick interval in milliseconds
		super(1000L, 10L);
		fragment = redeemfragment;
		this.startOffset = startOffset;
		scrollOffset = startOffset;
	}
	
	public final void onFinish() {
		fragment.scrollPosition = scrollOffset;
	}

	public final void onTick(long l) {
		if (direction == 1) {
			// About 100 ticks move the view roughly 200 pixels, for example from offset 50 to
			// about 250.
			scrollOffset = scrollOffset + 2;
		} else {
			scrollOffset = scrollOffset - 2;
		}
		fragment.scrollView.scrollTo(0, scrollOffset);
	}
}
