/*
 * Resizes the parallax header image during touch scrolls, and only while a finger is down and the
 * header is at most maxHeight. Pulling down grows the header by half the drag distance, capped at
 * maxHeight. Scrolling up shrinks it by the full distance, down to defaultHeight. The method
 * returns true only when it shrank the header.
 */
package com.cynetor.picsolve.widget;

final class ScrollHandler implements ScrollListener {
	final ParallaxScollListView scrollView;
	
	ScrollHandler(ParallaxScollListView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onScroll(int distanceY, final boolean touchDown) {
		if(scrollView.headerImage.getHeight() <= scrollView.maxHeight && touchDown ) {
			if(distanceY < 0) {
				// User is pulling down
				if(scrollView.headerImage.getHeight() - distanceY/2 >= scrollView.defaultHeight) {	
					scrollView.headerImage.getLayoutParams().height = scrollView.headerImage.getHeight() - distanceY/2 < scrollView.maxHeight ? scrollView.headerImage.getHeight() - distanceY/2 : scrollView.maxHeight;
					scrollView.headerImage.requestLayout();	
				}
			} else {
				if(scrollView.headerImage.getHeight() > scrollView.defaultHeight) {
					scrollView.headerImage.getLayoutParams().height = scrollView.headerImage.getHeight() - distanceY > scrollView.defaultHeight ? scrollView.headerImage.getHeight() - distanceY : scrollView.defaultHeight;
					scrollView.headerImage.requestLayout();						
					return true;
				}
			}
		}
		return false;
	}
}
