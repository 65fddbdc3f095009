/*
 * Deletes one photo of a user. The photo's stored rotation is dropped from the local cache first.
 * Then a signed DELETE to the photo detail path is built through newStringRequest and added to the
 * shared request queue. No cached response is offered to the listeners; they hear only the
 * server's reply or error.
 */
package com.cynetor.picsolve.api;

import java.text.MessageFormat;

import com.android.volley.Request;

public final class DeletePhotoTask implements Runnable {

    final PicsolveApi api;
    final Long userId;
    final Long photoId;
    final com.android.volley.Response.Listener listener;
    final com.android.volley.Response.ErrorListener errorListener;

    public DeletePhotoTask(PicsolveApi targetApi,
                      Long targetUserId, Long targetPhotoId,
                      com.android.volley.Response.Listener responseListener,
                      com.android.volley.Response.ErrorListener errorListener) {

        api = targetApi;
        userId = targetUserId;
        photoId = targetPhotoId;
        listener = responseListener;
        this.errorListener = errorListener;

    }

    @Override
    public final void run() {

        // The stored rotation is removed before the request is made, so it is gone even if the
        // request fails.
        api.cache.deleteRotation(userId, photoId);

        // Ids go through Long.toString first, because MessageFormat given a Long formats it with
        // digit grouping, e.g. 12345 as "12,345" in an English locale; a null id throws on
        // unboxing.
        String path
                = MessageFormat.format(api.photoDetailPath,
                Long.toString(userId), Long.toString(photoId));

        com.android.volley.toolbox.StringRequest stringRequest =
                api.newStringRequest(Request.Method.DELETE, path,
                        listener, errorListener);

        RequestManager.getInstance().addToRequestQueue(stringRequest);

    }
}
