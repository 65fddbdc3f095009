/*
 * Opens SignUpActivity for a result. With an arguments bundle it adds "just_sign_up" as true and
 * uses request code 4; otherwise it uses request code 2 without the extra.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.SignUpActivity;

final class SignUpClickListener implements View.OnClickListener {
	
	/**
	 * Handles sign up click
	 */
	
	final AccountFragment fragment;
	
	SignUpClickListener(AccountFragment accountfragment) {
		fragment = accountfragment;
	}
	
	public final void onClick(View view) {
		// Without a parent fragment the activity starts it; inside a parent, the parent starts it,
		// so the result goes to the parent's onActivityResult.
		if (fragment.getParentFragment() == null) {
			if (fragment.getArguments() != null) {
				fragment.activity.startActivityForResult(new Intent(fragment.activity, SignUpActivity.class).putExtra("just_sign_up", true), 4);
			} else {
				fragment.activity.startActivityForResult(new Intent(fragment.activity, SignUpActivity.class), 2);
			}
		} else if (fragment.getArguments() != null) {
			fragment.getParentFragment().startActivityForResult(new Intent(fragment.activity, SignUpActivity.class).putExtra("just_sign_up", true), 4);
		} else {
			fragment.getParentFragment().startActivityForResult(new Intent(fragment.activity, SignUpActivity.class), 2);
		}
	}
}
