/*
 * Starts Facebook sign-in: disables the buttons, shows the spinner and calls loginWithFacebook
 * with the listener from createSignInErrorListener(true). No input validation runs on this path.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class SignInContinueClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInContinueClickListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        activity.disableButtons();
        activity.setSupportProgressBarIndeterminateVisibility(true);

        activity.loginWithFacebook(activity.createSignInErrorListener(true));
    } // end onClick()

} // end class
