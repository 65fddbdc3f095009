/*
 * Keeps SettingsFragment.marketing in step with the marketing check box.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class MarketingToggleListener implements View.OnClickListener {

	/**
	 * marketing is read only when SaveClickListener sends the update, so toggling the box alone
	 * sends nothing to the server.
	 */
	final SettingsFragment settingsFragment;
	final CompoundButton checkBox;
	
	MarketingToggleListener(SettingsFragment settingsfragment, CompoundButton compoundbutton) {
		settingsFragment = settingsfragment;
		checkBox = compoundbutton;
	}
	
	public final void onClick(View view) {
		// Copies the box's checked state into marketing at click time; nothing else is
		// stored.
		if (checkBox.isChecked()) {
			settingsFragment.marketing = true;
		} else {
			settingsFragment.marketing = false;
		}
	}
}
