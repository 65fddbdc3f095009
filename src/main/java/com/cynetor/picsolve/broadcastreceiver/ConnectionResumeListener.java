/*
 * Handles a successful handshake made when the connection comes back. It reloads user settings and
 * parses the returned account. It then stores the account's user id and API key both in the
 * application state and on the session object passed in. Finally it resumes sync with true. The
 * receiver field is kept but not read here.
 */
package com.cynetor.picsolve.broadcastreceiver;

import com.android.volley.Response;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Account;

import org.json.JSONObject;

final class ConnectionResumeListener implements Response.Listener<JSONObject>
{
	final NetworkChangeReceiver receiver;
	final PicsolveApplication application;
	final PicsolveApi session;

	ConnectionResumeListener(NetworkChangeReceiver receiver, PicsolveApplication application, PicsolveApi session)
	{
		this.receiver = receiver;
		this.application = application;
		this.session = session;
	}

	@Override
	public final void onResponse(JSONObject handshakeResult)
	{
		application.loadUserSettings();
		Account account = PicsolveApi.parseAccount(handshakeResult);
		application.appState.setUserId(account.userId);
		application.appState.setApiKey(account.apiKey);
		session.userId = account.userId;
		session.apiKey = account.apiKey;
		application.syncManager.resume(true);
		new StringBuilder("Handshake on connection resume SUCCESS! - ").append(account);
	}
}
