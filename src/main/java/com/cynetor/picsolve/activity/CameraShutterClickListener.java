/*
 * Shutter button handler that disables the activity's buttons, starts a capture whose bytes go to
 * the activity's picture callback, and logs an analytics event.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.R;

final class CameraShutterClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraShutterClickListener(final CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Buttons go off before the capture starts so further taps cannot start another capture
		// while this one is pending.
		activity.setButtonsEnabled(false);
		activity.camera.takePicture(null, null, activity.pictureCallback);
		activity.tracker.sendEvent(activity.resolveString(R.string.screen_name_camera),
				activity.resolveString(R.string.ga_camera_category),
				activity.resolveString(R.string.label_take_photo), 0L);
	}
}
