/*
 * Loads one page of an album's photo list for a user, cache first. The cache key is the formatted
 * path with the page string appended, so each page is cached on its own, and loadFromCache may
 * hand the stored copy to the listener before any request goes out. A PagedStringRequest then
 * fetches the page. Its reply passes through CachingResponseListener and its failure through
 * FallbackErrorListener, both holding that key's cached copy and the ignorePreviousData flag.
 */
package com.cynetor.picsolve.api;

import java.text.MessageFormat;

import com.cynetor.picsolve.cache.CachingResponseListener;
import com.cynetor.picsolve.cache.FallbackErrorListener;

final class FetchAlbumPhotosTask implements Runnable {

    final PicsolveApi api;
    final Long userId;
    final Long albumId;
    final String page;
    final boolean ignorePreviousData;
    final com.android.volley.Response.Listener<String> listener;
    final com.android.volley.Response.ErrorListener errorListener;

    FetchAlbumPhotosTask(PicsolveApi targetApi,
                           Long targetUserId,
                           Long targetAlbumId, String targetPage,
                           com.android.volley.Response.Listener<String> responseListener,
                           boolean targetIgnorePreviousData,
                           com.android.volley.Response.ErrorListener errorListener) {

        api = targetApi;
        userId = targetUserId;
        albumId = targetAlbumId;
        page = targetPage;
        listener = responseListener;
        ignorePreviousData = targetIgnorePreviousData;
        this.errorListener = errorListener;

    }

    @Override
    public final void run() {

        String path
                = MessageFormat.format(api.albumPhotosPath, Long.toString(userId), Long.toString(albumId));

        // Key example: user 7, album 3 and page "2" give "/users/7/albums/3/photos2". The cached
        // copy is returned even when ignorePreviousData is true; only its delivery is skipped, and
        // it still reaches both listeners below.
        String cachedValue
                = api.loadFromCache(path + page, String.class, listener, ignorePreviousData);

        // The URL is the same for every page of an album, so requests for different pages differ
        // only in their headers.
        PagedStringRequest request = new PagedStringRequest(api,
                PicsolveApi.baseUrl + path,
                new CachingResponseListener<String>(api.context,
                        path + page, listener,
                        api.cache, cachedValue, ignorePreviousData),
                new FallbackErrorListener<String>(errorListener,
                        listener, cachedValue, ignorePreviousData),
                path);

        // getHeaders() copies this value into the x-page header.
        request.page = page;
        // Tagged with the unformatted template, so all album-photo requests share one tag whatever
        // the user, album or page.
        request.setTag(api.albumPhotosPath);

        // add the request object to the queue to be executed
        RequestManager.getInstance().addToRequestQueue(request);

    }
}
