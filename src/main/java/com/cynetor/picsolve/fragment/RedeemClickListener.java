package com.cynetor.picsolve.fragment;

import android.view.View;

final class RedeemClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    RedeemClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This only moves the pager on to the photo check. Nothing is sent from here.
        this.owner.pager.setCurrentItem(1, true);
    }
}
