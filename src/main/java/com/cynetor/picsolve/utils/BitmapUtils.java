/*
 * Rotates bitmaps through a Matrix. rotateViewBitmap calls rotateBitmap with recycling off and
 * recycles the source only after the view has been given the new bitmap.
 */
package com.cynetor.picsolve.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Bitmap rotation helpers; a negative angle turns counter-clockwise, recycle frees the source.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	public static Bitmap rotateBitmap(Bitmap source, float degrees, boolean recycle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		// createBitmap may return the source itself, for example at 0 degrees, so the source is
		// recycled only when a new bitmap came back.
		if (recycle && rotated != source) {
			source.recycle();
		}
		return rotated;
	}

	/** Rotates the bitmap and shows the result in the view. */
	public static Bitmap rotateViewBitmap(ImageView view, Bitmap source, float degrees, boolean recycle) {
		Bitmap rotated = rotateBitmap(source, degrees, false);
		view.setImageBitmap(rotated);
		if (recycle && rotated != source) {
			source.recycle();
		}
		return rotated;
	}
}
