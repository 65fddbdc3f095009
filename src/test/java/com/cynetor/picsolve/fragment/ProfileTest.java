/*
 * Robolectric tests of the profile screen reached from the menu: the shown name, points and photo,
 * replacing the photo by camera, gallery or Facebook, removing it, and signing out. openProfile
 * fills the static app and menu fields, which the other helpers and SettingsTest (through static
 * imports) read, so it must run first in every test. Photo changes travel as activity results: the
 * fragment starts an activity for result, the test plays that activity's part, then crop() runs
 * CropImage and hands its result back to the menu. served() reads the stub server's request log to
 * prove which calls were made.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.activity.ListFeedTest;
import org.junit.After;
import static com.cynetor.picsolve.activity.MenuTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.activity.MenuTest;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.stub.StubServer;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Rewritten by every openProfile call and shared with SettingsTest.
	 */
	static PicsolveApplication app;
	static MenuActivity menu;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/** Signs jane in (storing her password as the sign-in screen does) and opens the profile from the menu. */
	static ProfilePhotoFragment openProfile() throws Exception {
		app = MenuTest.signIn();
		// The account settings form checks an entered old password against this value, as
		// SettingsTest shows with "secret123".
		app.appState.setPassword("secret123");
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.menu_profile).performClick();
		// The fragment is not yet present right after the click, hence the wait.
		idleUntil(() -> menu.hasFragment("ProfileFragment"));
		return (ProfilePhotoFragment) menu.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
	}

	static boolean served(String line) {
		// A prefix match: "GET /4321/picture" accepts any status, while adding " -> 200" pins it;
		// the log holds every request made since it was last cleared.
		return StubServer.ensureStarted().requests.stream().anyMatch(request -> request.startsWith(line));
	}

	private static File picture(File file, int width, int height) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	private static void choose(String option) throws Exception {
		menu.findViewById(R.id.photoView).performClick();
		idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("ProfilePictureDialogFragment") != null);
		AlertDialog dialog = (AlertDialog) ((OptionsDialogFragment) menu.getSupportFragmentManager()
				.findFragmentByTag("ProfilePictureDialogFragment")).getDialog();
		// Every item equal to the label is clicked; if none matches, nothing is clicked and the
		// later waits or assertions fail.
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			if (option.equals(dialog.getListView().getItemAtPosition(i))) {
				shadowOf(dialog).clickOnItem(i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the crop activity on what the fragment started and hands its result back. */
	private static void crop() {
		IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), started.intent.getComponent().getClassName());
		// Only create() is needed: CropImage does its work in onCreate and has set its result and
		// finished by the time create returns.
		CropImage crop = Robolectric.buildActivity(CropImage.class, started.intent).create().get();
		shadowOf(menu).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}

	private static Bitmap shownPhoto() {
		BitmapDrawable drawable = (BitmapDrawable) ((ImageView) menu.findViewById(R.id.photoView)).getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	@Test
	public void profileShowsNameAndPointsAndTheStoredPhoto() throws Exception {
		((PicsolveApplication) RuntimeEnvironment.getApplication()).appState
				.setPhotoPath(picture(File.createTempFile("stored", ".jpg"), 40, 40).getPath());
		openProfile();
		assertEquals("Jane Doe", ((TextView) menu.findViewById(R.id.nameView)).getText().toString());
		assertEquals("0", ((TextView) menu.findViewById(R.id.pointsView)).getText().toString());
		assertEquals(40, shownPhoto().getWidth());
	}

	@Test
	public void takenOrPickedPhotoIsCroppedShownStoredAndRemovable() throws Exception {
		ProfilePhotoFragment profile = openProfile();
		choose("Take photo");
		IntentForResult camera = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		// The test plays the camera: it writes a 400×300 picture to the output Uri the fragment
		// supplied and answers RESULT_OK with no data.
		picture(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()), 400, 300);
		shadowOf(menu).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop();
		// Only scaling can turn 400×300 into 250×250, so the fragment must pass outputX and
		// outputY of 250 to the crop activity.
		assertEquals(250, shownPhoto().getWidth());
		assertEquals(250, shownPhoto().getHeight());
		File stored = new File(app.appState.getPhotoPath());
		// A later crop rewrites this same stored path, which the check after the gallery pick
		// reads again.
		assertEquals("500.jpg", stored.getName());
		assertEquals(250, BitmapFactory.decodeFile(stored.getPath()).getWidth());

		choose("Choose photo");
		IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals("android.intent.action.PICK", pick.intent.getAction());
		File picked = picture(File.createTempFile("picked", ".jpg"), 100, 300);
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// A picked image is first copied byte for byte into the fragment's temp file, ahead of
		// cropping.
		assertEquals(picked.length(), profile.tempPhotoFile.length());
		crop();
		assertEquals(250, BitmapFactory.decodeFile(stored.getPath()).getHeight());

		choose("Remove photo");
		assertNull(app.appState.getPhotoPath());
		assertFalse(stored.exists());
		assertNull(shownPhoto());
		choose("Remove photo");
		assertEquals("nothing to remove", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookPictureIsDownloadedThenCropped() throws Exception {
		ProfilePhotoFragment profile = openProfile();
		choose("Import from Facebook");
		assertEquals(menu.getString(R.string.api_fb_import_photo), ShadowToast.getTextOfLatestToast());

		app.appState.prefs.edit().putString("prefs_user_fb_id", "4321").commit();
		choose("Import from Facebook");
		// The download runs in the background; the crop activity being started marks its end.
		idleUntil(() -> shadowOf(menu).peekNextStartedActivityForResult() != null);
		assertTrue(served("GET /4321/picture"));
		// The temp file holds the server's picture, 300 pixels wide, before it is cropped to 250.
		assertEquals(300, BitmapFactory.decodeFile(profile.tempPhotoFile.getPath()).getWidth());
		crop();
		assertEquals(250, shownPhoto().getWidth());
	}

	@Test
	public void signOutEndsTheSessionAndShowsTheSplash() throws Exception {
		openProfile();
		menu.findViewById(R.id.signOutButton).performClick();
		assertFalse(menu.findViewById(R.id.signOutButton).isEnabled());
		idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertTrue(served("POST /user/logout -> 200"));
		assertEquals(SplashActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(app.appState.isLoggedIn());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void signOutWithAnExpiredSessionFinishesAndReenablesTheButton() throws Exception {
		openProfile();
		// The token is changed and the settings reloaded; the stub server answers the logout that
		// follows with 403.
		app.appState.setAuthToken("expired");
		app.loadUserSettings();
		menu.findViewById(R.id.signOutButton).performClick();
		// Unlike a successful sign-out, the button is enabled again, the session is flagged
		// expired and the menu still finishes.
		idleUntil(() -> menu.findViewById(R.id.signOutButton).isEnabled());
		assertTrue(served("POST /user/logout -> 403"));
		assertTrue(app.appState.sessionExpired);
		assertTrue(menu.isFinishing());
	}
}
