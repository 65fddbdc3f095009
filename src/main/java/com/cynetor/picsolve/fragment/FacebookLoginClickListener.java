/*
 * Starts a Facebook login on the host activity and passes the fragment's sessionListener, so a
 * failed request re-enables the controls.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.activity.FacebookSignInActivity;

final class FacebookLoginClickListener implements View.OnClickListener {
	
	/**
	 * Handles Facebook login click
	 */
	
	final AccountFragment fragment;
	
	FacebookLoginClickListener(AccountFragment accountfragment) {
		fragment = accountfragment;
	}
	
	public final void onClick(View view) {
		// With an arguments bundle the activity is flagged openMenuOnSuccess, otherwise
		// redeemRequested; the login call is the same in both cases.
		if (fragment.getArguments() != null) {
			FacebookSignInActivity activity = fragment.activity;
			com.android.volley.Response.ErrorListener listener = fragment.sessionListener;
			activity.openMenuOnSuccess = true;
			activity.loginWithFacebook(listener);
		} else {
			FacebookSignInActivity activity = fragment.activity;
			com.android.volley.Response.ErrorListener listener = fragment.sessionListener;
			activity.redeemRequested = true;
			activity.loginWithFacebook(listener);
		}
	}
}
