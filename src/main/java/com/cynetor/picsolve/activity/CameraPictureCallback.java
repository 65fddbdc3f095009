/*
 * Handles the JPEG bytes delivered after a capture by decoding them, rotating the bitmap by the
 * activity's photo rotation when that is non-zero, and handing it to the activity to save and
 * preview. Bytes that do not decode show a toast and close the activity. Any throwable, including
 * running out of memory while decoding or rotating, ends in the activity's error-and-finish path.
 */
package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.Toast;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.StorageHelper;
import com.cynetor.picsolve.utils.BitmapUtils;

/**
 * Saves the captured picture, rotated where needed.
 */
final class CameraPictureCallback implements Camera.PictureCallback {

	final CameraActivity activity;

	CameraPictureCallback(final CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(final byte[] data, final Camera camera) {
		try {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				Toast.makeText(activity.getApplicationContext(), R.string.editor_message_no_image, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// A millisecond timestamp under the app directory, such as <dir>/<millis>.jpg, so
				// successive captures get distinct names.
				String fileName = StorageHelper.getAppDirectory() + "/" + System.currentTimeMillis() + ".jpg";
				int orientation = activity.getPhotoRotation();
				// A rotation of 0 skips the rotate step and keeps the decoded bitmap as is.
				if (orientation != 0) {
					bitmap = BitmapUtils.rotateBitmap(bitmap, orientation, true);
				}
				activity.saveAndPreview(bitmap, fileName, true);
			}
		} catch (Throwable e) {
			activity.showErrorAndFinish("OOM :( " + e.getMessage());
		}
	}
}
