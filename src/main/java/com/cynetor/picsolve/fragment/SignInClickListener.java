/*
 * Click handler that opens sign-in for a result under request code 1. It starts from the parent
 * fragment, so the parent's onActivityResult receives the outcome.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.SignInActivity;

final class SignInClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    SignInClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getParentFragment().startActivityForResult(new Intent(owner.activity, SignInActivity.class), 1);
    }
}
