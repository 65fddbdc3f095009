package com.cynetor.picsolve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Handshake and sign-in of the seed user jane (albums 1 and 2) through the app's own requests. */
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
		JSONObject body = new JSONObject().put("email", "jane@example.com").put("password", "secret123");
		RequestManager.getInstance().addToRequestQueue(api.newJsonRequest(1, PicsolveApi.loginPath, body,
				r -> app.appState.setProfile(api.parseUser(r)), e -> { }));
		idleUntil(app.appState::isLoggedIn);
		return app;
	}

	private static Intent next(MenuActivity menu, int entry, Class<?> screen) {
		menu.findViewById(entry).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void signedInStartLandsOnTheMenuWhoseEntriesOpenTheirScreens() throws Exception {
		PicsolveApplication app = signIn();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent start = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), start.getComponent().getClassName());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, start).setup().get();
		assertTrue(menu.hasFragment("AlbumsFragment"));
		idleUntil(() -> app.appState.pendingAlbumId == 1L);

		assertEquals(1L, next(menu, R.id.menu_add_new_photo, CameraActivity.class).getLongExtra("albumId", -1));
		assertEquals("options", next(menu, R.id.menu_help, HelpActivity.class).getStringExtra("layout"));
		next(menu, R.id.menu_what_is_picsolve, IntroActivity.class);
		next(menu, R.id.menu_redeem, RedeemActivity.class);
		next(menu, R.id.menu, RedeemActivity.class);

		menu.findViewById(R.id.menu_profile).performClick();
		assertTrue(menu.progressDialog.isShowing());
		idleUntil(() -> menu.hasFragment("ProfileFragment") && !menu.progressDialog.isShowing());
		menu.findViewById(R.id.menu_albums).performClick();
		idleUntil(() -> menu.hasFragment("AlbumsFragment"));
	}

	@Test
	public void backLeavesOnlyOnASecondPress() throws Exception {
		signIn();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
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
		app.appState.setAuthToken("expired");
		app.loadUserSettings();
		menu.findViewById(R.id.menu_profile).performClick();
		idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(menu.getString(R.string.api_auth_error), ShadowToast.getTextOfLatestToast());
		assertFalse(app.appState.isLoggedIn());
	}
}
