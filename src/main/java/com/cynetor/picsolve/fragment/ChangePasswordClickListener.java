/*
 * Validates the three password fields when submit is tapped and, if all checks pass, sends a
 * password-change request. Results arrive in ChangePasswordCallback or
 * ChangePasswordErrorListener. Each failed check shows one message, and only the first failing
 * check is reported.
 */
package com.cynetor.picsolve.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.security.PasswordEncoder;

final class ChangePasswordClickListener implements View.OnClickListener {

	final PasswordChangeFragment owner;

	ChangePasswordClickListener(final PasswordChangeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(final View view) {
		// Hides the keyboard before any message so that the feedback is not covered.
		this.owner.hideKeyboard(this.owner.submitButton);
		String oldPassword = this.owner.oldPasswordInput.getText();
		String newPassword = this.owner.newPasswordInput.getText();
		String confirmPassword = this.owner.confirmPasswordInput.getText();
		boolean isValid = true;
		if (TextUtils.isEmpty(oldPassword)
				|| TextUtils.isEmpty(newPassword)
				|| TextUtils.isEmpty(confirmPassword)) {
			this.owner.showMessage(R.string.client_validation_details_missing);
			isValid = false;
		} else if (oldPassword.length() < 6) {
			this.owner.showMessage(R.string.client_validation_short_password);
			isValid = false;
		} else {
			// compare with the stored password
			if (!PasswordEncoder.matches(oldPassword, this.owner.model.prefs.getString("prefs_user_password", AppState.DEFAULT_PREF_VALUE))) {
				this.owner.showMessage(R.string.client_validation_password_invalid);
				isValid = false;
			} else if (newPassword.length() < 6) {
				this.owner.showMessage(R.string.client_validation_short_password);
				isValid = false;
			} else if (confirmPassword.length() < 6) {
				this.owner.showMessage(R.string.client_validation_short_password);
				isValid = false;
			} else if (!newPassword.equals(confirmPassword)) {
				this.owner.showMessage(R.string.client_validation_passwords_must_match);
				isValid = false;
			}
		}
		// Only reached with isValid true when every branch above passed.
		if (isValid) {
			this.owner.showProgress();
			// The button stays disabled until a callback re-enables it, so repeated taps cannot
			// send parallel requests.
			this.owner.submitButton.setEnabled(false);
			// The request is kept on the fragment so that onDestroy can cancel it if it is still
			// running.
			this.owner.pendingRequest = this.owner.api.changePassword(
					this.owner.profile.userId, this.owner.newPasswordInput.getText(),
					new ChangePasswordCallback(this.owner),
					new ChangePasswordErrorListener(this.owner));
		}
	}

}
