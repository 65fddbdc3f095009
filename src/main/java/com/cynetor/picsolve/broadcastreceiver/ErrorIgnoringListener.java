package com.cynetor.picsolve.broadcastreceiver;

import com.a.a.ac;
import com.a.a.w;

/**
 * Handshake error listener that discards every error.
 */
final class ErrorIgnoringListener implements w
{
	final NetworkChangeReceiver receiver;

	ErrorIgnoringListener(NetworkChangeReceiver networkchangereceiver)
	{
		receiver = networkchangereceiver;
	}

	public final void a(ac error)
	{
	}
}
