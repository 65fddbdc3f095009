/*
 * Click listener that sets the settings fragment's sharePictures flag to match a compound button's
 * checked state each time a click arrives.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class SharePicturesToggleListener implements View.OnClickListener {

	final SettingsFragment settingsFragment;
	final CompoundButton checkBox;
	
	/**
	 * The fragment is only written and the button is only read.
	 */
	SharePicturesToggleListener(SettingsFragment settingsfragment, CompoundButton compoundbutton) {
		settingsFragment = settingsfragment;
		checkBox = compoundbutton;
	}
	
	public final void onClick(View view) {
		// Copies the box's checked state into sharePictures at click time; nothing else is
		// stored.
		if (checkBox.isChecked()) {
			settingsFragment.sharePictures = true;
		} else {
			settingsFragment.sharePictures = false;
		}
	}
}
