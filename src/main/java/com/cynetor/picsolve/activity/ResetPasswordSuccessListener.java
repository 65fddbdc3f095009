/*
 * Handles a successful reset request: stops the spinner, shows the reset confirmation as a long
 * toast and re-enables submit, ignoring the response body.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class ResetPasswordSuccessListener implements com.android.volley.Response.Listener {

    final ResetPassword activity;

    ResetPasswordSuccessListener(ResetPassword activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResponse(Object response) {
        activity.setSupportProgressBarIndeterminateVisibility(false);
        activity.showLongToast(R.string.client_feedback_password_reset);
        // Leaves submit usable for another reset.
        activity.submitButton.setEnabled(true);
    } // end onResponse()

} // end class
