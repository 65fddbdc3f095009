/*
 * Fetches the signed-in user's JSON object from the fixed user path. When a copy is stored, it is
 * always offered to the listener first, since ignorePreviousData is false throughout. The signed
 * GET's reply and failure go through CachingResponseListener and FallbackErrorListener, both
 * holding the cached object.
 */
package com.cynetor.picsolve.api;

import org.json.JSONObject;

import com.android.volley.Request;
import com.cynetor.picsolve.cache.CachingResponseListener;
import com.cynetor.picsolve.cache.FallbackErrorListener;

final class FetchUserTask implements Runnable {

    final PicsolveApi api;
    final com.android.volley.Response.Listener listener;
    final com.android.volley.Response.ErrorListener errorListener;

    FetchUserTask(PicsolveApi targetApi,
                         com.android.volley.Response.Listener responseListener,
                         com.android.volley.Response.ErrorListener errorListener) {

        api = targetApi;
        listener = responseListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {

        String path = api.userPath;

        // Declared Object because passing the raw listener makes this an unchecked call whose
        // result type is erased; the cast below needs a JSONObject stored under this path, as
        // CacheUserTask saves.
        Object cachedValue
                = api.loadFromCache(path, JSONObject.class, listener, false);

        com.android.volley.Request jsonObjectRequest
                = api.newJsonRequest(Request.Method.GET, path, null,
                new CachingResponseListener<JSONObject>(api.context, path, listener,
                        api.cache, (JSONObject) cachedValue, false),
                new FallbackErrorListener(errorListener, listener, cachedValue, false));

        // Tagged with the user path, the same string used as the cache key.
        jsonObjectRequest.setTag(api.userPath);

        // add the request object to the queue to be executed
        RequestManager.getInstance().addToRequestQueue(jsonObjectRequest);

    }
}
