/*
 * Robolectric tests of MenuActivity: the splash-to-menu start, the menu entries and their screens,
 * and logout when the profile's session has expired. Its signIn waits on app state rather than on
 * replies, and expireSession ends the session on the server through the app's logout request. The
 * idle, idleUntil, started and next helpers wrap looper advancing and the check of which activity
 * was started; IntroHelpTest also uses started.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.PrefsStore;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.model.Account;
import com.cynetor.picsolve.stub.StubServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/**
	 * Advances only the main looper's clock, with no real waiting, so network replies still in
	 * flight may not arrive.
	 */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void idleUntil(BooleanSupplier done) throws Exception {
		ListFeedTest.waitFor(done);
	}

	/** Handshake and sign-in of jane (albums 1 and 2) through the app's own requests. */
	public static PicsolveApplication signIn() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		PrefsStore.cachedUser = null;
		PicsolveApi.requestHandshake(r -> {
			Account account = PicsolveApi.parseAccount(r);
			app.appState.setUserId(account.userId);
			app.appState.setApiKey(account.apiKey);
		}, e -> { });
		idleUntil(() -> app.appState.prefs.contains("prefs_user_auth_key"));
		PicsolveApi api = app.loadUserSettings();
		api.cache.getWritableDatabase().delete("Responses", null, null);
		JSONObject body = new JSONObject().put("email", "jane@example.com").put("password", "secret123");
		RequestManager.getInstance().addToRequestQueue(api.newJsonRequest(1, PicsolveApi.loginPath, body,
				r -> app.appState.setProfile(api.parseUser(r)), e -> { }));
		idleUntil(app.appState::isLoggedIn);
		return app;
	}

	/** Ends the session on the server, as an expired token would. */
	public static void expireSession(PicsolveApplication app) throws Exception {
		// Success and error both set done, so the wait ends whichever way the logout goes.
		AtomicBoolean done = new AtomicBoolean();
		RequestManager.getInstance().addToRequestQueue(app.loadUserSettings().newStringRequest(1, PicsolveApi.logoutPath,
				r -> done.set(true), e -> done.set(true)));
		idleUntil(done::get);
	}

	/**
	 * Takes the next started intent and checks its target class; a started activity must be
	 * pending.
	 */
	public static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static Intent next(MenuActivity menu, int entry, Class<?> screen) {
		menu.findViewById(entry).performClick();
		return started(menu, screen);
	}

	@Test
	public void signedInStartLandsOnTheMenuWhoseEntriesOpenTheirScreens() throws Exception {
		PicsolveApplication app = signIn();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, started(splash, MenuActivity.class)).setup().get();
		idleUntil(() -> app.appState.pendingAlbumId == 1L);

		assertEquals(1L, next(menu, R.id.menu_add_new_photo, CameraActivity.class).getLongExtra("albumId", -1));
		assertEquals("options", next(menu, R.id.menu_help, HelpActivity.class).getStringExtra("layout"));
		next(menu, R.id.menu_what_is_picsolve, IntroActivity.class);
		next(menu, R.id.menu_redeem, RedeemActivity.class);
		next(menu, R.id.menu, RedeemActivity.class);

		menu.findViewById(R.id.menu_profile).performClick();
		idleUntil(() -> menu.hasFragment("ProfileFragment") && !menu.progressDialog.isShowing());
		menu.findViewById(R.id.menu_albums).performClick();
		idleUntil(() -> menu.hasFragment("AlbumsFragment"));

		menu.onBackPressed();
		assertEquals(menu.getString(R.string.activity_menu_back_pressed_message), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void profileWithAnExpiredTokenLogsOut() throws Exception {
		PicsolveApplication app = signIn();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		idleUntil(() -> app.appState.pendingAlbumId == 1L);
		expireSession(app);
		// with a cached profile the profile screen would replace the albums, whose end cancels the profile request
		app.loadUserSettings().cache.getWritableDatabase().delete("Responses", null, null);
		menu.findViewById(R.id.menu_profile).performClick();
		idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
		started(menu, SplashActivity.class);
		assertEquals(menu.getString(R.string.api_auth_error), ShadowToast.getTextOfLatestToast());
	}
}
