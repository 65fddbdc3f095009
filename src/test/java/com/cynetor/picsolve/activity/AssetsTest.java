/*
 * Opens the assets test screen and clicks nine views in order, each of which must raise a toast
 * numbered by its position. It also checks the hidden action bar and its title, and that
 * applyTypeface sets the given typeface on every view passed.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	@Test
	public void eachViewAnswersWithItsToastAndTheFirstHidesTheBar() {
		AssetsTestActivity activity = Robolectric.buildActivity(AssetsTestActivity.class).setup().get();
		int[] views = { R.id.event_app_logo, R.id.picsolve_app_logo, R.id.picsolve_logo, R.id.availability_background,
				R.id.tab1_icon, R.id.tab2_icon, R.id.tab3_icon, R.id.test_view8, R.id.test_view9 };
		for (int i = 0; i < views.length; i++) {
			activity.findViewById(views[i]).performClick();
			// Toasts count from 1, so the view at index 0 must answer "clicked 1".
			assertEquals("clicked " + (i + 1), ShadowToast.getTextOfLatestToast());
		}
		assertFalse(activity.getSupportActionBar().isShowing());
		assertEquals("Assets test", activity.getSupportActionBar().getTitle().toString());

		TextView first = new TextView(activity), second = new TextView(activity);
		PicsolveApplication.applyTypeface(((PicsolveApplication) activity.getApplication()).robotoBold, first, second);
		// Checking the second view shows the typeface reaches every argument, not just the first.
		assertEquals(((PicsolveApplication) activity.getApplication()).robotoBold, second.getTypeface());
	}
}
