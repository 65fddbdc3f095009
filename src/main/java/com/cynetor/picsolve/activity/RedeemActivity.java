package com.cynetor.picsolve.activity;

import android.os.Bundle;

import com.cynetor.picsolve.fragment.RedeemFragment;

/**
 * Hosts the redeem flow (RedeemFragment): code entry, photo check and the account pages.
 */
public class RedeemActivity extends FacebookSignInActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			replaceFragment(new RedeemFragment(), android.R.id.content, null);
		}
	}
}
