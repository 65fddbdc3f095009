/*
 * Robolectric tests of the redeem screen, run against the shared stub server that is started once
 * per class. Each test builds a fresh RedeemActivity and waits until the app has stored an auth
 * key, which marks the handshake as done. Only then does it type or scan a code. Helpers reach
 * views through the activity's first fragment and its pager, block on ListFeedTest.waitFor until
 * background replies are handled, and read the stub server's request log. Tests that point
 * PicsolveApi.baseUrl or the Facebook statics elsewhere restore them in finally blocks, because
 * those statics outlive a test.
 */
package com.cynetor.picsolve;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.picsolve.activity.ListFeedTest;
import com.cynetor.picsolve.activity.HelpActivity;
import com.cynetor.picsolve.activity.IntroActivity;
import com.cynetor.picsolve.activity.ListFeedActivity;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.activity.QRCodeCaptureActivity;
import com.cynetor.picsolve.activity.RedeemActivity;
import com.cynetor.picsolve.activity.SignInActivity;
import com.cynetor.picsolve.activity.SignUpActivity;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.fragment.AccountFragment;
import com.cynetor.picsolve.stub.StubServer;
import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	private RedeemActivity activity;
	private PicsolveApplication app;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void openRedeem() {
		// setup() takes the activity through create, start and resume, so the redeem fragment and
		// its pager exist before any test touches them.
		activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		app = (PicsolveApplication) activity.getApplication();
		// Waiting for the auth key keeps every test from starting before the handshake reply has
		// been stored in prefs.
		waitFor(() -> app.appState.prefs.contains("prefs_user_auth_key"));
	}

	@Test
	public void openingDoesTheHandshakeAndLetsTheSocketStart() {
		// The fragment's api must carry the same id and key the handshake stored, so both are
		// compared with prefs.
		PicsolveApi api = ((com.cynetor.picsolve.fragment.BaseFragment) redeemFragment()).api;
		assertEquals(app.appState.prefs.getString("prefs_user_auth_id", null), api.userId);
		assertEquals(app.appState.prefs.getString("prefs_user_auth_key", null), api.apiKey);
		// The socket start is checked through the server log, where a 101 reply is the accepted
		// WebSocket upgrade.
		waitFor(() -> served("WS /streaming/subscribe -> 101"));
	}

	@Test
	public void typedCodeShowsItsPhotosOnPageOne() {
		// File.length returns 0 for a missing file, so deleting first means the last assertion
		// passes only if this lookup wrote the preview again.
		new File("/sdcard/redeem.png").delete();
		showPhotos("12345678");
		assertEquals("Lakeside Park", text(R.id.redeem_title_text));
		assertTrue(text(R.id.redeem_date_text).contains("2014"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.multiple_photos_text).getVisibility());
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
		assertTrue(new File("/sdcard/redeem.png").length() > 0);
	}

	@Test
	public void lookupErrorsShowTheirMessages() throws Exception {
		type("99999999");
		// An unknown code only shows a toast and leaves the pager on page 0.
		waitFor(() -> "Unknown code".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, pager().getCurrentItem());
		String baseUrl = PicsolveApi.baseUrl;
		// Port 0 takes a free loopback port. The socket never accepts, so connections sit in its
		// backlog and get no reply. Port 1, where nothing listens, is refused instead, and the two
		// cases must give different toasts.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			PicsolveApi.baseUrl = "https://127.0.0.1:1";
			type("12345678");
			waitFor(() -> activity.getString(R.string.error_redeem_no_network).equals(ShadowToast.getTextOfLatestToast()));
			PicsolveApi.baseUrl = "https://127.0.0.1:" + silent.getLocalPort();
			type("12345678");
			waitFor(() -> activity.getString(R.string.api_generic_error).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// baseUrl is static and shared by every test in the JVM, so it is put back even when
			// an assertion fails.
			PicsolveApi.baseUrl = baseUrl;
		}
		assertEquals(0, pager().getCurrentItem());
	}

	@Test
	public void notMeGoesBackAndRedeemWithoutUserAsksForSignIn() {
		showPhotos("12345678");
		// "Not me" on the photos page returns to page 0, drops the looked-up media set and logs
		// its analytics event.
		activity.findViewById(R.id.back_button).performClick();
		assertEquals(0, pager().getCurrentItem());
		assertNull(app.appState.mediaSet);
		assertTrue(app.analyticsTracker.events.contains("Redemption/Verify/Not me"));
		// Moving back to page 1 by hand still shows the plural text after the media set is
		// cleared.
		pager().setCurrentItem(1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.multiple_photos_text).getVisibility());
		pager().setCurrentItem(0);
		showPhotos("12345678");
		// With no signed-in user, redeem moves to page 2, the account page, instead of redeeming.
		activity.findViewById(R.id.redeem_button).performClick();
		assertEquals(2, pager().getCurrentItem());
	}

	@Test
	public void accountPageStartsSignInAndSignUpThenRedeemsThePendingCode() throws Exception {
		showPhotos("12345678");
		activity.findViewById(R.id.redeem_button).performClick();
		View page = accountPage(false);
		page.findViewById(R.id.button_sign_up).performClick();
		// Codes 2 and 3 are the ones the fragment passed; assertStartedForResult strips the
		// fragment's bits.
		assertStartedForResult(SignUpActivity.class, 2);
		page.findViewById(R.id.button_sign_in).performClick();
		IntentForResult signIn = assertStartedForResult(SignInActivity.class, 3);

		// Sign-in is done directly against the stub's login path rather than through
		// SignInActivity, and the profile from the reply is stored in app state.
		JSONObject jane = new JSONObject().put("email", "jane@example.com").put("password", "secret123");
		PicsolveApi api = app.loadUserSettings();
		RequestManager.getInstance().addToRequestQueue(api.newJsonRequest(1, PicsolveApi.loginPath, jane,
				response -> app.appState.setProfile(api.parseUser(response)), null));
		waitFor(() -> app.appState.isLoggedIn());
		app.loadUserSettings();
		// RESULT_OK is delivered only after the profile is stored and the settings are reloaded;
		// it makes the activity redeem the pending code.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

		Intent album = waitForStarted(ListFeedActivity.class);
		assertEquals(1L, album.getLongExtra("albumId", 0));
		// The redeem POST goes to user 500 and code 12345678, and the feed opens album 1.
		assertTrue(served("POST /users/500/media-sets/12345678 -> 200"));
	}

	@Test
	public void facebookOnTheAccountPageSignsUpAndRedeems() {
		// meUser is static, so it and the active Facebook session are cleared in finally and no
		// later test inherits them.
		Request.meUser = Request.newUser("777", "Sam", "Lee", "sam@example.com");
		try {
			showPhotos("12345678");
			activity.findViewById(R.id.redeem_button).performClick();
			accountPage(false).findViewById(R.id.button_facebook_sign_in).performClick();
			// The Facebook tap sets redeemRequested, so a successful sign-up goes on to redeem the
			// shown code.
			assertTrue(activity.redeemRequested);
			assertEquals(1L, waitForStarted(ListFeedActivity.class).getLongExtra("albumId", 0));
		} finally {
			Request.meUser = null;
			Session.setActiveSession(null);
		}
	}

	@Test
	public void codePageLinksOpenTheirScreensAndAScannedCodeIsChecked() {
		activity.findViewById(R.id.what_is_button).performClick();
		assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.fade_in_overlay, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		activity.findViewById(R.id.help_button).performClick();
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("options", help.getStringExtra("layout"));

		activity.findViewById(R.id.sign_in_link).performClick();
		// Links on the code page also start activities from the fragment, so codes 1 and 1000 are
		// checked after masking.
		IntentForResult signIn = assertStartedForResult(SignInActivity.class, 1);
		activity.findViewById(R.id.qr_button).performClick();
		IntentForResult scan = assertStartedForResult(QRCodeCaptureActivity.class, 1000);
		assertTrue(app.analyticsTracker.events.contains("Redemption/Dashboard/Code scan"));
		// A scan result carries the code under SCAN_RESULT and is looked up like a typed code,
		// which moves the pager to page 1.
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "34567890"));
		waitFor(() -> pager().getCurrentItem() == 1);
		assertEquals("Harbour Splash", text(R.id.redeem_title_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.single_photo_text).getVisibility());

		activity.findViewById(R.id.sign_up_link).performClick();
		// The sign-up link jumps to page 3, the account page that was given arguments and shows
		// page number 2.
		assertEquals(3, pager().getCurrentItem());
		assertEquals("2", ((TextView) accountPage(true).findViewById(R.id.page_number)).getText().toString());
		// The earlier sign-in returns RESULT_OK with no pending redeem, so the activity opens
		// MenuActivity and finishes.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
		assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private Fragment redeemFragment() {
		return activity.getSupportFragmentManager().getFragments().get(0);
	}

	private View accountPage(boolean withArguments) {
		for (Fragment page : redeemFragment().getChildFragmentManager().getFragments()) {
			// Both account pages live in the child fragment manager and are told apart only by
			// whether arguments were set.
			if (page instanceof AccountFragment && (page.getArguments() != null) == withArguments) {
				return page.getView();
			}
		}
		throw new AssertionError("no account page");
	}

	private ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.redeem_pager);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(String code) {
		ViewGroup digits = (ViewGroup) activity.findViewById(R.id.code_digits);
		// Each setText goes into whichever box has focus, so the loop relies on the activity
		// moving focus on after each digit; for 12345678, eight digits are written one after
		// another.
		digits.getChildAt(0).requestFocus();
		for (char digit : code.toCharArray()) {
			((EditText) digits.findFocus()).setText(String.valueOf(digit));
		}
	}

	private void showPhotos(String code) {
		type(code);
		// Page 1 is the photos page, so reaching it means the lookup succeeded.
		waitFor(() -> pager().getCurrentItem() == 1);
	}

	private IntentForResult assertStartedForResult(Class<?> type, int requestCode) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		// Support fragments put their index in the upper 16 bits of the request code, so masking
		// with 0xffff leaves the code the fragment asked for; 0x10003 becomes 3.
		assertEquals(requestCode, started.requestCode & 0xffff);
		return started;
	}

	private Intent waitForStarted(Class<?> type) {
		// The one-element array lets the lambda keep the intent it popped; intents for other
		// activities popped while polling are discarded.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
				&& type.getName().equals(started[0].getComponent().getClassName()));
		return started[0];
	}

	private static boolean served(String line) {
		// A prefix match is used, so log lines with more text after the status still count.
		return StubServer.ensureStarted().requests.stream().anyMatch(request -> request.startsWith(line));
	}

	private static void waitFor(BooleanSupplier done) {
		ListFeedTest.waitFor(done);
	}
}
