/*
 * Click listener that starts SignInActivity for a result on behalf of AccountFragment.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.SignInActivity;

final class AccountSignInClickListener implements View.OnClickListener {
	
	/**
	 * Handles sign in click
	 */
	
	final AccountFragment fragment;
	
	AccountSignInClickListener(AccountFragment accountfragment) {
		fragment = accountfragment;
	}
	
	/**
	 * The caller is chosen as for sign-up. Request code 1 is used for the variant with arguments
	 * and code 3 otherwise, and result handlers depend on these values.
	 */
	public final void onClick(View view) {
		// A nested fragment has its parent start the activity, so the result goes to the parent's
		// onActivityResult; otherwise the host activity receives it. In
		// RedeemFragment.onActivityResult, code 1 finishes the activity and opens the menu, while
		// code 3 posts a redeem retry.
		if (fragment.getParentFragment() == null) {
			if (fragment.getArguments() != null) {
				fragment.activity.startActivityForResult(new Intent(fragment.activity, SignInActivity.class), 1);
			} else {
				fragment.activity.startActivityForResult(new Intent(fragment.activity, SignInActivity.class), 3);
			}
		} else if (fragment.getArguments() != null) {
			fragment.getParentFragment().startActivityForResult(new Intent(fragment.activity, SignInActivity.class), 1);
		} else {
			fragment.getParentFragment().startActivityForResult(new Intent(fragment.activity, SignInActivity.class), 3);
		}
	}
}
