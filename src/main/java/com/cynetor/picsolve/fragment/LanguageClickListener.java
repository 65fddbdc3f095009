/*
 * Opens a new language dialog through the settings fragment's fragment manager, tagged
 * "SelectLanguageDialogFragment", with the second fragment set as its target under request code 1.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;

final class LanguageClickListener implements View.OnClickListener {

	final SettingsFragment settingsFragment;
	final SherlockFragment targetFragment;
	
	/**
	 * The two fragments can differ: one supplies the fragment manager and the other becomes the
	 * dialog's target.
	 */
	LanguageClickListener(SettingsFragment settingsfragment, SherlockFragment sherlockfragment) {
		settingsFragment = settingsfragment;
		targetFragment = sherlockfragment;
	}
	
	public final void onClick(View view) {
		LanguageDialogFragment languagedialogfragment = new LanguageDialogFragment();
		languagedialogfragment.setTargetFragment(targetFragment, 1);
		languagedialogfragment.show(settingsFragment.getFragmentManager(), "SelectLanguageDialogFragment");
	}
}
