/*
 * A Volley StringRequest for one page of a paged list. Each getHeaders call signs the stored path
 * through buildHeaders and adds four paging headers. The page field is filled in by the caller
 * after construction and must be set before Volley asks for headers.
 */
package com.cynetor.picsolve.api;

import java.util.Map;

import com.android.volley.Request;

/**
 * Always uses GET. Only path, without the base URL, is signed. Page
 * size is fixed at 1000.
 */
final class PagedStringRequest extends com.android.volley.toolbox.StringRequest {

    final PicsolveApi api;
    final int method;
    String page;
    final String path;

    PagedStringRequest(PicsolveApi targetApi, String url,
                         com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener,
                         String targetPath) {

        super(Request.Method.GET, url, responseListener, errorListener);
        api = targetApi;
        // Kept so buildHeaders signs with GET, the same method passed to super.
        this.method = Request.Method.GET;
        path = targetPath;
    }

    @Override
    public final Map<String, String> getHeaders()  {

        Map<String, String> headers = api.buildHeaders(method, path);

        headers.put("x-pagination", "true");
        headers.put("x-page", page);
        headers.put("x-page-size", "1000");
        headers.put("x-complete", "false");

        return headers;
    }
}
