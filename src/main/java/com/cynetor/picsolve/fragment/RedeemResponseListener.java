package com.cynetor.picsolve.fragment;

import org.json.JSONObject;

import com.cynetor.picsolve.model.Account2;

final class RedeemResponseListener implements com.a.a.x {

	final RedeemInfoFragment fragment;
	
	RedeemResponseListener(RedeemInfoFragment redeeminfofragment) {
		fragment = redeeminfofragment;
	}
	
	/**
	 * Replaces the selection with the parsed media set and clears its title. The parent then shows
	 * the redeem step or, if the result holds no selection, the pick step.
	 */
	public final void a(Object response) {
		JSONObject obj = (JSONObject) response;
		Account2 account = fragment.api.parseMediaSet(obj, true);
		fragment.model.selectedAlbum = account;
		fragment.model.setSelectedTitle("");
		if (fragment.model.hasSelection()) {
			((RedeemFragment) fragment.getParentFragment()).showRedeemStep();
		} else {
			((RedeemFragment) fragment.getParentFragment()).showPickStep();
		}
	}
}
