/*
 * Animation callback that hides the redeem code fragment's overlay once a hide animation ends.
 * Start and repeat are ignored, so the overlay stays visible for the whole run.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final RedeemCodeFragment owner;

    HideAnimationListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        this.owner.overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
