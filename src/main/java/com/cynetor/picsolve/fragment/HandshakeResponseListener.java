/*
 * Parses the JSON reply into an Account and copies its user id and API key into both the
 * fragment's model and its api object, so the two agree. It then resumes the app's sync manager
 * with true.
 */
package com.cynetor.picsolve.fragment;

import org.json.JSONObject;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Account;

final class HandshakeResponseListener implements com.android.volley.Response.Listener {

	final RedeemFragment fragment;
	
	HandshakeResponseListener(RedeemFragment redeemfragment) {
		fragment = redeemfragment;
	}
	
	public final void onResponse(Object response) {
		JSONObject obj = (JSONObject) response;
		Account account = PicsolveApi.parseAccount(obj);
		fragment.model.setUserId(account.userId);
		fragment.model.setApiKey(account.apiKey);
		fragment.api.userId = account.userId;
		fragment.api.apiKey = account.apiKey;
		// Called last, once the model and the api object both hold the new values.
		fragment.app.syncManager.resume(true);
		
		StringBuilder stringbuilder = new StringBuilder("handshake response: New auth data in model:");
		stringbuilder.append(account);
	}
}
