/*
 * Sets up process-wide services when the app starts and holds the objects its activities share:
 * crash reporting, a Volley request queue with an LRU bitmap cache, four typefaces, an analytics
 * tracker, the preferred locale, app state, the sync stream and an image loader. onCreate must
 * finish before loadUserSettings is called, because it creates the PicsolveApi object and the
 * screen metrics that method reads. loadUserSettings then fills that object from stored
 * preferences and screen density. logout clears stored preferences, the Facebook session and
 * cached session data, and sends the current activity back to the splash screen.
 */
package com.cynetor.picsolve;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.facebook.Session;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.activity.FacebookSignInActivity;
import com.cynetor.picsolve.api.BitmapLruCache;
import com.cynetor.picsolve.api.TweetStream;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.PrefsStore;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.cache.ImageLoader;
import com.cynetor.picsolve.model.AppState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * ACRA reads this annotation during ACRA.init. onCreate then reads the HTTP method, report type
 * and form URI back from the resulting config to build its own sender.
 */
@ReportsCrashes(httpMethod = HttpSender.Method.PUT, reportType = HttpSender.Type.JSON, formKey = "", formUri = "https://crash-reports.example:5985/crash_report/acra-app/", formUriBasicAuthLogin = "CrashReporter", formUriBasicAuthPassword = "PASSWORD_PLACEHOLDER")
public class PicsolveApplication extends Application {

	private PicsolveApi userSettings;

    /**
     * Set true at launch and again when SessionExpiryTask runs.
     */
    public boolean expired;

	public AppState appState;

	public TweetStream syncManager;

	public ImageLoader imageLoader;

	private StorageHelper screenMetrics;
	/**
	 * Lets logout show a toast and leave the visible screen. When it is null, logout only clears
	 * state.
	 */
	public FacebookSignInActivity currentActivity;
	public Timer timer;
	public TimerTask timerTask;

	public Typeface
	        sansationBold,
	        robotoRegular,
	        robotoBold,
	        varelaRound;

	/* Applies the typeface to each of the views. */
	public static void applyTypeface(Typeface typeface, TextView...views) {
	    for(int v = 0; v < views.length; v++) {
	        views[v].setTypeface(typeface);
	    }
	}

	/**
	 * Mutates and returns the single PicsolveApi created in onCreate, so every holder of it sees
	 * the update. Missing preferences fall back to AppState.DEFAULT_PREF_VALUE.
	 */
	public final PicsolveApi loadUserSettings() {
		userSettings.userId = PrefsStore.prefs.getString("prefs_user_auth_id", AppState.DEFAULT_PREF_VALUE);
		userSettings.apiKey = PrefsStore.prefs.getString("prefs_user_auth_key", AppState.DEFAULT_PREF_VALUE);
		switch (screenMetrics.displayMetrics.densityDpi) {
		case DisplayMetrics.DENSITY_MEDIUM:
			userSettings.deviceDpi = "mdpi";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			userSettings.deviceDpi = "hdpi";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			userSettings.deviceDpi = "xhdpi";
			break;
		// Any other density, whether low or above xhigh, is reported as xhdpi.
		default:
			userSettings.deviceDpi = "xhdpi";
			break;
		}

		// An empty stored token leaves the previous authToken in place rather than clearing it.
		if (!TextUtils.isEmpty(PrefsStore.getAuthToken()))
			userSettings.authToken = PrefsStore.getAuthToken();
		return userSettings;
	}

	private GoogleAnalytics analytics;
    public Tracker analyticsTracker;

	/**
	 * Affects only resources resolved after this call. Views already inflated keep their text.
	 */
	public final void setLocale(String lang) {
		Configuration config = getResources().getConfiguration();
		config.locale = new Locale(lang);
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	public final String getLanguage() {
		// A stored preference wins. Without one, the system locale's two-letter language code is
		// returned.
		return !TextUtils.isEmpty(PrefsStore.getPreferredLanguage()) ? PrefsStore.getPreferredLanguage() : getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * Passing forced shows an auth-error toast before the current screen is replaced by the splash
	 * screen.
	 */
	public final void logout(boolean forced) {
		// Flush shared preferences
		PrefsStore.prefs.edit().clear().commit();

		// Abandon Facebook session
		if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}

		// Clear caches
		PrefsStore.cachedLanguage = null;
		PrefsStore.cachedUser = null;
		PrefsStore.clearSession();
		PrefsStore.cachedProfile = null;
		// A fresh map replaces the old one, so code still holding the old map does not see it
		// emptied.
		PrefsStore.sessionCache = new HashMap<>();

		if (currentActivity != null) {
			if (forced) {
				currentActivity.showLongToast(R.string.api_auth_error);
			}
			final Intent logOutIntent = new Intent(PicsolveApplication.this, SplashActivity.class);
			currentActivity.startActivity(logOutIntent);
			currentActivity.finish();
		}

        // Marked inactive only after every cache and the preferences have been cleared.
        PrefsStore.sessionActive = false;
	}

	@Override
	public void onCreate() {
        // The session counts as expired from launch until the flag is set false.
        expired = true;
		super.onCreate();

		// Initialised first so that crashes in the rest of onCreate are reported.
		ACRA.init(PicsolveApplication.this);
		ACRAConfiguration cc = ACRA.getConfig();
		ACRA.setConfig(cc);

		PrefsStore sender = new PrefsStore(getResources().openRawResource(R.raw.acra_config), "PASSWORD_PLACEHOLDER",
				cc.httpMethod(), cc.reportType(), cc.formUri());
		// Replaces ACRA's default sender with one built from the raw acra_config resource and the
		// annotation's settings.
		ACRA.getErrorReporter().setReportSender(sender);

		RequestManager.requestQueue = Volley.newRequestQueue(PicsolveApplication.this);
		// Depends on the request queue created on the line above.
		RequestManager.imageLoader = new com.android.volley.toolbox.ImageLoader(RequestManager.requestQueue, new BitmapLruCache());

		sansationBold = Typeface.createFromAsset(getAssets(), "fonts/Sansation_Bold.ttf");
		robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		varelaRound = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");

		appState = new AppState(this);

		// Must exist before loadUserSettings reads its density.
		screenMetrics = new StorageHelper(getResources().getDisplayMetrics());

		analytics = GoogleAnalytics.getInstance(this);
		// Turn off the analytics library's debug mode
		analytics.setDebug(false);
		analyticsTracker = analytics.getTracker("UA-XXXXXXXX-X");
		// Sends any hits already queued.
		GAServiceManager.getInstance().dispatch();

		// A stored language overrides the system locale for all resources looked up afterwards.
		if (!TextUtils.isEmpty(PrefsStore.getPreferredLanguage())) {
			setLocale(PrefsStore.getPreferredLanguage());
		}

		userSettings = new PicsolveApi(this);
		userSettings.acceptLanguage = getLanguage();

		syncManager = new TweetStream(this);

		imageLoader = new ImageLoader(this);
	}
}
