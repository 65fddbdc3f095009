package com.cynetor.picsolve.api;

import java.util.Map;

/**
 * Same signing rule as SignedJsonRequest: the full URL goes to the base request, and only path is
 * signed.
 */
final class SignedStringRequest extends com.a.a.a.q {

    final PicsolveApi api;
    final int method;
    final String path;
    final String url;

    SignedStringRequest(PicsolveApi targetApi, int method, String url,
                         com.a.a.x<String> responseListener, com.a.a.w errorListener,
                         int targetMethod, String targetPath, String targetUrl) {

        super(method, url, responseListener, errorListener);
        api = targetApi;
        this.method = targetMethod;
        path = targetPath;
        this.url = targetUrl;

    }

    @Override
    public final Map<String, String> a()  {

        Map<String, String> headers = api.buildHeaders(method, path);

        new StringBuilder().append("Request:[").append(url).append("]").
                append(" - Headers:[").append(headers).append("]");

        return headers;
    }
}
