/*
 * Handles pinch gestures for the touch image view. It sets the view to mode 2 when scaling begins,
 * clamps the total scale between the view's minimum and maximum, applies the clamped factor to the
 * image matrix, and then corrects the translation.
 */
package com.cynetor.picsolve.widget;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView touchImage;
	
	private ScaleListener(TouchImageView touchImage) {
		this.touchImage = touchImage;
	}

	ScaleListener(TouchImageView touchImage, byte unused) {
		this(touchImage);
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		touchImage.mode = 2;
		return true;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		float mScaleFactor = detector.getScaleFactor();
		float origScale = touchImage.saveScale;
		touchImage.saveScale *= mScaleFactor;
		if (touchImage.saveScale > touchImage.maxScale) {
			touchImage.saveScale = touchImage.maxScale;
			// Example: saveScale 2.5, maxScale 3 and a gesture factor of 1.5 give 3.75, which is
			// clamped to 3, so the applied factor becomes 3 / 2.5 = 1.2.
			mScaleFactor = touchImage.maxScale / origScale;
		} else if (touchImage.saveScale < touchImage.minScale) {
			touchImage.saveScale = touchImage.minScale;
			mScaleFactor = touchImage.minScale / origScale;
		}

		// While the scaled image is no wider or no taller than the view, scaling pivots on the
		// view's center; otherwise it pivots on the gesture's focus point.
		if (touchImage.origWidth * touchImage.saveScale <= touchImage.viewWidth || touchImage.origHeight * touchImage.saveScale <= touchImage.viewHeight)
			touchImage.matrix.postScale(mScaleFactor, mScaleFactor, touchImage.viewWidth / 2, touchImage.viewHeight / 2);
		else
			touchImage.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

		touchImage.fixTrans();
		return true;
	}
}
