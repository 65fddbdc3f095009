/*
 * ListView that hands vertical overscroll and touch events to the ScrollHandler and TouchUpHandler
 * it builds for itself. It does so only after setParallaxImageView has supplied a header image;
 * until then it behaves as a plain ListView.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose header image stretches while the list is pulled down and springs back on release.
 */
public class ParallaxScollListView extends ListView {

	ImageView headerImage;
	int defaultHeight;
	int maxHeight;
	private final ScrollListener scrollListener = new ScrollHandler(this);
	private final TouchListener touchListener = new TouchUpHandler(this);

	public ParallaxScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParallaxImageView(ImageView imageView, int defaultHeight, int maxHeight) {
		this.headerImage = imageView;
		this.defaultHeight = defaultHeight;
		this.maxHeight = maxHeight;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// When the scroll listener reports the delta as consumed, the list skips its own
		// overscroll handling.
		if (headerImage != null && scrollListener.onScroll(deltaY, isTouchEvent)) {
			return true;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerImage != null) {
			// The event is only passed along, not consumed: the list still handles every touch
			// afterwards.
			touchListener.onTouchUp(ev);
		}
		return super.onTouchEvent(ev);
	}
}
