/*
 * Starts redemption of the current media set for the signed-in user, on a button click or from
 * RedeemFragment.retryRedeem.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;

final class RedeemMediaSetClickListener implements View.OnClickListener {
	
	/** 
	 * Initiates the redeem photos request
	 */
	
	final RedeemInfoFragment fragment;
	
	RedeemMediaSetClickListener(RedeemInfoFragment redeeminfofragment) {
		fragment = redeeminfofragment;
	}
	
	/**
	 * With a signed-in user, sends the redeem request and logs the event as soon as it is sent, not
	 * when it succeeds. Without one, the parent returns to the pick step.
	 */
	public final void onClick(View view) {
		if (fragment.model.isLoggedIn()) {
			PicsolveApi api = fragment.api;
			Long userId = fragment.model.getUserId();
			// The media set's mediaSetId is sent as the redeem code, so model.mediaSet must be
			// non-null.
			String redeemCode = fragment.model.mediaSet.mediaSetId;
			RedeemResponseListener responseListener = new RedeemResponseListener(fragment);
			api.redeemMediaSet(userId, redeemCode, responseListener, new RedeemErrorListener(fragment));
			// The event is logged with value 0 whatever the request's outcome.
			fragment.tracker.sendEvent(fragment.getString(2131624026),
					fragment.getString(2131623962),
					fragment.getString(2131624182),
					Long.valueOf(0L));
		} else {
			((RedeemFragment) fragment.getParentFragment()).showPickStep();
		}
	}
}
