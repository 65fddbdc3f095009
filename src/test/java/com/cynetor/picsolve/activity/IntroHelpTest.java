/*
 * Robolectric tests of the intro pager, the help screens and the terms and privacy links on the
 * sign-up screen. Each test starts signed out because PrefsStore.cachedUser is cleared first; one
 * test sets it to act as signed in. lastIntroPage checks the first page's text and typeface, then
 * jumps to the last page. Started intents are read with MenuTest.started, and HelpActivity pages
 * are built from them to check which raw HTML file their WebView loads.
 */
package com.cynetor.picsolve.activity;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PrefsStore;
import com.cynetor.picsolve.stub.StubServer;
import com.cynetor.picsolve.widget.TCPrivacyTextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class IntroHelpTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void signedOut() {
		// A null cached user counts as signed out; the first intro test later sets a value to act
		// as signed in.
		PrefsStore.cachedUser = null;
	}

	/**
	 * Expects five pages, with the first title in the bold typeface of the application. It jumps
	 * to index 4, and idling the main looper lets the pager lay out that page so its views can be
	 * found.
	 */
	private static IntroActivity lastIntroPage() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.intro_pager);
		assertEquals(5, pager.getAdapter().getCount());
		PicsolveApplication app = (PicsolveApplication) intro.getApplication();
		TextView title = (TextView) intro.findViewById(R.id.title1);
		assertEquals(intro.getString(R.string.intro1_line1), title.getText().toString());
		assertEquals(app.robotoBold, title.getTypeface());
		// Passing false skips the smooth-scroll animation, so the page change needs no extra
		// idling.
		pager.setCurrentItem(4, false);
		ShadowLooper.idleMainLooper();
		assertEquals(intro.getString(R.string.intro5_line1), ((TextView) intro.findViewById(R.id.intro4_title)).getText().toString());
		assertEquals(app.robotoRegular, ((TextView) intro.findViewById(R.id.intro4_line2)).getTypeface());
		return intro;
	}

	@Test
	public void introLastPageRestartsRedemptionUnlessSignedIn() {
		IntroActivity intro = lastIntroPage();
		intro.findViewById(R.id.redeemButton).performClick();
		assertTrue(intro.isFinishing());
		Intent redeem = MenuTest.started(intro, RedeemActivity.class);
		// Masking with the flag isolates its bit, so other flags on the intent do not affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, redeem.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);


		PrefsStore.cachedUser = "token";
		IntroActivity signedIn = lastIntroPage();
		assertEquals(View.INVISIBLE, signedIn.findViewById(R.id.redeemButton).getVisibility());
		signedIn.findViewById(R.id.intro_close).performClick();
		assertTrue(signedIn.isFinishing());
	}

	@Test
	public void helpOptionsOpenPagesWithTheirRawHtml() {
		HelpActivity options = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("layout", "options")).setup().get();
		int[] buttons = {R.id.helpButton, R.id.policyButton, R.id.usageButton};
		String[] pages = {"help", "privacy", "terms"};
		for (int i = 0; i < 3; i++) {
			options.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(options).getNextStartedActivity();
			assertEquals(pages[i], next.getStringExtra("layout"));
			HelpActivity page = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
			WebView web = (WebView) page.findViewById(i == 2 ? R.id.fragment_terms : R.id.webView);
			assertEquals("file:///android_res/raw/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void signUpTermsAndPrivacyLinksOpenHelpPages() {
		SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		signUp.getWindow().getDecorView().findViewsWithText(found, signUp.getString(R.string.fragment_terms_title), View.FIND_VIEWS_WITH_TEXT);
		TextView links = (TCPrivacyTextView) found.get(0);
		Set<String> opened = new HashSet<String>();
		Spanned text = (Spanned) links.getText();
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			span.onClick(links);
			opened.add(MenuTest.started(signUp, HelpActivity.class).getStringExtra("layout"));
		}
		assertEquals(Set.of("terms", "privacy"), opened);
	}
}
