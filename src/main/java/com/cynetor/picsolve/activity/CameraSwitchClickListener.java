/*
 * Click listener that forwards every click on its view to the owning camera activity's camera
 * switch.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class CameraSwitchClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraSwitchClickListener(final CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.switchCamera();
	}
}
