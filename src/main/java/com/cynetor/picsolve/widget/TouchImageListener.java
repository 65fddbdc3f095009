/*
 * Handles drag-to-pan and tap detection on the touch image view while touch is enabled. Every
 * event goes to the scale detector first. A down event records the start point and enters drag
 * mode 1. A move event translates the matrix by the corrected delta. An up event ends the gesture
 * and counts it as a click when the finger moved under 3 pixels on both axes. Each handled event
 * reapplies the matrix and redraws; with touch disabled, the event is not handled.
 */
package com.cynetor.picsolve.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class TouchImageListener implements View.OnTouchListener {
	final TouchImageView touchImage;
	
	TouchImageListener(TouchImageView touchImage) {
		this.touchImage = touchImage;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		if (touchImage.touchEnabled) {
			touchImage.scaleDetector.onTouchEvent(event);
			PointF curr = new PointF(event.getX(), event.getY());
			switch (event.getAction()) {
			    case MotionEvent.ACTION_DOWN:
			        touchImage.last.set(curr);
			        touchImage.start.set(touchImage.last);
			        touchImage.mode = 1;
			        break;
			    case MotionEvent.ACTION_MOVE:
			        // Mode 2, set by the scale listener, stops panning during a pinch. Pointer-up
			        // resets the mode to 0, so the remaining finger does not pan until the next
			        // down event.
			        if (touchImage.mode != 1)
			        	break;
		            float deltaX = curr.x - touchImage.last.x;
		            float deltaY = curr.y - touchImage.last.y;
		            // Each delta is passed through getFixDragTrans with the view size and the
		            // scaled image size before it is applied.
		            float fixTransX = TouchImageView.getFixDragTrans(deltaX, touchImage.viewWidth, touchImage.origWidth * touchImage.saveScale);
		            float fixTransY = TouchImageView.getFixDragTrans(deltaY, touchImage.viewHeight, touchImage.origHeight * touchImage.saveScale);
		            touchImage.matrix.postTranslate(fixTransX, fixTransY);
		            touchImage.fixTrans();
		            // The next move is measured from this point, so each delta is incremental.
		            touchImage.last.set(curr.x, curr.y);
			        break;
			    case MotionEvent.ACTION_UP:
			        touchImage.mode = 0;
			        // Example: lifting at (102, 101) after touching down at (100, 100) gives
			        // differences of 2 and 1, so performClick fires.
			        int xDiff = (int) Math.abs(curr.x - touchImage.start.x);
			        int yDiff = (int) Math.abs(curr.y - touchImage.start.y);
			        if (xDiff < 3 && yDiff < 3)
			            touchImage.performClick();
			        break;
			    case MotionEvent.ACTION_POINTER_UP:
			    	touchImage.mode = 0;
			        break;
			}

			touchImage.setImageMatrix(touchImage.matrix);
			touchImage.invalidate();
			handled = true;
		}
		return handled;
	}
}
