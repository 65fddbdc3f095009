/*
 * Maps Volley failures to toasts. No connection gets its own message, a timeout gets the generic
 * error shown for longer, and anything else gets the generic error shown briefly.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {

	final FacebookSignInActivity activity;

	LoginErrorListener(final FacebookSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(final com.android.volley.VolleyError error) {
		if (error instanceof com.android.volley.NoConnectionError) {
			activity.showShortToast(R.string.api_no_connection);
		} else if (error instanceof com.android.volley.TimeoutError) {
			activity.showLongToast(R.string.api_generic_error);
		} else {
			activity.showShortToast(R.string.api_generic_error);
		}
	}
}
