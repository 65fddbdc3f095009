package com.cynetor.picsolve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cynetor.picsolve.activity.ListFeedTest.feedIntent;
import static com.cynetor.picsolve.activity.ListFeedTest.lastFooter;
import static com.cynetor.picsolve.activity.ListFeedTest.signIn;
import static com.cynetor.picsolve.activity.ListFeedTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridFeedTest {

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void setUp() throws Exception {
		signIn();
	}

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
		android.view.View row = grid.gridView.getChildAt(0);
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
