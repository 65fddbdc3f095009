package com.cynetor.picsolve.utils;

import android.app.Dialog;

/**
 * Dialog helper.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	/** Dismisses the dialog if there is one and it is showing. */
	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
