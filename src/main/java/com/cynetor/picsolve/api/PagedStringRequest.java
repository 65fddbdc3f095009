package com.cynetor.picsolve.api;

import java.util.Map;

import com.android.volley.Request;

/**
 * Always uses GET. The url field holds targetPath, the signed path, not the full URL. Page
 * size is fixed at 1000.
 */
final class PagedStringRequest extends com.android.volley.toolbox.StringRequest {

    final PicsolveApi api;
    final int method;
    String page;
    final String url;

    PagedStringRequest(PicsolveApi targetApi, String url,
                         com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener,
                         String targetPath) {

        super(Request.Method.GET, url, responseListener, errorListener);
        api = targetApi;
        this.method = Request.Method.GET;
        this.url = targetPath;
    }

    @Override
    public final Map<String, String> getHeaders()  {

        Map<String, String> headers = api.buildHeaders(method, url);

        headers.put("x-pagination", "true");
        headers.put("x-page", page);
        headers.put("x-page-size", "1000");
        headers.put("x-complete", "false");

        return headers;
    }
}
