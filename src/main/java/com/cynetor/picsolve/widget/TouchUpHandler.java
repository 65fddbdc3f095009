/*
 * When the finger lifts, animates the parallax header image back to its default height over 300
 * ms.
 */
package com.cynetor.picsolve.widget;

import android.view.MotionEvent;

final class TouchUpHandler implements TouchListener {
	final ParallaxScollListView scrollView;
	
	TouchUpHandler(ParallaxScollListView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void onTouchUp(MotionEvent event) {
		 if (event.getAction() == MotionEvent.ACTION_UP) {
       // user releases touch and imageview height is not below the collapsed height
			 if(scrollView.defaultHeight -1 < scrollView.headerImage.getHeight()) {
				 HeightAnimation animation = new HeightAnimation(scrollView, scrollView.headerImage, scrollView.defaultHeight);
				 animation.setDuration(300);
				 scrollView.headerImage.startAnimation(animation);
			 }
		 }
	}
}
