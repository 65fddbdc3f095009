// Stand-in for Google Analytics v2's GAServiceManager: nothing is queued, so dispatch has nothing to send.
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static final GAServiceManager INSTANCE = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing, unlike the SDK, which sends queued hits.
	 */
	public void dispatch() {
	}
}
