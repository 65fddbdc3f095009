/*
 * Animation callback that makes the redeem code fragment's overlay visible as a show animation
 * starts, so the animation plays on a visible view. It pairs with HideAnimationListener, which
 * hides the overlay at the end.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

    final RedeemCodeFragment owner;

    ShowAnimationListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.overlayView.setVisibility(View.VISIBLE);
    }
}
