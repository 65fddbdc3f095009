/*
 * Click handler on the redeem code fragment that opens the help activity with the "layout" extra
 * set to "options", without waiting for a result.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.HelpActivity;

final class HelpOptionsClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    HelpOptionsClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.startActivity(new Intent(this.owner.activity, HelpActivity.class).putExtra("layout", "options"));
    }
}
