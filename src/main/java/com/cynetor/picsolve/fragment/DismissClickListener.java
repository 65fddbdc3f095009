package com.cynetor.picsolve.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	/** 
	 * Handles negative response button click events in the options dialog
	 */
	
	final OptionsDialogFragment dialog;
	
	DismissClickListener(OptionsDialogFragment optionsdialogfragment) {
		dialog = optionsdialogfragment;
	}
	
	/**
	 * Closes the dialog without reporting any selection.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialog.dismiss();
	}
}
