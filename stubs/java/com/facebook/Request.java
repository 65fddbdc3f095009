// Stand-in for Facebook SDK 3's Request (a sign-in service, not rebuilt): the /me request answers the user that a
// test or the start sets in meUser, on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/** The signed-in Facebook user the /me request answers; null answers no user. */
	public static GraphUser meUser;

	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		// Answers meUser, or null for a closed session, with no network call, unlike the SDK,
		// which fetches /me from the Graph API.
		final GraphUser user = session.isOpened() ? meUser : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(user, new Response());
			}
		});
	}

	public static GraphUser newUser(final String id, final String firstName, final String lastName, String email) {
		final Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("email", email);
		return new GraphUser() {
			public String getId() {
				return id;
			}

			public String getFirstName() {
				return firstName;
			}

			public String getLastName() {
				return lastName;
			}

			public Object getProperty(String name) {
				return properties.get(name);
			}
		};
	}
}
