/*
 * Robolectric tests of the account settings screen opened from the profile's account details
 * button: the prefilled and validated details form, the password change form, the language choice
 * and a save with an expired session. Before each test the stub server's request log is cleared
 * and ProfileTest.openProfile signs in again, so the static app, menu and served helpers imported
 * from ProfileTest see only this test's state and requests. Results are judged by the toast each
 * submit produces and by the request lines the stub server logged.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.activity.ListFeedTest;
import org.junit.After;
import static com.cynetor.picsolve.activity.MenuTest.idleUntil;
import static com.cynetor.picsolve.fragment.ProfileTest.app;
import static com.cynetor.picsolve.fragment.ProfileTest.menu;
import static com.cynetor.picsolve.fragment.ProfileTest.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.AccountSettingsActivity;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.security.PasswordEncoder;
import com.cynetor.picsolve.stub.StubServer;
import com.cynetor.picsolve.widget.CustomInput;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Built afresh before each test from the intent the profile screen started.
	 */
	private AccountSettingsActivity settings;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void openAccountDetails() throws Exception {
		// Cleared first because served() matches a prefix anywhere in the log, so an earlier
		// test's PUT would otherwise satisfy or break the checks that none was sent.
		StubServer.ensureStarted().requests.clear();
		ProfileTest.openProfile();
		menu.findViewById(R.id.accountDetailsButton).performClick();
		// The activity is started for result but not run by Robolectric, so it is built here from
		// the captured intent.
		Intent details = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(AccountSettingsActivity.class.getName(), details.getComponent().getClassName());
		settings = Robolectric.buildActivity(AccountSettingsActivity.class, details).setup().get();
	}

	private CustomInput input(int id) {
		return (CustomInput) settings.findViewById(id);
	}

	private void submit(int button, int message) throws Exception {
		// Resetting first keeps an earlier toast with the same text from ending the wait before
		// this click's response arrives.
		ShadowToast.reset();
		settings.findViewById(button).performClick();
		idleUntil(() -> settings.getString(message).equals(ShadowToast.getTextOfLatestToast()));
	}

	private void changePassword(String old, String fresh, String confirm, int message) throws Exception {
		input(R.id.remember_password_input).setText(old);
		input(R.id.new_password_input).setText(fresh);
		input(R.id.confirm_password_input).setText(confirm);
		submit(R.id.submit_button, message);
	}

	@Test
	public void accountDetailsArePrefilledValidatedAndSaved() throws Exception {
		assertEquals("Jane", input(R.id.first_name_input).getText());
		assertEquals("Doe", input(R.id.last_name_input).getText());
		assertEquals("jane@example.com", input(R.id.settings_email_input).getText());
		assertTrue(((CheckBox) settings.findViewById(R.id.share_pictures_check)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.marketing_check)).isChecked());

		// A malformed address is refused on the device: the toast appears and no PUT reaches the
		// server.
		input(R.id.settings_email_input).setText("jane.example.com");
		submit(R.id.save_button, R.string.client_validation_email_invalid);
		assertFalse(served("PUT /users/500"));

		input(R.id.settings_email_input).setText("jane@example.com");
		input(R.id.first_name_input).setText("Janet");
		// Clicking the box flips marketing from false to true; share pictures is left on and must
		// still be on after the save.
		settings.findViewById(R.id.marketing_check).performClick();
		submit(R.id.save_button, R.string.client_feedback_account_updated);
		assertTrue(served("PUT /users/500 -> 200"));
		assertEquals("Janet", app.appState.profile.firstName);
		assertTrue(app.appState.profile.marketing);
		assertTrue(app.appState.profile.sharePictures);
		assertTrue(settings.findViewById(R.id.save_button).isEnabled());
	}

	@Test
	public void saveWithAnExpiredSessionEndsIt() throws Exception {
		// With a token the stub server refuses, the save gets 403, the session is flagged expired
		// and the screen closes.
		app.appState.setAuthToken("expired");
		app.loadUserSettings();
		settings.findViewById(R.id.save_button).performClick();
		idleUntil(() -> settings.isFinishing());
		assertTrue(served("PUT /users/500 -> 403"));
		assertTrue(app.appState.sessionExpired);
	}

	@Test
	public void passwordChangeChecksItsFieldsThenStoresTheNewPassword() throws Exception {
		settings.findViewById(R.id.change_password_button).performClick();
		// The password form takes the place of the details form, so the wait ends when its submit
		// button exists.
		idleUntil(() -> settings.findViewById(R.id.submit_button) != null);
		// Each bad case stops at its own message, checked in this order: empty new fields, an old
		// password that is too short, a wrong old password, then new passwords that differ; none
		// reaches the server.
		changePassword("secret123", "", "", R.string.client_validation_details_missing);
		changePassword("short", "newpass1", "newpass1", R.string.client_validation_short_password);
		changePassword("wrong1234", "newpass1", "newpass1", R.string.client_validation_password_invalid);
		changePassword("secret123", "newpass", "newpass1", R.string.client_validation_passwords_must_match);
		assertFalse(served("PUT /users/500"));

		changePassword("secret123", "newpass1", "newpass1", R.string.client_feedback_password_update);
		assertTrue(served("PUT /users/500 -> 200"));
		String stored = app.appState.prefs.getString("prefs_user_password", null);
		// The stored value must verify against the new password while holding neither it nor its
		// Base64 form.
		assertTrue(PasswordEncoder.matches("newpass1", stored));
		assertFalse(stored.contains("newpass1") || stored.contains(Base64.encodeToString("newpass1".getBytes(), Base64.NO_WRAP)));
		assertEquals("", input(R.id.remember_password_input).getText());
		// Back returns from the password form to the details form.
		settings.onBackPressed();
		assertTrue(settings.findViewById(R.id.save_button) != null && settings.findViewById(R.id.submit_button) == null);
	}

	@Test
	public void languageIsStoredSentAndReopensTheMenu() throws Exception {
		settings.findViewById(R.id.language_button).performClick();
		idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("SelectLanguageDialogFragment") != null);
		ListView languages = (ListView) ((LanguageDialogFragment) settings.getSupportFragmentManager()
				.findFragmentByTag("SelectLanguageDialogFragment")).getDialog().findViewById(R.id.list_view);
		assertEquals("Deutsch", languages.getItemAtPosition(4));
		// Position 4 is Deutsch; the click stores "de", switches the application's locale, sets
		// acceptLanguage in the loaded user settings and reopens the menu with
		// FLAG_ACTIVITY_CLEAR_TOP.
		languages.performItemClick(null, 4, 4);

		assertEquals("de", app.appState.prefs.getString("prefs_locale", null));
		assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());
		assertEquals("de", app.loadUserSettings().acceptLanguage);
		Intent reopen = shadowOf(settings).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), reopen.getComponent().getClassName());
		assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// A menu built from that intent resolves its resources in German.
		assertEquals("de", Robolectric.buildActivity(MenuActivity.class, reopen).setup().get()
				.getResources().getConfiguration().locale.getLanguage());
	}
}
