package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens RedeemActivity on click. MenuActivity is not finished here, so back returns to it.
 */
final class OpenRedeemListener implements View.OnClickListener {

    final MenuActivity activity;

    OpenRedeemListener(MenuActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, RedeemActivity.class));
    } // end onClick()

} // end class
