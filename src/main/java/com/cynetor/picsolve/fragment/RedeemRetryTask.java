/*
 * Runnable that asks the redeem code fragment's parent, cast to RedeemFragment, to retry the
 * redeem.
 */
package com.cynetor.picsolve.fragment;

final class RedeemRetryTask implements Runnable {

    final RedeemCodeFragment owner;

    RedeemRetryTask(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((RedeemFragment) this.owner.getParentFragment()).retryRedeem();
    }
}
