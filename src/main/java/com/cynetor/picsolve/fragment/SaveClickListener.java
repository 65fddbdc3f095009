/*
 * Click handler of the settings save button.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Submits the settings form. Nothing is sent unless the e-mail input passes validation.
 */
final class SaveClickListener implements OnClickListener {

	final SettingsFragment owner;
	
	SaveClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden even when validation then fails.
		owner.hideKeyboard(owner.inputRoot);

		if (SettingsFragment.validateInput(owner, owner.emailInput.getText())) {
			// The form is disabled while the update is pending. Both the success and error
			// listeners re-enable it.
			owner.setFormEnabled(false);
			owner.showProgress();
			// The request is kept so that SettingsFragment.onDestroy can cancel it while it is
			// still pending. The flags sent are the fields' current values as set by the check box
			// listeners.
			owner.request = owner.api.updateProfile(owner.account.userId, 
					owner.firstNameInput.getText(), owner.lastNameInput.getText(), 
					owner.emailInput.getText(), owner.sharePictures, owner.marketing, new ProfileUpdateListener(owner), 
					new ProfileUpdateErrorListener(owner));
		}
	}
}
