// Stand-in for Facebook SDK 3's SessionState (a sign-in service, not rebuilt).
package com.facebook;

public enum SessionState {
	/**
	 * Only four of the SDK's states; OPENING, OPENED_TOKEN_UPDATED and CLOSED_LOGIN_FAILED are
	 * absent.
	 */
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
