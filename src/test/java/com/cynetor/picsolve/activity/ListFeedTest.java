/*
 * Robolectric tests of the album feed as a list and as a grid, run against StubServer. The file
 * also supplies helpers that the other test classes share: cleanUp, waitFor, signIn, openFeed and
 * row. Requests travel over real HTTP through RequestManager's queue, while results reach the app
 * through the main looper, which Robolectric runs only when told. For that reason waitFor
 * alternates a short real sleep with advancing the looper. Each test signs in first and ends with
 * cleanUp.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.model.Account;
import com.cynetor.picsolve.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListFeedTest {

	/**
	 * Cancels the requests a test leaves running, so that none answers into the next test, and undoes its changes on
	 * the stub server.
	 */
	public static void cleanUp() {
		// The predicate accepts every request, so all pending requests are cancelled.
		RequestManager.requestQueue.cancelAll(request -> true);
		// ensureStarted returns the running server, whose reset undoes what the test changed.
		StubServer.ensureStarted().reset();
	}

	@After
	public void cleanUpTest() {
		cleanUp();
	}

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/**
	 * Checks the condition first, so one that is already true returns at once. Otherwise it parks
	 * 20 ms of real time for network threads, then advances the looper 50 ms so replies and
	 * delayed posts run. It fails with "timed out" after 30 s.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			LockSupport.parkNanos(20000000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Before
	public void setUp() throws Exception {
		signIn();
	}

	/** Signs jane in (albums 1 and 2, two photos each) through the app's api, with no cached pages. */
	static void signIn() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		JSONObject[] reply = new JSONObject[1];
		PicsolveApi.requestHandshake(r -> reply[0] = r, e -> {});
		waitFor(() -> reply[0] != null);
		Account account = PicsolveApi.parseAccount(reply[0]);
		// User id and api key must be set before loadUserSettings builds the api, so that its
		// requests carry them.
		app.appState.setUserId(account.userId);
		app.appState.setApiKey(account.apiKey);
		PicsolveApi api = app.loadUserSettings();
		JSONObject body = new JSONObject().put("email", "jane@example.com").put("password", "secret123");
		reply[0] = null;
		RequestManager.getInstance().addToRequestQueue(api.newJsonRequest(1, PicsolveApi.loginPath, body, r -> reply[0] = r, e -> {}));
		waitFor(() -> reply[0] != null);
		app.appState.setProfile(api.parseUser(reply[0]));
		// Clearing the Responses table keeps pages cached by earlier tests from answering instead
		// of the server.
		api.cache.getWritableDatabase().delete("Responses", null, null);
	}

	/** Uploads photos to jane's album, so that it has more than one page (1000). */
	static void upload(long albumId, int count) throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		String path = "/users/" + app.appState.getUserId() + "/albums/" + albumId + "/photos";
		byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");
		for (int i = 0; i < count; i++) {
			HttpURLConnection post = (HttpURLConnection) new URL(PicsolveApi.baseUrl + path).openConnection();
			post.setDoOutput(true);
			app.loadUserSettings().buildHeaders(1, path).forEach(post::setRequestProperty);
			post.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
			try (OutputStream out = post.getOutputStream()) {
				out.write("--b\r\nContent-Disposition: form-data; name=\"image\"\r\n\r\n".getBytes());
				out.write(png);
				out.write("\r\n--b--\r\n".getBytes());
			}
			assertEquals(201, post.getResponseCode());
			post.getInputStream().close();
		}
	}

	/**
	 * The header and badge URLs are empty strings and the media count is the string "2"; tests
	 * that reuse this intent inherit these values.
	 */
	static Intent feedIntent(long albumId) {
		return new Intent(RuntimeEnvironment.getApplication(), ListFeedActivity.class).putExtra("albumId", albumId)
				.putExtra("feedHeaderUrl", "").putExtra("smallBadgeUrl", "").putExtra("mediaCount", "2");
	}

	/**
	 * A non-null adapter means the first page has arrived. The extra 300 ms lets the list lay out
	 * its rows and images before tests look them up.
	 */
	static ListFeedActivity openFeed(long albumId) throws InterruptedException {
		ListFeedActivity feed = Robolectric.buildActivity(ListFeedActivity.class, feedIntent(albumId)).setup().get();
		waitFor(() -> feed.adapter != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return feed;
	}

	/**
	 * Asks the list's adapter for its last position. When footers are present, that position is a
	 * footer, so tests can compare it by identity with a footer field.
	 */
	static View lastFooter(android.widget.ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/**
	 * Offsets by the header count; only rows currently laid out as children can be found this way.
	 */
	static View row(ListFeedActivity feed, int position) {
		return feed.listView.getChildAt(feed.listView.getHeaderViewsCount() + position);
	}

	/**
	 * Sends a single-pointer event at x = 100, so only y changes between calls.
	 */
	private static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	@Test
	public void albumOpensAsListUnderAStretchyHeader() throws Exception {
		ListFeedActivity feed = openFeed(2);

		assertEquals("2", ((TextView) feed.findViewById(R.id.photo_count)).getText().toString());
		assertEquals(2, feed.adapter.getCount());
		assertEquals("Summit Drop", ((TextView) row(feed, 0).findViewById(R.id.media_caption)).getText().toString());
		assertTrue(((TextView) row(feed, 0).findViewById(R.id.photo_time)).getText().toString().contains("2014"));
		assertFalse(feed.progressDialog.isShowing());
		assertEquals(feed.endFooter, lastFooter(feed.listView));

		ImageView header = (ImageView) feed.findViewById(R.id.header);
		int defaultHeight = header.getHeight();
		touch(feed.listView, MotionEvent.ACTION_DOWN, 300);
		for (int y = 320; y <= 600; y += 20) {
			touch(feed.listView, MotionEvent.ACTION_MOVE, y);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(header.getHeight() > defaultHeight);
		touch(feed.listView, MotionEvent.ACTION_UP, 600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(defaultHeight, header.getHeight());
	}

	@Test
	public void listAndGridPageOnUntilTheEndFooter() throws Exception {
		upload(2, 1001);
		ListFeedActivity feed = openFeed(2);
		assertEquals(1000, feed.adapter.getCount());
		assertEquals(feed.loadingFooter, lastFooter(feed.listView));
		feed.listView.setSelection(feed.listView.getCount() - 1);
		waitFor(() -> feed.adapter.getCount() == 1003);
		assertEquals(feed.endFooter, lastFooter(feed.listView));

		// setClass swaps the target to the grid while keeping the feed extras.
		GridFeedActivity grid = Robolectric.buildActivity(GridFeedActivity.class, feedIntent(2).setClass(feed, GridFeedActivity.class)).setup().get();
		waitFor(() -> grid.adapter != null);
		assertEquals(334, grid.adapter.getCount());
		grid.gridView.setSelection(grid.gridView.getCount() - 1);
		waitFor(() -> grid.adapter.getCount() == 335);
		assertEquals(grid.moreFooter, lastFooter(grid.gridView));
	}

	@Test
	public void redeemedAlbumReloadsTheAlbumsBeforeItsPhotos() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, ListFeedActivity.class).putExtra("albumId", 1L).putExtra("intentFromRedeem", true);
		ListFeedActivity feed = Robolectric.buildActivity(ListFeedActivity.class, intent).setup().get();
		waitFor(() -> feed.adapter != null);

		assertEquals(2, app.appState.cachedAlbums.size());
		assertEquals(2, feed.adapter.getCount());
	}

	@Test
	public void cancellingTheProgressDialogStopsTheLoad() throws Exception {
		List<String> served = StubServer.ensureStarted().requests;
		int before = served.size();
		ListFeedActivity feed = Robolectric.buildActivity(ListFeedActivity.class, feedIntent(2)).create().get();
		for (int i = 0; i < 500 && !served.subList(before, served.size()).toString().contains("/albums/2/photos"); i++) {
			Thread.sleep(20);
		}
		shadowOf(feed.progressDialog).getOnCancelListener().onCancel(feed.progressDialog);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		assertNull(feed.adapter);
		assertEquals(0, feed.listView.getFooterViewsCount());
	}

	@Test
	public void forbiddenAndUnknownAlbumsLeaveTheScreen() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		ListFeedActivity missing = Robolectric.buildActivity(ListFeedActivity.class, feedIntent(3)).setup().get();
		waitFor(missing::isFinishing);
		assertTrue(app.appState.albumMissing);

		app.appState.setAuthToken("not-a-token");
		ListFeedActivity denied = Robolectric.buildActivity(ListFeedActivity.class, feedIntent(2)).setup().get();
		waitFor(denied::isFinishing);
		assertTrue(app.appState.accessDenied);
	}

	@Test
	public void photoTapOpensTheDetailScreenWithTheStoredRotation() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		app.loadUserSettings().cache.saveRotation(app.appState.getUserId(), 2001L, 90);
		ListFeedActivity feed = openFeed(2);
		ImageView photo = (ImageView) row(feed, 0).findViewById(R.id.media_image);
		assertEquals(feed.getResources().getDimensionPixelSize(R.dimen.mediaImageHeightPortrait), photo.getLayoutParams().height);
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() == 640);
		photo.performClick();

		Intent detail = shadowOf(feed).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2001L, detail.getLongExtra("photoId", 0));
		assertEquals("Summit Drop at Mountain Coaster World", detail.getStringExtra("rideShareName"));
		assertTrue(detail.getStringExtra("mediumUrl").endsWith("/img/photo/2001/640x480.jpg"));
		assertEquals(90, detail.getIntExtra("localRotation", -1));
	}

	@Test
	public void sharesGoToTheChosenAppOrSayItIsMissing() throws Exception {
		ListFeedActivity feed = openFeed(2);
		// the tracker is the process's one, which earlier tests in this JVM may have used
		int earlier = feed.tracker.events.size();
		int[] buttons = { R.id.facebook_share_iv, R.id.twitter_share_iv, R.id.gmail_share_iv, R.id.google_plus_share_iv,
				R.id.pin_share_iv, R.id.flickr_share_iv, R.id.instagram_share_iv };
		String[] apps = { "com.facebook.katana", "com.twitter.android", "com.google.android.gm", "com.google.android.apps.plus",
				"com.pinterest", "com.yahoo.mobile.client.android.flickr", "com.instagram.android" };
		row(feed, 0).findViewById(R.id.twitter_share_iv).performClick();
		assertNull(shadowOf(feed).getNextStartedActivity());
		assertEquals(feed.getString(R.string.client_share_option_not_available), ShadowToast.getTextOfLatestToast());

		// A SEND filter in the default category for any MIME type, so each share intent resolves
		// to the activity registered below.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		for (int i = 0; i < apps.length; i++) {
			ComponentName share = new ComponentName(apps[i], apps[i] + ".Share");
			shadowOf(feed.getPackageManager()).addActivityIfNotPresent(share);
			shadowOf(feed.getPackageManager()).addIntentFilterForActivity(share, filter);
			row(feed, 0).findViewById(buttons[i]).performClick();

			Intent sent = shadowOf(feed).getNextStartedActivity();
			assertEquals(apps[i], sent.getPackage());
			assertEquals("My photo: Summit Drop at Mountain Coaster World", sent.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/img/photo/2001/640x480.jpg"));
		}
		assertEquals(earlier + 8, feed.tracker.events.size());
		assertEquals("Share/Media feed/Twitter", feed.tracker.events.get(earlier + 2));
	}

	@Test
	public void moreSlidesTheSecondSharePanelInAndOut() throws Exception {
		ListFeedActivity feed = openFeed(2);
		View more = row(feed, 0).findViewById(R.id.share_more_button);
		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.share_panel).getVisibility());
		assertEquals(View.GONE, row(feed, 0).findViewById(R.id.share_buttons_panel).getVisibility());

		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, row(feed, 0).findViewById(R.id.share_panel).getVisibility());
		assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.share_buttons_panel).getVisibility());
	}

	/**
	 * Also stops waiting when the grid finishes, so the error cases return instead of timing out.
	 */
	private static GridFeedActivity openGrid(Intent intent) throws InterruptedException {
		GridFeedActivity grid = Robolectric.buildActivity(GridFeedActivity.class, intent).setup().get();
		waitFor(() -> grid.adapter != null || grid.isFinishing());
		return grid;
	}

	private static Intent gridIntent(long albumId) {
		return new Intent(RuntimeEnvironment.getApplication(), GridFeedActivity.class).putExtras(feedIntent(albumId));
	}

	@Test
	public void listOpensAsGridOfThreeWithPlaceholderAndDetailTap() throws Exception {
		ListFeedActivity feed = Robolectric.buildActivity(ListFeedActivity.class, feedIntent(2)).setup().get();
		shadowOf(feed).clickMenuItem(R.id.grid_view_item);
		GridFeedActivity grid = openGrid(shadowOf(feed).getNextStartedActivity());

		assertEquals("2", ((TextView) grid.findViewById(R.id.photo_count)).getText().toString());
		assertEquals(1, grid.adapter.getCount());
		View row = grid.gridView.getChildAt(0);
		ImageView empty = (ImageView) row.findViewById(R.id.iv_2);
		assertEquals(R.drawable.device_access_picture, shadowOf(empty.getDrawable()).getCreatedFromResId());
		assertFalse(empty.hasOnClickListeners());
		assertEquals(grid.moreFooter, lastFooter(grid.gridView));

		row.findViewById(R.id.iv_1).performClick();
		Intent detail = shadowOf(grid).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2002L, detail.getLongExtra("photoId", 0));
		assertEquals("Summit Drop at Mountain Coaster World", detail.getStringExtra("rideShareName"));
	}

	@Test
	public void forbiddenAndUnknownAlbumsLeaveTheGrid() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		assertTrue(openGrid(gridIntent(3)).isFinishing());
		assertTrue(app.appState.albumMissing);

		app.appState.setAuthToken("not-a-token");
		GridFeedActivity denied = openGrid(gridIntent(2));
		waitFor(denied::isFinishing);
		assertTrue(app.appState.sessionExpired);
	}
}
