/*
 * Carries a cached value to a Volley listener as a Runnable, so loadFromCache can post delivery to
 * the main thread's Handler when called from a worker thread.
 */
package com.cynetor.picsolve.api;

final class CachedResponseDelivery implements Runnable {
    final PicsolveApi api;
    final com.android.volley.Response.Listener listener;

    final Object value;

    CachedResponseDelivery(PicsolveApi targetApi,
                           com.android.volley.Response.Listener responseListener, Object targetValue) {

        api = targetApi;
        listener = responseListener;
        value = targetValue;

    }

    @Override
    public final void run() {

        listener.onResponse(value);
    }
}
