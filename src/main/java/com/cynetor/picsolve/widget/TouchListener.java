/*
 * Single-method callback that hands a motion event to its implementer.
 */
package com.cynetor.picsolve.widget;

import android.view.MotionEvent;

interface TouchListener {
	void onTouchUp(MotionEvent event);
}
