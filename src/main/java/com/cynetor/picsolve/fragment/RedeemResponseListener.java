/*
 * Stores the media set parsed from the redeem reply on the model and clears the selected title. It
 * then tells the parent RedeemFragment to show the redeem step if the model reports a selection,
 * and the pick step otherwise.
 */
package com.cynetor.picsolve.fragment;

import org.json.JSONObject;

import com.cynetor.picsolve.model.MediaSet;

final class RedeemResponseListener implements com.android.volley.Response.Listener {

	final RedeemInfoFragment fragment;
	
	RedeemResponseListener(RedeemInfoFragment redeeminfofragment) {
		fragment = redeeminfofragment;
	}
	
	public final void onResponse(Object response) {
		JSONObject obj = (JSONObject) response;
		MediaSet mediaSet = fragment.api.parseMediaSet(obj, true);
		fragment.model.mediaSet = mediaSet;
		fragment.model.setSelectedTitle("");
		if (fragment.model.hasSelection()) {
			((RedeemFragment) fragment.getParentFragment()).showRedeemStep();
		} else {
			((RedeemFragment) fragment.getParentFragment()).showPickStep();
		}
	}
}
