/*
 * Checks the splash screen's delayed hand-off: it moves on to RedeemActivity no sooner than 1500
 * ms after the screen is built, and pressing back stops it. Both tests poll in real time while
 * also advancing the main looper.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Each round sleeps 50 ms of real time and advances the main looper by 50 ms, so delays
	 * measured either way can elapse; returns null if nothing starts before the deadline.
	 */
	private static Intent waitForNextActivity(SplashActivity splash, long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void firstRunMovesOnToRedeemAfterTheSplash() throws Exception {
		long started = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		Intent next = waitForNextActivity(splash, 5000);
		assertNotNull(next);
		// The 1500 ms lower bound is wall-clock time from before the activity was built, so the
		// delay cannot be skipped by advancing the looper alone.
		assertTrue(System.currentTimeMillis() - started >= 1500);
		assertEquals(RedeemActivity.class.getName(), next.getComponent().getClassName());
		// Masks off the other flags so only CLEAR_TOP is checked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void backDuringTheSplashCancelsTheNavigation() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();

		// 2500 ms is past the 1500 ms splash delay, so null here means the navigation was canceled
		// rather than not yet due.
		assertNull(waitForNextActivity(splash, 2500));
	}
}
