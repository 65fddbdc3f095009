/*
 * Reacts to connectivity broadcasts. When a network is available, it reloads user settings. If
 * both the API key and the user id are non-empty, it resumes sync with false. Otherwise it
 * requests a handshake: on success, ConnectionResumeListener stores the new credentials and
 * resumes sync with true, and on failure, ErrorIgnoringListener drops the error. With no network,
 * nothing happens.
 */
package com.cynetor.picsolve.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.utils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final PicsolveApplication application = (PicsolveApplication) context
                .getApplicationContext();

        if (NetworkUtils.isNetworkAvailable(context)) {
            final PicsolveApi session = application.loadUserSettings();
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank value sends
            // control to the handshake path.
            final boolean hasUserCredentials = !TextUtils.isEmpty(session.apiKey)
                    && !TextUtils.isEmpty(session.userId);
            if (hasUserCredentials)
                application.syncManager.resume(false);
            else {
                // No stored credentials: handshake to obtain them
                final PicsolveApi picsolveApi = application.loadUserSettings();
                PicsolveApi.requestHandshake(new ConnectionResumeListener(this,
                        application, picsolveApi), new ErrorIgnoringListener(
                        this));
            }
        }
        // else No internet connection.
    }
}
