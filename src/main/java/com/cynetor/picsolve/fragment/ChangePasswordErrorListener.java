/*
 * Volley error listener for PasswordChangeFragment's password change request.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;

/**
 * Error answer of the password change: shows the message and re-enables the form.
 */
final class ChangePasswordErrorListener implements com.android.volley.Response.ErrorListener {

	final PasswordChangeFragment owner;

	ChangePasswordErrorListener(PasswordChangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		// Only these two error types get their own text; every other error, including server
		// responses, shows the fragment's generic error message.
		if (error instanceof com.android.volley.NoConnectionError) {
			owner.showMessage(R.string.api_no_connection);
		} else if (error instanceof com.android.volley.TimeoutError) {
			owner.showMessage(R.string.api_request_timeout);
		} else {
			owner.showErrorMessage();
		}
		// The button is re-enabled on every path, so the user can submit again.
		owner.submitButton.setEnabled(true);
		owner.hideProgress();
	}
}
