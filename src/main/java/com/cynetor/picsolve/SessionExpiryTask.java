/*
 * When a Timer runs it, this task marks the application's session as expired, sets the shared
 * TweetStream's paused flag and disconnects the stream.
 */
package com.cynetor.picsolve;

import com.cynetor.picsolve.api.TweetStream;

import java.util.TimerTask;

public final class SessionExpiryTask extends TimerTask {

	public SessionExpiryTask(PicsolveApplication app) {
		application = app;
	}

	final PicsolveApplication application;

	@Override
	public final void run() {
        application.expired = true;
		TweetStream syncManager = application.syncManager;
		syncManager.paused = true;
		syncManager.disconnect();
	}
}
