/*
 * Base activity that wires up the application's API service, analytics tracker and shared state,
 * and offers helpers for strings, toasts, fragments, the action bar and the keyboard. Facebook
 * login runs from loginWithFacebook through FacebookSessionCallback and FacebookUserCallback to a
 * sign-up POST, and every failure on that path goes through wrapErrorListener. Thumbnail loading
 * uses ImageLoadRunnable and ImageLoadTarget, which share retryCount and imageTarget on this
 * instance. Pausing schedules a SessionExpiryTask on the application's timer two seconds later;
 * resuming cancels it and reconnects the tweet stream when the application is marked expired.
 */
package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.facebook.Session;
import com.facebook.SessionState;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.SessionExpiryTask;
import com.cynetor.picsolve.api.TweetStream;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.Photo;
import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.utils.CustomTypefaceSpan;
import com.cynetor.picsolve.utils.NetworkUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * An activity for handling facebook authentication.
 * 
 */
public class FacebookSignInActivity extends SherlockFragmentActivity {

	public PicsolveApplication application;
	public PicsolveApi apiService;
	public com.google.analytics.tracking.android.Tracker tracker;
	/**
	 * Same object as application.appState; RedeemSuccessListener stores the parsed media set into
	 * it.
	 */
	public AppState sessionData;
	public Boolean redeemRequested = false;
	public Boolean openMenuOnSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (PicsolveApplication) getApplication();
		sessionData = application.appState;
		// The returned API service is what FacebookUserCallback and RedeemSuccessListener use to
		// build their requests.
		apiService = application.loadUserSettings();
		tracker = ((PicsolveApplication) getApplication()).analyticsTracker;
		// Starts thumbnail retries from zero for this instance; nothing else in this class resets
		// it.
		retryCount = 0;
	}

	/**
	 * Inflate the content from a string resource.
	 * 
	 * @param id
	 *            string resource id
	 * @return string content from res
	 */
	public final String resolveString(int id) {
		return getResources().getString(id);
	}

	/**
	 * Inflate the content from a string resource and format the string with an
	 * argument.
	 * 
	 * @param value
	 *            value for substitution in formatted string
	 * @return formatted string substituting the param for template
	 */
	public final String formatMessageWithArg(String value) {
		// MessageFormat replaces {0} in the share subject template with value; under MessageFormat
		// rules, single quotes in the template act as escapes.
		return MessageFormat.format(getResources().getString(R.string.share_photo_subject), value);
	}

	/**
	 * Inflate the content from a string resource and format the string with
	 * arguments.
	 * 
	 * @param name
	 *            first param to substitute
	 * @param url
	 *            second param to substitute
	 * @return formatted string substituting the params for template
	 */
	public final String formatMessage(String name, String url) {
		// In the share text template, {0} becomes name and {1} becomes url.
		return MessageFormat.format(getResources().getString(R.string.share_photo_text), name, url);
	}

	/**
	 * Show inbuilt Toast with message.
	 * 
	 * @param text
	 *            text phrase to toast
	 */
	public final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show inbuilt Toast with message.
	 * 
	 * @param id
	 *            text resource id to toast
	 */
	public final void showShortToast(int id) {
		Toast.makeText(this, resolveString(id), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show inbuilt Toast with message.
	 * 
	 * @param id
	 *            text resource id to toast
	 */
	public final void showLongToast(int id) {
		Toast.makeText(this, resolveString(id), Toast.LENGTH_LONG).show();
	}

	/**
	 * Set up an RGBA_8888 dithered window on devices older than Ice Cream
	 * Sandwich.
	 */
	public final void setupWindowFlags() {
		// Newer platforms keep their default window format and flags.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setFormat(PixelFormat.RGBA_8888);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		}
	}

	/**
	 * Replace the fragment in the given container.
	 * 
	 * @param fragment
	 *            fragment to show
	 * @param resId
	 *            container view id
	 * @param tag
	 *            fragment tag
	 */
	public final void replaceFragment(Fragment fragment, int resId, String tag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss lets the swap go through even after the activity state has been
		// saved, but the change can be lost if that state is later restored.
		ft.replace(resId, fragment, tag).commitAllowingStateLoss();
	}

	/**
	 * Launches facebook SignIn activity.
	 * 
	 */
	public final void loginWithFacebook(final com.android.volley.Response.ErrorListener errorListener) {
		// Without connectivity no session is opened; the caller's listener gets a
		// NoConnectionError through the wrapper instead.
		if (NetworkUtils.isNetworkAvailable(FacebookSignInActivity.this)) {
			List<String> permissions = new ArrayList<String>();
			permissions.add("email");
			permissions.add("public_profile");
			permissions.add("user_friends");
			FacebookSessionCallback fbSessionCallback = new FacebookSessionCallback(FacebookSignInActivity.this,
					errorListener);
			// The open request carries the read permissions above and routes every session state
			// change to FacebookSessionCallback.
			Session.OpenRequest request = new Session.OpenRequest(FacebookSignInActivity.this).setPermissions(
					permissions).setCallback(fbSessionCallback);

			Session session = new Session.Builder(FacebookSignInActivity.this).setApplicationId("YOUR_FACEBOOK_APP_ID")
					.build();
			SessionState state = SessionState.CREATED_TOKEN_LOADED;
			session.getState();
			// The session is made active before it opens so that onActivityResult can find it
			// through getActiveSession when the login screen returns.
			Session.setActiveSession(session);
			session.openForRead(request);

		} else {
			wrapErrorListener(errorListener).onErrorResponse(new com.android.volley.NoConnectionError());
		}
	}

	public final void setActionBarTitle(int stringId) {
		SpannableString s = new SpannableString(resolveString(stringId));
		// The custom typeface spans the whole title, from index 0 to the title's length.
		s.setSpan(new CustomTypefaceSpan(FacebookSignInActivity.this, "Sansation_Bold"), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// remove the icon
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		// Without an action bar, neither the title nor the icon is changed.
		if (actionBar != null) {
			actionBar.setTitle(s);
			// A transparent drawable replaces the icon, so nothing is drawn in its place.
			ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
			actionBar.setIcon(colorDrawable);
		}
	}

	/**
	 * Hides IME KeyBoard.
	 * 
	 * @param view
	 *            view whose window token the keyboard is hidden from
	 */
	public void hideIMEKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden from the window that this view's token belongs to.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Checks whether a given fragment is currently active in fragment manager.
	 * 
	 * @param fragId
	 *            fragment tag
	 * @return true fragment is active
	 */
	public final boolean hasFragment(String fragId) {
		return getSupportFragmentManager().findFragmentByTag(fragId) != null;
	}

	public final com.android.volley.Response.ErrorListener wrapErrorListener(com.android.volley.Response.ErrorListener mErrorListener) {
		// A new FacebookSignUpErrorListener is built around the given listener on each call; both
		// sign-in and sign-up failures pass through it.
		return new FacebookSignUpErrorListener(FacebookSignInActivity.this, mErrorListener);
	}

	public final void openMenu() {
		Intent menuIntent = new Intent(this, MenuActivity.class);
		// CLEAR_TOP closes any activities above an existing MenuActivity in the task instead of
		// stacking another one on top.
		menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(menuIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are passed on; a cancelled or failed result is not handed to the
		// session here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE:
				Session activeSession = Session.getActiveSession();
				if (activeSession != null) {
					// Handing the result to the active session lets it finish opening, which then
					// reaches FacebookSessionCallback.
					activeSession.onActivityResult(this, requestCode, resultCode, data);
				}
				break;
			}
		}
	}

	public static void postDelayedOrFallback(final View viewToPostOn, final DoneCallback callback,
			final Runnable runnable, long delay) {
		// Without a view no retry can be scheduled, so the caller is told at once that loading is
		// done.
		if (viewToPostOn == null) {
			callback.onDone();
			return;
		}
		// The runnable runs on the view's UI thread after delay milliseconds.
		viewToPostOn.postDelayed(runnable, delay);
	}

	/**
	 * Counts failed thumbnail loads across every ImageLoadTarget of this activity. It is reset
	 * only in onCreate, so after three earlier failures, the first failure of a later load makes
	 * it 4 and ends that load at once.
	 */
	int retryCount;
	/**
	 * A strong reference is kept here because Picasso holds targets only weakly. ImageLoadRunnable
	 * reads this field when it runs, so it uses whichever target was stored most recently.
	 */
	com.squareup.picasso.Target imageTarget;

	public final void loadImageWithRetry(final Photo item, final View view, final DoneCallback callback) {
		// The first attempt starts 2000 ms after this call; ImageLoadTarget schedules later
		// attempts 1000 ms apart.
		final Runnable runnable = new ImageLoadRunnable(FacebookSignInActivity.this, item);
		imageTarget = new ImageLoadTarget(FacebookSignInActivity.this, item, callback, view, runnable);
		postDelayedOrFallback(view, callback, runnable, 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this as the foreground activity; onPause sets it back to null.
		application.currentActivity = this;
		PicsolveApplication app = application;
		// Cancelling the task and timer scheduled in onPause stops the pending SessionExpiryTask
		// when the activity returns within two seconds.
		if (app.timerTask != null) {
			app.timerTask.cancel();
		}
		if (app.timer != null) {
			app.timer.cancel();
		}
		if (app.expired) {
			// The flag is cleared before reconnecting so each expiry leads to one reconnect.
			app.expired = false;
			TweetStream tweetStream = app.syncManager;
			tweetStream.paused = false;
			tweetStream.retryDelay = 120000;
			tweetStream.connect();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		application.currentActivity = null;
		PicsolveApplication app = application;
		// A new Timer is created on every pause because a cancelled java.util.Timer cannot
		// schedule anything again.
		app.timer = new Timer();
		app.timerTask = new SessionExpiryTask(app);
		// The expiry task runs 2000 ms after the pause unless an onResume cancels the timer first.
		app.timer.schedule(app.timerTask, 2000L);
	}
}
