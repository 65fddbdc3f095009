/*
 * Listener that passes each known device orientation, negated, to the camera activity's rotation
 * update together with the activity's current rotation.
 */
package com.cynetor.picsolve.activity;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener {

	final CameraActivity activity;

	CameraOrientationListener(final CameraActivity activity, final Context context) {
		super(context, SensorManager.SENSOR_DELAY_NORMAL);
		this.activity = activity;
	}

	@Override
	public final void onOrientationChanged(final int orientation) {
		// Skipped when the device lies flat or the angle cannot be determined, so no meaningless
		// angle reaches the activity.
		if (orientation != ORIENTATION_UNKNOWN) {
			activity.updateRotation(activity.currentRotation, -orientation);
		}
	}
}
