// Stand-in for the StartApp ad SDK: an ad service, so it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

	/**
	 * Empty here, whereas the SDK displays an ad.
	 */
	public static void showAd(Context context) {
	}
}
