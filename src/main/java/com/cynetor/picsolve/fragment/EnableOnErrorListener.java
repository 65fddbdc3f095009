/*
 * Volley error callback that, for any error, turns the owning AccountFragment's buttons back on
 * and stops its progress wheel.
 */
package com.cynetor.picsolve.fragment;

final class EnableOnErrorListener implements com.android.volley.Response.ErrorListener {
	
	final AccountFragment fragment;
	
	EnableOnErrorListener(AccountFragment accountfragment) {
		fragment = accountfragment;
	}
	
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		fragment.setControlsEnabled(true);
	}
}
