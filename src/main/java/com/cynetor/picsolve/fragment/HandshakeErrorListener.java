/*
 * Volley error callback that takes no action for any error and only holds its RedeemFragment.
 */
package com.cynetor.picsolve.fragment;

final class HandshakeErrorListener implements com.android.volley.Response.ErrorListener {

	final RedeemFragment fragment;
	
	HandshakeErrorListener(RedeemFragment redeemfragment) {
		fragment = redeemfragment;
	}
	
	public final void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
