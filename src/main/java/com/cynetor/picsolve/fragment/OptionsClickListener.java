/*
 * Maps a tap in the filtered list back to its index in the full options array and reports that
 * index to the dialog's listener.
 */
package com.cynetor.picsolve.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

final class OptionsClickListener implements DialogInterface.OnClickListener {

	/**
	 * Handles item click events in the options dialog 
	 */
	
	final OptionsDialogFragment dialog;
	final String items[];
	final ArrayList<String> displayItems;
	
	OptionsClickListener(OptionsDialogFragment optionsdialogfragment, String options[], ArrayList<String> list) {
		dialog = optionsdialogfragment;
		items = options;
		displayItems =  list;
	}

	public final void onClick(DialogInterface dialoginterface, int position) {
		for (int j = 0; j < items.length; j++) {
			// For example, options {A,B,C} shown as {B,C}: position 0 is "B", found at j = 1. The
			// first match wins, no match reports nothing, and the dialog closes either way.
			if (displayItems.get(position).equals(items[j])) {
				dialog.listener.onOptionSelected(j);
				break;
			}
		}
		dialog.dismiss();
	}
}
