/*
 * Drives the sign-in and password-reset screens end to end under Robolectric against the stub
 * server, after the shared handshake has stored an auth key. Each test builds a fresh activity,
 * types into its inputs and clicks. It then checks the latest toast at once for local validation,
 * or polls with waitFor for the asynchronous server answer. Some tests point the static
 * PicsolveApi.baseUrl at a closed or silent port and always restore it in finally, because every
 * later test reads that shared field.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Window;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.MediaSet;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignTestSupport {

	/**
	 * Per-test teardown shared with the other test classes; what it resets is defined in
	 * ListFeedTest.
	 */
	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Opens a fresh sign-in screen, fills both fields and submits, then returns without waiting,
	 * so each caller decides whether to assert on a validation toast at once or poll for the
	 * server answer.
	 */
	private SignInActivity signIn(String email, String password) {
		SignInActivity signIn = start(SignInActivity.class, new Intent());
		fill(signIn, R.id.email_input, email);
		fill(signIn, R.id.password_input, password);
		click(signIn, R.id.sign_in_button);
		return signIn;
	}

	@Test
	public void signInStoresTheUserClaimsThePendingCodeAndReturnsOk() {
		// A pending media set with an id must exist before signing in, because the test expects
		// sign-in to go on and claim it by posting to the user's media-sets path.
		app.appState.mediaSet = new MediaSet();
		app.appState.mediaSet.mediaSetId = "12345678";
		SignInActivity signIn = signIn("jane@example.com", "secret123");
		// Checked right after the click, before any answer can arrive: the button stays disabled
		// while the request is in flight.
		assertFalse(signIn.findViewById(R.id.sign_in_button).isEnabled());

		waitFor(signIn::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
		assertTrue(app.appState.isLoggedIn());
		// The same user id, 500, appears in the claim path asserted below.
		assertEquals(Long.valueOf(500), app.appState.getUserId());
		assertTrue(app.appState.hasPassword());
		// The token in app state must equal the one in the API object built by loadUserSettings,
		// so the token has reached the stored settings and not only memory.
		assertEquals(app.appState.profile.authToken, app.loadUserSettings().authToken);
		assertTrue(served("POST /users/500/media-sets/12345678 -> 200"));
		// The claim answer updates the in-memory media set, here giving it park id 1.
		assertEquals(1L, app.appState.mediaSet.parkId);
	}

	@Test
	public void invalidInputIsRefusedBeforeAnyRequestAndUpCloses() {
		// Baseline, because the stub server's request log spans the whole run; the final assert
		// shows none of the four cases sent a login request.
		long logins = count("POST /user/login");
		// Each row pairs with the message at the same index: empty email, email with no domain,
		// empty password, and a five-character password that counts as too short.
		String[][] cases = {{"", "secret123"}, {"jane@", "secret123"}, {"jane@example.com", ""}, {"jane@example.com", "abcde"}};
		int[] messages = {R.string.client_validation_email_required, R.string.client_validation_email_invalid,
				R.string.client_validation_password_required, R.string.client_validation_short_password};
		for (int i = 0; i < cases.length; i++) {
			SignInActivity signIn = signIn(cases[i][0], cases[i][1]);
			assertEquals(signIn.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			// A validation failure leaves the button enabled, unlike a real submit, which disables
			// it.
			assertTrue(signIn.findViewById(R.id.sign_in_button).isEnabled());
			// The Up (home) menu item is sent only once, on the last case, to check that it
			// finishes the screen.
			if (i == cases.length - 1) {
				signIn.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
				assertTrue(signIn.isFinishing());
			}
		}
		assertEquals(logins, count("POST /user/login"));
	}

	@Test
	public void wrongPasswordUnknownUserNoNetworkAndTimeoutShowTheirToasts() throws Exception {
		// A wrong password and an unknown address get different toasts, and the button is enabled
		// again after the failure.
		SignInActivity signIn = signIn("jane@example.com", "wrong-password");
		waitForToast(signIn, R.string.api_invalid_signin);
		assertTrue(signIn.findViewById(R.id.sign_in_button).isEnabled());
		waitForToast(signIn("nobody@example.com", "secret123"), R.string.api_invalid_signin_user);
		// Saved so the finally block can put the shared static URL back for later tests.
		String baseUrl = PicsolveApi.baseUrl;
		// A loopback socket on a free port that nothing ever reads or answers, so a connection can
		// be made but no reply arrives, which drives the timeout path.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// Nothing listens on loopback port 1 here, so the connection is refused and the
			// no-connection toast is expected.
			PicsolveApi.baseUrl = "https://127.0.0.1:1";
			waitForToast(signIn("jane@example.com", "secret123"), R.string.api_no_connection);
			PicsolveApi.baseUrl = "https://127.0.0.1:" + silent.getLocalPort();
			signIn = signIn("jane@example.com", "secret123");
			waitForToast(signIn, R.string.api_request_timeout);
			// A timeout leaves the user on the sign-in screen.
			assertFalse(signIn.isFinishing());
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
	}

	@Test
	public void forgotPasswordOpensResetWhichPostsTheResetForKnownAddressesOnly() {
		SignInActivity signIn = start(SignInActivity.class, new Intent());
		click(signIn, R.id.forgot_password_text);
		// Robolectric records the started Intent instead of launching it, so the test builds the
		// reset screen from that same Intent.
		Intent next = shadowOf(signIn).getNextStartedActivity();
		assertEquals(ResetPassword.class.getName(), next.getComponent().getClassName());
		ResetPassword reset = start(ResetPassword.class, next);

		click(reset, R.id.reset_submit_button);
		assertEquals(reset.getString(R.string.client_validation_email_required), ShadowToast.getTextOfLatestToast());
		fill(reset, R.id.email_input, "jane(at)example.com");
		click(reset, R.id.reset_submit_button);
		assertEquals(reset.getString(R.string.client_validation_email_invalid), ShadowToast.getTextOfLatestToast());
		fill(reset, R.id.email_input, "jane@example.com");
		click(reset, R.id.reset_submit_button);
		// A valid address is submitted, which disables the button until the answer arrives.
		assertFalse(reset.findViewById(R.id.reset_submit_button).isEnabled());
		waitForToast(reset, R.string.client_feedback_password_reset);
		assertTrue(served("POST /user/jane@example.com/user-password-reset-initiate -> 200"));
		fill(reset, R.id.email_input, "nobody@example.com");
		click(reset, R.id.reset_submit_button);
		waitForToast(reset, R.string.activity_reset_email_doesnt_exist);
		// An unknown address re-enables the button so the user can try again.
		assertTrue(reset.findViewById(R.id.reset_submit_button).isEnabled());
		// Clears the toast history so the next wait cannot be satisfied by the identical toast
		// from the previous submission.
		ShadowToast.reset();
		// An address containing a percent sequence is expected to be answered as unknown too.
		fill(reset, R.id.email_input, "ja%6Ee@example.com");
		click(reset, R.id.reset_submit_button);
		waitForToast(reset, R.string.activity_reset_email_doesnt_exist);
	}

	@Test
	public void backCancelsThePendingReset() {
		ResetPassword reset = start(ResetPassword.class, new Intent());
		fill(reset, R.id.email_input, "jane@example.com");
		click(reset, R.id.reset_submit_button);
		// Back is pressed while the reset request is still pending; the activity's pendingRequest
		// field then shows it was canceled.
		reset.onBackPressed();
		assertTrue(reset.pendingRequest.isCanceled());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void facebookSignsUpANewUserAndSignsHimInAgainLater() {
		// Static user that the Facebook Request hands to this flow; it is cleared in finally
		// together with the active session, since both are static and would leak into later tests.
		Request.meUser = Request.newUser("4242", "Sam", "Lee", "sam@example.com");
		try {
			SignInActivity signIn = start(SignInActivity.class, new Intent());
			click(signIn, R.id.sign_up_button);
			waitFor(signIn::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
			// The Facebook id is stored under its own preference key.
			assertEquals("4242", app.appState.prefs.getString("prefs_user_fb_id", null));
			assertEquals("sam@example.com", app.appState.getEmail());
			assertTrue(app.appState.isLoggedIn());

			// Second run for the same user: with openMenuOnSuccess set, a successful sign-in also
			// starts MenuActivity.
			signIn = start(SignInActivity.class, new Intent());
			signIn.openMenuOnSuccess = true;
			click(signIn, R.id.sign_up_button);
			SignInActivity second = signIn;
			waitFor(second::isFinishing);
			assertEquals(MenuActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		} finally {
			Request.meUser = null;
			Session.setActiveSession(null);
		}
	}

	@Test
	public void facebookWithoutNetworkOrWithAFailedSessionShowsAnErrorAndReenablesTheButtons() {
		SignInActivity signIn = start(SignInActivity.class, new Intent());
		// With no active network the click fails before any Facebook session is opened, which the
		// null active session below confirms.
		shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(signIn, R.id.sign_up_button);
		assertEquals(signIn.getString(R.string.api_no_connection), ShadowToast.getTextOfLatestToast());
		assertTrue(signIn.findViewById(R.id.sign_up_button).isEnabled());
		assertNull(Session.getActiveSession());

		// Buttons are disabled by hand to mimic a login in progress, so the final assert shows
		// that the error path enables them again.
		signIn.disableButtons();
		// Calls the session callback directly with a CLOSED state and an exception; the error
		// listener turns this into the generic error toast.
		new FacebookSessionCallback(signIn, signIn.createSignInErrorListener(true))
				.call(new Session.Builder(signIn).build(), SessionState.CLOSED, new Exception("permission denied"));
		assertEquals(signIn.getString(R.string.api_generic_error), ShadowToast.getTextOfLatestToast());
		assertTrue(signIn.findViewById(R.id.sign_up_button).isEnabled());
	}
}
