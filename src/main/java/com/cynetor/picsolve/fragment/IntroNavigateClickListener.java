/*
 * Click handler on the redeem code fragment that opens the intro screens, using the fade overlay
 * animations for the switch.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.IntroActivity;
import com.cynetor.picsolve.activity.RedeemActivity;

final class IntroNavigateClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    IntroNavigateClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // overridePendingTransition comes directly after startActivity because it applies to the
        // transition just requested. The cast requires the host to be a RedeemActivity and throws
        // for any other activity.
        this.owner.activity.startActivity(new Intent(this.owner.activity, IntroActivity.class));
        ((RedeemActivity) this.owner.activity).overridePendingTransition(R.anim.fade_in_overlay, R.anim.fade_out_overlay);
    }
}
