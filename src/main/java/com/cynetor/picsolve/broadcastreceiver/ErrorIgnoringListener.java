/*
 * Error listener for the connection-resume handshake. onErrorResponse does nothing, so a failed
 * handshake changes no state and does not resume sync.
 */
package com.cynetor.picsolve.broadcastreceiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorIgnoringListener implements Response.ErrorListener
{
	final NetworkChangeReceiver receiver;

	ErrorIgnoringListener(NetworkChangeReceiver networkchangereceiver)
	{
		receiver = networkchangereceiver;
	}

	public final void onErrorResponse(VolleyError error)
	{
	}
}
