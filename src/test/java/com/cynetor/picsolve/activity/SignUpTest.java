/*
 * Exercises the sign-up screen against the stub server: an account-only sign-up, a sign-up that
 * goes on to claim a pending code, refused input and addresses, and the terms and privacy links.
 * Like the sign-in tests, each test fills the inputs and clicks submit. It then checks a
 * validation toast at once or polls for the asynchronous answer, and restores the shared base URL
 * in finally when it changes it.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.MediaSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends SignTestSupport {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Starts the screen with the given Intent, fills both fields and submits without waiting for
	 * any answer.
	 */
	private SignUpActivity signUp(Intent intent, String email, String password) {
		SignUpActivity signUp = start(SignUpActivity.class, intent);
		fill(signUp, R.id.email_input, email);
		fill(signUp, R.id.password_input, password);
		click(signUp, R.id.sign_up_submit_button);
		return signUp;
	}

	@Test
	public void signUpJustForTheAccountReturnsAndTheNewUserCanSignIn() {
		// With just_sign_up the screen finishes with RESULT_OK once the account exists, with no
		// code claim.
		SignUpActivity signUp = start(SignUpActivity.class, new Intent().putExtra("just_sign_up", true));
		// A single toggle turns marketing on; sharePictures is asserted true without any toggle.
		click(signUp, R.id.marketing_toggle);
		fill(signUp, R.id.email_input, "new@example.com");
		fill(signUp, R.id.password_input, "newpass1");
		click(signUp, R.id.sign_up_submit_button);
		waitFor(signUp::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
		assertTrue(app.appState.isLoggedIn());
		assertTrue(app.appState.profile.marketing);
		assertTrue(app.appState.profile.sharePictures);
		assertEquals("new@example.com", app.appState.getEmail());

		// Signing in with the same credentials proves the account was really created on the
		// server.
		SignInActivity signIn = start(SignInActivity.class, new Intent());
		fill(signIn, R.id.email_input, "new@example.com");
		fill(signIn, R.id.password_input, "newpass1");
		click(signIn, R.id.sign_in_button);
		waitFor(signIn::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
	}

	@Test
	public void signUpWithoutExtrasGoesOnToClaimThePendingCode() {
		// A pending media set that the sign-up without extras is expected to claim.
		app.appState.mediaSet = new MediaSet();
		app.appState.mediaSet.mediaSetId = "23456789";
		SignUpActivity signUp = signUp(new Intent(), "claimer@example.com", "claimer1");
		waitFor(signUp::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
		// The claim path uses whatever user id the server assigned, read back from app state.
		assertTrue(served("POST /users/" + app.appState.getUserId() + "/media-sets/23456789 -> 200"));
		// This code's claim sets park id 2.
		assertEquals(2L, app.appState.mediaSet.parkId);
	}

	@Test
	public void invalidInputKnownAddressAndNoNetworkAreRefused() {
		// The trailing space matters: it matches the sign-up request line "POST /user " and not
		// "POST /user/login" or other /user/ paths.
		long signUps = count("POST /user ");
		SignUpActivity signUp = signUp(new Intent(), "new@", "newpass1");
		assertEquals(signUp.getString(R.string.client_validation_email_invalid), ShadowToast.getTextOfLatestToast());
		signUp = signUp(new Intent(), "new@example.com", "short");
		assertEquals(signUp.getString(R.string.client_validation_short_password), ShadowToast.getTextOfLatestToast());
		assertEquals(signUps, count("POST /user "));

		// This address passes local validation, so the request is sent and the button stays
		// disabled until the already-registered answer enables it again.
		signUp = signUp(new Intent(), "jane@example.com", "secret123");
		assertFalse(signUp.findViewById(R.id.sign_up_submit_button).isEnabled());
		waitForToast(signUp, R.string.api_email_already_registered);
		assertTrue(signUp.findViewById(R.id.sign_up_submit_button).isEnabled());
		assertFalse(signUp.isFinishing());

		String baseUrl = PicsolveApi.baseUrl;
		try {
			PicsolveApi.baseUrl = "https://127.0.0.1:1";
			waitForToast(signUp(new Intent(), "new@example.com", "newpass1"), R.string.api_no_connection);
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
	}

	@Test
	public void termsAndPrivacyLinksOpenTheirHelpPages() {
		SignUpActivity signUp = start(SignUpActivity.class, new Intent());
		// The links are read from the last child of the form that holds the submit button, so this
		// lookup depends on that layout order.
		ViewGroup form = (ViewGroup) signUp.findViewById(R.id.sign_up_submit_button).getParent();
		TextView line = (TextView) form.getChildAt(form.getChildCount() - 1);
		Spanned text = (Spanned) line.getText();
		for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
			link.onClick(line);
			Intent help = shadowOf(signUp).getNextStartedActivity();
			assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
			// The link's own text decides which help layout is expected: text starting with
			// "Terms" maps to terms, anything else to privacy.
			String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
			assertEquals(title.startsWith("Terms") ? "terms" : "privacy", help.getStringExtra("layout"));
		}
		// Exactly two links, so the loop above checked both.
		assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
	}
}
