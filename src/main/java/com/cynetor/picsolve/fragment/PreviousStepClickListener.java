/*
 * Logs a "not me" verify event, steps the parent RedeemFragment's pager back one page with
 * animation, clears the model's media set and refreshes this fragment's photo pager.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.R;

final class PreviousStepClickListener implements View.OnClickListener {
	
	/**
	 * Goes back to the previous step
	 */
	
	final RedeemInfoFragment fragment;
	
	PreviousStepClickListener(RedeemInfoFragment redeemfragment) {
		fragment = redeemfragment;
	}
	
	public final void onClick(View view) {
		fragment.tracker.sendEvent(
				fragment.getString(R.string.category_redemption),
				fragment.getString(R.string.action_verify),
				fragment.getString(R.string.label_not_me),
				Long.valueOf(0L));
		
		RedeemFragment redeemfragment = (RedeemFragment)fragment.getParentFragment();
		redeemfragment.viewPager.setCurrentItem(redeemfragment.viewPager.getCurrentItem() - 1, true);
		fragment.model.mediaSet = null;
		// viewPager is set in setUserVisibleHint(true), which must have run before this click.
		fragment.viewPager.getAdapter().notifyDataSetChanged();
	}
}
