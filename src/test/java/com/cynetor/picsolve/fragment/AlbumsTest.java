/*
 * Robolectric tests of the albums screen hosted in MenuActivity, run against a stub server that is
 * started once per class and reached again through StubServer.ensureStarted() to feed live data
 * mid-test. Each test signs in or fills the application's appState by hand, builds a fresh menu,
 * then waits with MenuTest.idleUntil because albums, images and tweets arrive asynchronously. Two
 * pieces of state outlive a test: the application object and the static PicsolveApi.baseUrl, which
 * the offline test swaps and must restore.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.activity.ListFeedTest;
import org.junit.After;
import static com.cynetor.picsolve.activity.MenuTest.idle;
import static com.cynetor.picsolve.activity.MenuTest.idleUntil;
import static com.cynetor.picsolve.activity.MenuTest.signIn;
import static com.cynetor.picsolve.activity.MenuTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.ListFeedActivity;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.activity.MenuTest;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.stub.StubServer;
import com.cynetor.picsolve.widget.VerticalViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

	@After
	public void cleanUpTest() {
		// Runs the shared cleanup from ListFeedTest after every test here as well.
		ListFeedTest.cleanUp();
	}

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/**
	 * setup() drives the activity through create, start and resume; the result is null if the menu
	 * has not added its albums fragment under the tag "AlbumsFragment".
	 */
	private static AlbumsFragment open() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		return (AlbumsFragment) menu.getSupportFragmentManager().findFragmentByTag("AlbumsFragment");
	}

	@Test
	public void albumsShowAndOpenTheirFeedAndAnEmptyResultEmptiesThem() throws Exception {
		signIn();
		AlbumsFragment albums = open();
		// Both conditions matter: the count says the server's two albums arrived, and the dialog
		// check says the load has finished before any view is read.
		idleUntil(() -> albums.adapter.getCount() == 2 && !albums.progressDialog.isShowing());
		assertEquals(View.INVISIBLE, albums.emptyView.getVisibility());
		// The indicator's first child holds one child per album, so it must match the adapter
		// count of 2.
		assertEquals(2, ((ViewGroup) albums.indicator.getChildAt(0)).getChildCount());
		// Robolectric's ViewAnimator shadow always fills child 1.
		idleUntil(() -> albums.headerImage.getDrawable() != null
				&& ((ImageView) albums.switcher.getChildAt(1)).getDrawable() == albums.headerImage.getDrawable());
		AlbumFragment page = (AlbumFragment) albums.adapter.instantiateItem(albums.pager, 0);
		idleUntil(() -> page.progressBar.getVisibility() == View.INVISIBLE);
		assertEquals("2", page.countView.getText().toString());

		page.coverView.performClick();
		Intent feed = started(albums.getActivity(), ListFeedActivity.class);
		assertEquals(1L, feed.getLongExtra("albumId", 0));
		assertEquals("2", feed.getStringExtra("mediaCount"));
		assertTrue(feed.getStringExtra("smallBadgeUrl").startsWith(PicsolveApi.baseUrl));

		albums.progressDialog.show();
		// A null body still dismisses the loading dialog, while an empty JSON array clears the
		// pager, hides the ticker and shows the empty view.
		new RefreshSuccessListener(albums).onResponse(null);
		assertFalse(albums.progressDialog.isShowing());
		new RefreshSuccessListener(albums).onResponse("[]");
		assertEquals(View.VISIBLE, albums.emptyView.getVisibility());
		assertEquals(View.GONE, albums.feedWidget.getVisibility());
		assertEquals(0, albums.pager.getAdapter().getCount());
	}

	@Test
	public void tickerShowsExpandsSwipesTakesLiveTweetsAndOpensThem() throws Exception {
		PicsolveApplication app = signIn();
		AlbumsFragment albums = open();
		idleUntil(() -> albums.feedWidget.getVisibility() == View.VISIBLE);
		ViewGroup row = (ViewGroup) albums.feedWidget.getChildAt(0);
		VerticalViewPager pager = (VerticalViewPager) row.getChildAt(1);
		int height = albums.feedWidget.getHeight();
		pager.getChildAt(0).performClick();
		// 700 ms lets the resize finish; each click toggles between the base height and 2.5 times
		// it, truncated to int, so a 100 px ticker becomes 250 px.
		idle(700);
		assertEquals((int) (height * 2.5f), albums.feedWidget.getHeight());
		pager.getChildAt(0).performClick();
		idle(700);
		assertEquals(height, albums.feedWidget.getHeight());
		// After a further 2300 ms idle the pager has moved on by itself to item 1, which the
		// scroll accessibility event then reports as its from index.
		idle(2300);
		assertEquals(1, pager.getCurrentItem());
		AccessibilityEvent scrolled = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
		pager.onInitializeAccessibilityEvent(scrolled);
		assertEquals(pager.getAdapter().getCount(), scrolled.getItemCount());
		assertEquals(1, scrolled.getFromIndex());

		StubServer.ensureStarted().addTweet(1, "Live from the lake");
		// The new tweet reaches the ticker with no user action; the wait ends once the adapter
		// holds three items, with the newest shown first.
		idleUntil(() -> pager.getAdapter().getCount() == 3);
		assertTrue(((TextView) pager.getChildAt(0)).getText().toString().contains("Live from the lake"));
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		Intent open = shadowOf(albums.getActivity()).getNextStartedActivity();
		assertTrue(open.getDataString().startsWith("http://twitter.com/lakesidepark/status/"));
		// The Tracker records events as category/action/label, so the last event must end with the
		// browser label string.
		assertTrue(app.analyticsTracker.events.get(app.analyticsTracker.events.size() - 1).endsWith("/" + app.getString(R.string.label_twitter_browser)));
	}

	@Test
	public void offlineFallsBackToCacheAndCancelShowsEmptyView() throws Exception {
		PicsolveApplication app = (PicsolveApplication) RuntimeEnvironment.getApplication();
		app.appState.profile = new UserProfile();
		app.appState.profile.userId = 501L;
		Album cached = new Album();
		cached.albumId = 7L;
		app.appState.cachedAlbums = List.of(cached);
		String baseUrl = PicsolveApi.baseUrl;
		// Nothing listens on port 1, so every request fails at once; baseUrl is static and is
		// restored in finally so later tests reach the stub server again.
		PicsolveApi.baseUrl = "https://127.0.0.1:1";
		try {
			AlbumsFragment albums = open();
			idleUntil(() -> !albums.progressDialog.isShowing());
			assertEquals(app.getString(R.string.api_no_connection), ShadowToast.getTextOfLatestToast());
			assertEquals(1, albums.adapter.getCount());

			// Once the cache is gone, cancelling the dialog leaves nothing to show, so the empty
			// view appears.
			app.appState.cachedAlbums = null;
			albums.progressDialog.show();
			albums.progressDialog.cancel();
			idleUntil(() -> albums.emptyView.getVisibility() == View.VISIBLE);
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
	}

	@Test
	public void expiredSessionLogsOutToTheSplash() throws Exception {
		PicsolveApplication app = signIn();
		MenuTest.expireSession(app);
		AlbumsFragment albums = open();
		// Any started activity ends the wait; started() then checks that it is the splash screen.
		idleUntil(() -> shadowOf(albums.getActivity()).peekNextStartedActivity() != null);
		started(albums.getActivity(), SplashActivity.class);
		assertEquals(app.getString(R.string.api_auth_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, albums.emptyView.getVisibility());
	}
}
