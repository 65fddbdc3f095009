/*
 * Gives each sign test an app that has finished its handshake, plus small helpers that act on an
 * activity's views, wait on conditions and query the stub server's request log.
 */
package com.cynetor.picsolve.activity;


import android.app.Activity;
import android.content.Intent;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.stub.StubServer;
import com.cynetor.picsolve.widget.CustomInput;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared steps of the sign-in, sign-up and reset tests: the app's handshake first, then one screen. */
abstract class SignTestSupport {

	/**
	 * Set in handshake from the first activity's application, which is the same instance every
	 * screen in the test uses.
	 */
	PicsolveApplication app;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void handshake() {
		// Launching RedeemActivity starts the app's handshake; the wait ends once the auth key is
		// in preferences, so every test begins with credentials.
		Activity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		app = (PicsolveApplication) redeem.getApplication();
		waitFor(() -> app.appState.prefs.contains("prefs_user_auth_key"));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The view must be a CustomInput, or the cast fails.
	 */
	static void fill(Activity activity, int id, String text) {
		((CustomInput) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void waitForToast(Activity activity, int stringId) {
		waitFor(() -> activity.getString(stringId).equals(ShadowToast.getTextOfLatestToast()));
	}

	static boolean served(String line) {
		return count(line) > 0;
	}

	/**
	 * Counts logged lines starting with the given text, so a prefix such as "POST /user/login"
	 * matches any status that follows; the log spans all tests, so callers compare against a
	 * baseline.
	 */
	static long count(String line) {
		return StubServer.ensureStarted().requests.stream().filter(request -> request.startsWith(line)).count();
	}

	static void waitFor(BooleanSupplier done) {
		ListFeedTest.waitFor(done);
	}
}
