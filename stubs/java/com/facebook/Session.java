// Stand-in for Facebook SDK 3's Session (a sign-in service, not rebuilt): opening for read succeeds at once.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class Session {

	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xFB01;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	/**
	 * Opens at once and calls the callback synchronously, unlike the SDK, which first runs a login
	 * flow and reports back later.
	 */
	public void openForRead(OpenRequest request) {
		state = SessionState.OPENED;
		if (request.callback != null) {
			request.callback.call(this, state, null);
		}
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return requestCode == DEFAULT_AUTHORIZE_ACTIVITY_CODE;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
