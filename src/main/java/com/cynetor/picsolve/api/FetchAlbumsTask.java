/*
 * Loads a user's album list as a raw JSON string, offering the cached copy first unless told to
 * ignore it. The formatted albums path serves as both the cache key and the signed request path.
 * The StringRequest's reply goes through CachingResponseListener and its failure through
 * FallbackErrorListener, each given the cached copy and the ignorePreviousData flag. fetchAlbums
 * runs it on the PicsolveApi executor.
 */
package com.cynetor.picsolve.api;

import java.text.MessageFormat;

import com.android.volley.Request;
import com.cynetor.picsolve.cache.CachingResponseListener;
import com.cynetor.picsolve.cache.FallbackErrorListener;

final class FetchAlbumsTask implements Runnable {

    final PicsolveApi api;
    final Long userId;
    final boolean ignorePreviousData;
    final com.android.volley.Response.Listener<String> listener;
    final com.android.volley.Response.ErrorListener errorListener;

    FetchAlbumsTask(PicsolveApi targetApi,
                      Long targetUserId,
                      com.android.volley.Response.Listener<String> responseListener,
                      boolean targetIgnorePreviousData,
                      com.android.volley.Response.ErrorListener errorListener) {

        api = targetApi;
        userId = targetUserId;
        listener = responseListener;
        ignorePreviousData = targetIgnorePreviousData;
        this.errorListener = errorListener;

    }

    @Override
    public final void run() {

        // For example, user 7 gives "/users/7/albums", which is also the cache key used below.
        String path
                = MessageFormat.format(api.albumsPath, Long.toString(userId));

        String cachedValue
                = api.loadFromCache(path, String.class, listener, ignorePreviousData);

        com.android.volley.toolbox.StringRequest stringRequest
                = api.newStringRequest(Request.Method.GET, path,
                new CachingResponseListener<String>(api.context, path, listener,
                        api.cache, cachedValue, ignorePreviousData),
                new FallbackErrorListener(errorListener, listener,
                        cachedValue, ignorePreviousData));

        // The tag is the unformatted template, shared by album-list requests for every user.
        stringRequest.setTag(api.albumsPath);

        RequestManager.getInstance().addToRequestQueue(stringRequest);

    }
}
