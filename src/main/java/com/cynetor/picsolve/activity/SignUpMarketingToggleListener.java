/*
 * Copies the sign-up checkbox's checked state into SignUpActivity.termsAccepted, which
 * SignUpClickListener sends as the marketing flag.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.CompoundButton;

final class SignUpMarketingToggleListener implements View.OnClickListener {

    final SignUpActivity activity;
    final CompoundButton checkBox;

    SignUpMarketingToggleListener(SignUpActivity activity, CompoundButton checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    } // end constructor

    @Override
    public final void onClick(View v) {
        // A CompoundButton toggles before its click listener runs, so this reads the new state.
        activity.termsAccepted = checkBox.isChecked();
    } // end method onClick()

} // end class SignUpMarketingToggleListener
