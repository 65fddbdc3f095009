/*
 * Dismisses a dialog only when it exists and is showing, so callers may pass null.
 */
package com.cynetor.picsolve.utils;

import android.app.Dialog;

/**
 * Dialog helper.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
