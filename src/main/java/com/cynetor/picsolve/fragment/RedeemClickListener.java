package com.cynetor.picsolve.fragment;

import android.view.View;

final class RedeemClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    RedeemClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This only reloads the pager. Nothing is sent from here.
        this.owner.pager.reload();
    }
}
