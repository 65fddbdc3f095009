/*
 * Animates a view's layout height from the height it had at construction to a target height,
 * rewriting its layout params and requesting layout on every frame.
 */
package com.cynetor.picsolve.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
	int targetHeight;
	int startHeight;
	int heightDelta;
	View view;
	final ParallaxScollListView listView;

	protected HeightAnimation(ParallaxScollListView listView, View view, int targetHeight) {
		this.listView = listView;
		this.view = view;
		this.targetHeight = targetHeight;
		this.startHeight = view.getHeight();
		heightDelta = this.targetHeight - startHeight;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: start 100, target 300, delta 200. At interpolated time 0.25 the height is 300 -
		// 200 * 0.75 = 150, and at time 1 it is exactly 300.
		int newHeight = (int) (targetHeight - heightDelta * (1 - interpolatedTime));
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}
}
