package com.cynetor.picsolve.fragment;

import static com.cynetor.picsolve.activity.MenuTest.idleUntil;
import static com.cynetor.picsolve.activity.MenuTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.ListFeedActivity;
import com.cynetor.picsolve.activity.MenuActivity;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.stub.StubServer;
import com.cynetor.picsolve.widget.VerticalViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	private static AlbumsFragment open() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		return (AlbumsFragment) menu.getSupportFragmentManager().findFragmentByTag("AlbumsFragment");
	}

	@Test
	public void albumsShowBadgesCountsDotsAndHeaderAndTheBadgeOpensTheFeed() throws Exception {
		signIn();
		AlbumsFragment albums = open();
		idleUntil(() -> albums.adapter.getCount() == 2 && !albums.progressDialog.isShowing());
		assertEquals(View.INVISIBLE, albums.emptyView.getVisibility());
		assertEquals(2, ((ViewGroup) albums.indicator.getChildAt(0)).getChildCount());
		for (int i = 0; i < 40; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }
		System.out.println("DBG header=" + albums.headerImage.getDrawable() + " tag=" + albums.headerImage.getTag() + " cur=" + ((ImageView) albums.switcher.getCurrentView()).getDrawable() + " album0=" + albums.albums.get(0).backgroundUrl + " cur=" + albums.currentAlbumId + " which=" + albums.switcher.getDisplayedChild() + " c0=" + ((ImageView) albums.switcher.getChildAt(0)).getDrawable() + " c1=" + ((ImageView) albums.switcher.getChildAt(1)).getDrawable() + " n=" + albums.switcher.getChildCount());
		albums.switcher.setImageResource(2131361863);
		System.out.println("DBG2 which=" + albums.switcher.getDisplayedChild() + " c0=" + ((ImageView) albums.switcher.getChildAt(0)).getDrawable() + " c1=" + ((ImageView) albums.switcher.getChildAt(1)).getDrawable());
		System.out.println("DBGn next=" + albums.switcher.getNextView() + " c0=" + albums.switcher.getChildAt(0) + " c1=" + albums.switcher.getChildAt(1) + " " + albums.switcher.getClass());
		android.graphics.drawable.Drawable dd = albums.headerImage.getDrawable();
		((ImageView) albums.switcher.getNextView()).setImageDrawable(dd);
		System.out.println("DBGm c0=" + ((ImageView) albums.switcher.getChildAt(0)).getDrawable() + " c1=" + ((ImageView) albums.switcher.getChildAt(1)).getDrawable());
		albums.switcher.setImageDrawable(albums.headerImage.getDrawable());
		System.out.println("DBG3 which=" + albums.switcher.getDisplayedChild() + " c0=" + ((ImageView) albums.switcher.getChildAt(0)).getDrawable() + " c1=" + ((ImageView) albums.switcher.getChildAt(1)).getDrawable());
		idleUntil(() -> albums.headerImage.getDrawable() != null
				&& ((ImageView) albums.switcher.getCurrentView()).getDrawable() == albums.headerImage.getDrawable());
		AlbumFragment page = (AlbumFragment) albums.adapter.instantiateItem(albums.pager, 0);
		idleUntil(() -> page.progressBar.getVisibility() == View.INVISIBLE);
		assertEquals("2", page.countView.getText().toString());

		page.coverView.performClick();
		Intent feed = shadowOf(albums.getActivity()).getNextStartedActivity();
		assertEquals(ListFeedActivity.class.getName(), feed.getComponent().getClassName());
		assertEquals(1L, feed.getLongExtra("albumId", 0));
		assertEquals("2", feed.getStringExtra("mediaCount"));
		assertTrue(feed.getStringExtra("smallBadgeUrl").startsWith(PicsolveApi.baseUrl));
	}

	@Test
	public void tickerShowsTheParksTweetsExpandsSwipesTakesLiveOnesAndOpensThem() throws Exception {
		PicsolveApplication app = signIn();
		AlbumsFragment albums = open();
		idleUntil(() -> albums.feedWidget.getVisibility() == View.VISIBLE);
		ViewGroup row = (ViewGroup) albums.feedWidget.getChildAt(0);
		VerticalViewPager pager = (VerticalViewPager) row.getChildAt(1);
		assertEquals(2, pager.getAdapter().getCount());
		int height = albums.feedWidget.getHeight();
		pager.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals((int) (height * 2.5f), albums.feedWidget.getHeight());
		pager.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(height, albums.feedWidget.getHeight());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
		assertEquals(1, pager.getCurrentItem());

		StubServer.ensureStarted().addTweet(1, "Live from the lake");
		idleUntil(() -> pager.getAdapter().getCount() == 3);
		assertTrue(((TextView) pager.getChildAt(0)).getText().toString().contains("Live from the lake"));
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		Intent open = shadowOf(albums.getActivity()).getNextStartedActivity();
		assertTrue(open.getDataString().startsWith("http://twitter.com/lakesidepark/status/"));
		assertTrue(app.analyticsTracker.events.contains(app.getString(R.string.category_user) + "/"
				+ app.getString(R.string.action_tweet_open) + "/" + app.getString(R.string.label_twitter_browser)));
	}

	@Test
	public void emptyResultAfterAlbumsShowsTheEmptyViewAndHidesTheTicker() throws Exception {
		signIn();
		AlbumsFragment albums = open();
		idleUntil(() -> albums.adapter.getCount() == 2);
		new RefreshSuccessListener(albums).onResponse("[]");
		assertEquals(View.VISIBLE, albums.emptyView.getVisibility());
		assertEquals(View.GONE, albums.feedWidget.getVisibility());
		assertEquals(0, albums.pager.getAdapter().getCount());
		assertEquals(AlbumsFragment.noAlbumId, albums.model.pendingAlbumId);
	}

	@Test
	public void offlineFallsBackToCachedAlbumsAndCancelShowsTheEmptyView() throws Exception {
		PicsolveApplication app = signIn();
		Album cached = new Album();
		cached.albumId = 7L;
		cached.mediaCount = 3;
		app.appState.cachedAlbums = new ArrayList<Album>();
		app.appState.cachedAlbums.add(cached);
		String baseUrl = PicsolveApi.baseUrl;
		PicsolveApi.baseUrl = "https://127.0.0.1:1";
		try {
			AlbumsFragment albums = open();
			idleUntil(() -> !albums.progressDialog.isShowing());
			assertEquals(app.getString(R.string.api_no_connection), ShadowToast.getTextOfLatestToast());
			assertEquals(1, albums.adapter.getCount());
			assertEquals(View.INVISIBLE, albums.emptyView.getVisibility());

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
		app.appState.setAuthToken("expired");
		AlbumsFragment albums = open();
		idleUntil(() -> shadowOf(albums.getActivity()).peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(), shadowOf(albums.getActivity()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(app.getString(R.string.api_auth_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, albums.emptyView.getVisibility());
	}
}
