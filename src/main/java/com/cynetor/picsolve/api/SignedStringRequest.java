/*
 * The string-reply counterpart of SignedJsonRequest: newStringRequest builds it with baseUrl plus
 * path as the address, and each getHeaders call asks buildHeaders for a new timestamp and a
 * signature over the stored method and path alone.
 */
package com.cynetor.picsolve.api;

import java.util.Map;

final class SignedStringRequest extends com.android.volley.toolbox.StringRequest {

    final PicsolveApi api;
    final int method;
    final String path;
    final String url;

    SignedStringRequest(PicsolveApi targetApi, int method, String url,
                         com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener,
                         int targetMethod, String targetPath, String targetUrl) {

        super(method, url, responseListener, errorListener);
        api = targetApi;
        this.method = targetMethod;
        path = targetPath;
        this.url = targetUrl;

    }

    @Override
    public final Map<String, String> getHeaders()  {

        Map<String, String> headers = api.buildHeaders(method, path);

        new StringBuilder().append("Request:[").append(url).append("]").
                append(" - Headers:[").append(headers).append("]");

        return headers;
    }
}
