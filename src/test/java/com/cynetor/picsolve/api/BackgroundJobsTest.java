/*
 * Tests poll with await, which delegates to the shared waitFor helper, and pass time with idle,
 * which waits on the real clock through that same helper. Most tests first trigger the handshake
 * with a connectivity broadcast. signIn then logs in with a raw login request and stores the
 * profile in app state. The stub server's request and crash-report logs outlive each test, so
 * tests take a baseline before counting in them.
 */
package com.cynetor.picsolve.api;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.cynetor.picsolve.activity.ListFeedTest;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.cache.CacheFiles;
import com.cynetor.picsolve.cache.ImageLoader;
import com.cynetor.picsolve.stub.StubServer;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app-wide jobs without a screen: connectivity, idle socket, forced logout, offline cache, crash reports. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Static so the class-level setup can hold the one server; tests read its request and
	 * crash-report logs.
	 */
	private static StubServer server;
	private PicsolveApplication app;

	@BeforeClass
	public static void startServer() {
		server = StubServer.ensureStarted();
	}

	@Before
	public void setUp() {
		// Robolectric's application for this test, cast to reach the app's state, sync manager and
		// image loader.
		app = (PicsolveApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void refusedSocketRetriesWithDoublingBackOff() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Without credentials the socket is refused; once the retry delay reaches 240000 ms,
		// advancing the looper by 120000 ms lets the next attempt run, and the delay is expected
		// to double to at least 480000.
		await(() -> app.syncManager.retryDelay >= 240000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120000));
		await(() -> app.syncManager.retryDelay >= 480000);
		assertNull(app.syncManager.socket);
	}

	@Test
	public void networkBackWithoutCredentialsHandshakesAndResumesSocket() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> app.syncManager.retryDelay >= 240000);
		// The connectivity broadcast makes the app handshake, store its auth id and key, and open
		// the socket.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> app.syncManager.socket != null);
		assertNotNull(app.appState.prefs.getString("prefs_user_auth_id", null));
		// The stored key must be the one the API object is built with.
		assertEquals(app.appState.prefs.getString("prefs_user_auth_key", null), app.loadUserSettings().apiKey);
	}

	@Test
	public void leavingTheAppClosesTheSocketAndComingBackReopensIt() throws Exception {
		handshake();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> app.syncManager.socket != null);
		splash.pause();
		// 2100 ms of real time passes after pause before the socket is expected to be closed and
		// the manager marked paused.
		Thread.sleep(2100);
		await(() -> app.syncManager.socket == null);
		assertTrue(app.syncManager.paused);
		splash.resume();
		await(() -> app.syncManager.socket != null);
		assertFalse(app.syncManager.paused);
		// Coming back resets the retry delay to 120000 ms.
		assertEquals(120000, app.syncManager.retryDelay);
	}

	@Test
	public void rejectedTokenOnAlbumsLoadLogsOut() {
		handshake();
		// A token the stub server rejects, so loading albums in MenuActivity must force a logout
		// back to the splash screen.
		app.appState.setAuthToken("expired-token");
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		await(() -> shadowOf(menu.get()).peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(app.getString(R.string.api_auth_error), ShadowToast.getTextOfLatestToast());
		assertTrue(menu.get().isFinishing());
		// Logout empties every preference, not just the token.
		assertTrue(app.appState.prefs.getAll().isEmpty());
		assertFalse(app.appState.isLoggedIn());
	}

	@Test
	public void albumsComeFromTheCacheFirstAndStayWithoutNetwork() throws Exception {
		PicsolveApi api = signIn();
		Long userId = app.appState.getUserId();
		// Seeds the cache for this user's albums path with an empty list, so the first answer can
		// come from the cache.
		api.cache.saveResponse(MessageFormat.format(PicsolveApi.albumsPath, Long.toString(userId)), "[]");
		List<String> albums = new ArrayList<>();
		int toasts = ShadowToast.shownToastCount();
		// The first call is expected to deliver the cached "[]" and then the server's list, two
		// answers in all, plus one data_syncing toast.
		api.fetchAlbums(userId, albums::add, e -> fail(e.toString()), false);
		await(() -> albums.size() == 2);
		assertEquals("[]", albums.remove(0));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.data_syncing), ShadowToast.getTextOfLatestToast());

		// Second call: the cache now holds the server's list, so both deliveries match and no new
		// toast appears; the request-count baseline makes sure the server was asked again, and
		// idle(500) lets any late answer arrive.
		int answered = server.requests.size();
		api.fetchAlbums(userId, albums::add, e -> fail(e.toString()), false);
		await(() -> albums.size() == 2 && server.requests.size() > answered);
		idle(500);
		assertEquals(2, albums.size());
		assertEquals(albums.get(0), albums.get(1));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		String baseUrl = PicsolveApi.baseUrl;
		// An unreachable host makes the network part fail; exactly one more answer is expected,
		// equal to the cached one.
		PicsolveApi.baseUrl = "https://api.photo-service.example:1";
		try {
			api.fetchAlbums(userId, albums::add, e -> fail(e.toString()), false);
			idle(1000);
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
		assertEquals(3, albums.size());
		assertEquals(albums.get(0), albums.get(2));

		// Loads the first album's small badge once to fill the disk cache and counts how often the
		// server served that path; a second load through a new ImageLoader must leave the count
		// unchanged, so that image came from disk.
		String url = api.parseAlbums(albums.get(0)).get(0).smallBadgeUrl;
		app.imageLoader.createRequest(url).into(new ImageView(app));
		await(() -> CacheFiles.fileFor(ImageLoader.resolveKey(url)).length() > 0);
		// Strips the base URL to get the path in the form the stub server logs it.
		String path = "GET " + url.substring(PicsolveApi.baseUrl.length());
		long served = server.requests.stream().filter(line -> line.startsWith(path)).count();
		ImageView offline = new ImageView(app);
		new ImageLoader(app).createRequest(url).into(offline);
		await(() -> offline.getDrawable() != null);
		assertEquals(served, server.requests.stream().filter(line -> line.startsWith(path)).count());
	}

	@Test
	public void silentExceptionAndUncaughtCrashReachTheCrashReceiverAndNoMore() {
		// Only reports after this baseline are searched, since the server's crash log outlives
		// each test.
		int reports = server.crashReports.size();
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("background job failed"));
		await(() -> server.crashReports.stream().skip(reports).anyMatch(report -> report.contains("background job failed")));

		// An exception thrown on a fresh thread goes uncaught, and a report of it is expected to
		// reach the server.
		new Thread(() -> {
			throw new IllegalStateException("background thread died");
		}).start();
		await(() -> server.crashReports.stream().skip(reports).anyMatch(report -> report.contains("background thread died")));
		// Across a further 2000 ms after the first 2000 ms idle, the report count must not change,
		// so no duplicate or follow-up reports are sent.
		idle(2000);
		int afterCrash = server.crashReports.size();
		idle(2000);
		assertEquals(afterCrash, server.crashReports.size());
	}

	/**
	 * Sends the connectivity broadcast and waits until the auth key is in preferences.
	 */
	private void handshake() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> app.appState.prefs.getString("prefs_user_auth_key", null) != null);
	}

	/**
	 * Logs in with a raw POST (Volley method 1) instead of the screen, stores the parsed profile
	 * in app state, then returns a freshly loaded API object that carries the new token.
	 */
	private PicsolveApi signIn() throws Exception {
		handshake();
		PicsolveApi api = app.loadUserSettings();
		List<JSONObject> user = new ArrayList<>();
		JSONObject credentials = new JSONObject().put("email", "jane@example.com").put("password", "secret123");
		RequestManager.getInstance().addToRequestQueue(
				api.newJsonRequest(1, PicsolveApi.loginPath, credentials, user::add, e -> fail(e.toString())));
		await(() -> !user.isEmpty());
		app.appState.setProfile(api.parseUser(user.get(0)));
		return app.loadUserSettings();
	}

	/**
	 * Passes real time by polling the clock through the shared wait helper rather than sleeping.
	 */
	private static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() > end);
	}

	private static void await(BooleanSupplier done) {
		ListFeedTest.waitFor(done);
	}
}
