/*
 * Facebook session status callback. Once the session is open, it fetches the signed-in user and
 * passes the result to FacebookUserCallback. A failure while the session is not open reaches the
 * activity's wrapped error listener as a VolleyError.
 */
package com.cynetor.picsolve.activity;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {

	final FacebookSignInActivity activity;
	final com.android.volley.Response.ErrorListener listener;

	FacebookSessionCallback(final FacebookSignInActivity activity, final com.android.volley.Response.ErrorListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void call(final Session session, final SessionState state, final Exception exception) {
		// Runs on every state change; states that are neither open nor carry an exception are
		// ignored.
		if (session.isOpened()) {
			Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
		} else if (exception != null) {
			activity.wrapErrorListener(listener).onErrorResponse(new com.android.volley.VolleyError(exception));
		}
	}
}
