/*
 * Turns a failed redeem request into feedback on the info page: no-connection and generic errors
 * show a string resource, and a timeout calls showErrorMessage.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;

final class RedeemErrorListener implements com.android.volley.Response.ErrorListener {

	final RedeemInfoFragment fragment;
	
	RedeemErrorListener(RedeemInfoFragment redeeminfofragment) {
		fragment = redeeminfofragment;
	}
	
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		if (error instanceof com.android.volley.NoConnectionError) {
			fragment.showMessage(R.string.api_no_connection);
		} else if (error instanceof com.android.volley.TimeoutError) {
			fragment.showErrorMessage();
		} else {
			fragment.showMessage(R.string.api_generic_error);
		}
	}
}
