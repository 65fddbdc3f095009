/*
 * Gallery button handler that disables the activity's buttons, opens the system picker for
 * external-storage images and logs an analytics event. The chosen image comes back to the activity
 * as an activity result.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cynetor.picsolve.R;

final class GalleryPickClickListener implements View.OnClickListener {

	final CameraActivity activity;

	GalleryPickClickListener(final CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.setButtonsEnabled(false);
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.setType("image/*");
		// Request code 1 is the value the activity's result handling must match to recognise this
		// pick.
		activity.startActivityForResult(i, 1);
		activity.tracker.sendEvent(activity.resolveString(R.string.screen_name_camera),
				activity.resolveString(R.string.ga_camera_category),
				activity.resolveString(R.string.label_gallery_pick), 0L);
	}
}
