/*
 * Click handler that moves the parent RedeemFragment's pager to page 3 without a scroll animation.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    TabSwitchClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ((RedeemFragment) this.owner.getParentFragment()).viewPager.setCurrentItem(3, false);
    }
}
