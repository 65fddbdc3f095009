/*
 * Supplies the four fixed pages of the redeem flow: code entry, info, an account page, and an
 * account page marked by an arguments bundle. The first two are also stored on the parent
 * RedeemFragment and replaced whenever the pager asks for them again.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class RedeemPagerAdapter extends FragmentStatePagerAdapter {

	final RedeemFragment fragment;
	
	public RedeemPagerAdapter(RedeemFragment redeemfragment, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		fragment = redeemfragment;
	}
	
	public final int getCount() {
		return 4;
	}
	
	public final Fragment getItem(int i) {
		Fragment f;
		if (i == 0) {
			fragment.startFragment = new RedeemCodeFragment();
			f = fragment.startFragment;
		} else if (i == 1) {
			f = fragment.infoFragment = new RedeemInfoFragment();
		} else if (i == 2) {
			f = new AccountFragment();
		} else {
			f = new AccountFragment();
			Bundle bundle = new Bundle();
			// AccountFragment only tests that its arguments are non-null; the key and value are
			// not read.
			bundle.putBoolean("dummy_argument", true);
			f.setArguments(bundle);
		}
		return f;
	}
}
