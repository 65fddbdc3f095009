/*
 * Robolectric tests of DetailActivity, the single-photo screen. Before each test a session is
 * signed in, the album 2 feed is opened, its first row's image is tapped, and DetailActivity is
 * built from the intent the feed started. open() then waits until the progress view is no longer
 * visible, so each test starts from a finished photo load. The tests drive the screen with
 * synthetic touches, menu clicks and direct callback calls, then check views, toasts, the activity
 * result and the cached rotation. Polling, sign-in, feed opening and per-test cleanup all come
 * from ListFeedTest.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.TimeoutError;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.StorageHelper;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Photo;
import com.cynetor.picsolve.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * NATIVE graphics mode makes Robolectric draw with real graphics, which the drawable-size and
 * image-matrix assertions below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {

	@After
	public void cleanUpTest() {
		// Cancels queued requests and resets the server so nothing from this test answers into the
		// next one.
		ListFeedTest.cleanUp();
	}

	/**
	 * The intent the feed started; open() reuses it so several DetailActivity instances can show
	 * the same photo, and the delete test hands it back to the feed with the result.
	 */
	private Intent detailIntent;
	private ListFeedActivity feed;
	/**
	 * Replaced by later open() calls in the error tests, so helpers such as waitForToast always
	 * look at the newest screen.
	 */
	private DetailActivity detail;
	private PicsolveApplication app;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/** Jane's album 2 feed, its first photo (2001, "Summit Drop") tapped open. */
	@Before
	public void openDetail() throws Exception {
		// Saving needs mounted storage; the save test later switches this to unmounted for its
		// second half.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new ListFeedTest().signIn();
		feed = ListFeedTest.openFeed(2);
		// Tapping the image of the first visible row is what makes the feed start DetailActivity;
		// the next line collects that intent.
		ListFeedTest.row(feed, 0).findViewById(R.id.media_image).performClick();
		detailIntent = shadowOf(feed).getNextStartedActivity();
		detail = open();
		app = detail.application;
	}

	/**
	 * setup() runs the activity through create, start and resume; the wait ends once the progress
	 * view is hidden, whether the load succeeded or failed.
	 */
	private DetailActivity open() throws InterruptedException {
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
		ListFeedTest.waitFor(() -> activity.progressView.getVisibility() != View.VISIBLE);
		return activity;
	}

	/**
	 * Builds one touch event from x,y pairs, one pointer per pair with ids 0, 1, and so on; four
	 * floats give two pointers, and integer division drops an unpaired trailing value. Down time
	 * and event time are both now, with touchscreen as the source.
	 */
	private static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/**
	 * Reads the nine values of the view's image matrix; the view must be an ImageView or the cast
	 * fails.
	 */
	private static float[] matrix(View view) {
		float[] values = new float[9];
		((android.widget.ImageView) view).getImageMatrix().getValues(values);
		return values;
	}

	/**
	 * The menu item only opens a confirmation dialog; clicking the positive button of the latest
	 * dialog is what starts the delete request.
	 */
	private static void confirmDelete(DetailActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.menu_delete);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private void waitForToast(int message) throws InterruptedException {
		// Polls until the latest toast shows exactly that string resource.
		ListFeedTest.waitFor(() -> detail.getString(message).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void photoShowsTogglesTheBarAndZoomsAndDrags() {
		View photo = detail.photoView;
		assertEquals(View.INVISIBLE, detail.errorView.getVisibility());
		assertEquals(640, detail.photoView.getDrawable().getIntrinsicWidth());
		// The container is expected to be sized to the displayed image's width.
		assertEquals(detail.photoView.getImageWidth(), detail.photoContainer.getWidth());

		// A down followed by an up at the same point acts as a tap and hides the bar.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		assertTrue(detail.actionBarHidden);
		assertFalse(detail.getSupportActionBar().isShowing());
		photo.performClick();
		assertFalse(detail.actionBarHidden);

		float scale = matrix(photo)[Matrix.MSCALE_X];
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 150));
		// Pointer index 1 is shifted into the action's index bits, marking the second finger as
		// the one that went down.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 150, 260, 150));
		for (int step = 1; step <= 5; step++) {
			// Each step moves both fingers 10 px outward, so after five steps they sit at 10 and
			// 310.
			photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60 - 10 * step, 150, 260 + 10 * step, 150));
		}
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 150, 310, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 150));
		assertTrue(matrix(photo)[Matrix.MSCALE_X] > scale);

		float x = matrix(photo)[Matrix.MTRANS_X];
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 150));
		// The 0.01 tolerance allows for float rounding in the matrix.
		assertEquals(x + 20, matrix(photo)[Matrix.MTRANS_X], 0.01);
	}

	@Test
	public void rotateTurnsThePhotoAndTheFeedKeepsTheAngle() throws Exception {
		shadowOf(detail).clickMenuItem(R.id.menu_rotate);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		assertEquals(480, detail.photoView.getDrawable().getIntrinsicWidth());
		assertEquals(90, detail.rotation);
		assertEquals(Integer.valueOf(90), app.loadUserSettings().cache.getRotations(app.appState.getUserId()).get(2001L));
		ListFeedActivity feed = ListFeedTest.openFeed(2);
		assertEquals(90, ((Photo) feed.adapter.getItem(0)).rotation);
	}

	@Test
	public void deleteAsksThenDeletesThePhotoFromTheAlbum() throws Exception {
		confirmDelete(detail);
		ListFeedTest.waitFor(detail::isFinishing);

		assertEquals(detail.getString(R.string.api_photo_deleted_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("deleted", false));
		assertTrue(app.analyticsTracker.events.contains("Photo/Remove/Removed"));
		shadowOf(feed).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		ListFeedTest.waitFor(() -> feed.adapter.getCount() == 1);
	}

	@Test
	public void deleteErrorsFollowTheirCallbacks() throws Exception {
		confirmDelete(detail);
		ListFeedTest.waitFor(detail::isFinishing);
		detail = open();
		confirmDelete(detail);
		waitForToast(R.string.api_photo_deleted);
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());

		String baseUrl = PicsolveApi.baseUrl;
		// Nothing listens on port 1 of the loopback address, so the request fails to connect.
		// baseUrl is static and shared, so the finally block must restore it or later tests would
		// fail the same way.
		PicsolveApi.baseUrl = "https://127.0.0.1:1";
		try {
			detail = open();
			confirmDelete(detail);
			waitForToast(R.string.api_no_connection);
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
		// Calling the callback directly on the test thread shows the toast synchronously, so it
		// can be read without waiting.
		new DeleteErrorCallback(detail).onErrorResponse(new TimeoutError());
		assertEquals(detail.getString(R.string.api_request_timeout), ShadowToast.getTextOfLatestToast());

		// A token the server rejects must make the delete finish the screen and flag the session
		// as expired.
		app.appState.setAuthToken("not-a-token");
		detail = open();
		confirmDelete(detail);
		ListFeedTest.waitFor(detail::isFinishing);
		assertTrue(app.appState.sessionExpired);
	}

	@Test
	public void shareTargetGetsTheSubjectAndLinkOfThePhoto() throws Exception {
		Intent chosen = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.example.mail");
		assertTrue(new DetailShareTargetListener(detail).onShareTargetSelected(null, chosen));
		ListFeedTest.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.example.mail", sent.getPackage());
		assertEquals("My photo: Summit Drop", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(detailIntent.getStringExtra("publicShareUrl")));
		// Waits for the progress view to hide, so no share request is still showing progress when
		// cleanUp runs.
		ListFeedTest.waitFor(() -> detail.progressView.getVisibility() != View.VISIBLE);
	}

	@Test
	public void loadErrorsFollowTheirCallbacks() throws Exception {
		DetailActivity deleted = open();
		confirmDelete(deleted);
		ListFeedTest.waitFor(deleted::isFinishing);
		shadowOf(detail).clickMenuItem(R.id.menu_save);
		waitForToast(R.string.save_photo_failed);
		assertFalse(detail.isFinishing());
		assertTrue(detail.isPhotoReady);

		app.appState.setAuthToken("not-a-token");
		detail = open();
		new DetailShareTargetListener(detail).onShareTargetSelected(null, new Intent(Intent.ACTION_SEND));
		ListFeedTest.waitFor(detail::isFinishing);
		assertTrue(app.appState.sessionExpired);
	}

	@Test
	public void saveDownloadsTheFullSizePhotoOrSaysThereIsNoCard() throws Exception {
		shadowOf(detail).clickMenuItem(R.id.menu_save);
		waitForToast(R.string.save_photo_completed);
		assertTrue(new File(StorageHelper.getAppDirectory(), "PIC_2001.jpg").length() > 0);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		shadowOf(detail).clickMenuItem(R.id.menu_save);
		waitForToast(R.string.no_storage_card);
	}
}
