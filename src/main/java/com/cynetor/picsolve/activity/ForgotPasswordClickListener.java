/*
 * Opens the ResetPassword activity from the sign-in screen when clicked.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {

    final SignInActivity activity;

    ForgotPasswordClickListener(SignInActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        // The sign-in activity serves as the Context and is not finished, so back returns to it.
        Intent intent = new Intent(activity, ResetPassword.class);
        activity.startActivity(intent);
    }

} // end class
