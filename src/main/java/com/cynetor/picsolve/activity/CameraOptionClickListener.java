/*
 * Click listener that forwards every click on its view to the owning camera activity's flash-mode
 * cycling.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class CameraOptionClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraOptionClickListener(final CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.cycleFlashMode();
	}
}
