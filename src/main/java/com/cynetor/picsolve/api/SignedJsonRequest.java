/*
 * A Volley JsonObjectRequest whose headers come from PicsolveApi.buildHeaders on every getHeaders
 * call, so each call gets a new timestamp and a signature over the stored method and path.
 * newJsonRequest passes the same method twice and both the path and the full URL; only the path is
 * signed, and Volley sends to the URL.
 */
package com.cynetor.picsolve.api;

import java.util.Map;

import org.json.JSONObject;

final class SignedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    final PicsolveApi api;

    final int method;
    final String path;
    final String url;

    SignedJsonRequest(PicsolveApi targetApi, int method, String url, JSONObject jsonRequest,
                      com.android.volley.Response.Listener<JSONObject> listener,
                      com.android.volley.Response.ErrorListener errorListener,
                      int targetMethod, String targetPath, String targetUrl) {

        super(method, url, jsonRequest, listener, errorListener);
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
