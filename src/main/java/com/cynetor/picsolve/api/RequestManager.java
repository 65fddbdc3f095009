/*
 * Gives static access to one Volley RequestQueue and one ImageLoader; the instance methods only
 * forward to requestQueue, so they throw NullPointerException while it is unset.
 */
package com.cynetor.picsolve.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the app's one Volley queue and image loader (set up by PicsolveApplication.onCreate).
 */
public final class RequestManager {

	public static RequestQueue requestQueue;
	public static ImageLoader imageLoader;

	private static final RequestManager INSTANCE = new RequestManager();

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		return INSTANCE;
	}

	public <T> Request<T> addToRequestQueue(Request<T> request) {
		return requestQueue.add(request);
	}

	/**
	 * cancelAll cancels every queued or running request whose tag equals this object.
	 */
	public void cancelByTag(Object tag) {
		requestQueue.cancelAll(tag);
	}
}
