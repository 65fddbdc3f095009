/*
 * Wraps an error listener so a failed request can be answered from a stored value. Connection
 * errors, timeouts and HTTP 500-or-above responses that have a non-null fallback value never reach
 * the delegate. The value goes to the success listener when useFallback is true, and the error is
 * dropped otherwise. Every other error goes to the delegate.
 */
package com.cynetor.picsolve.cache;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class FallbackErrorListener<T>
    implements Response.ErrorListener
{

    private Response.ErrorListener delegate;
    private Response.Listener<T> successListener;
    private T fallbackValue;
    private boolean useFallback;

    public FallbackErrorListener(Response.ErrorListener listener, Response.Listener<T> successListener, T fallbackReplacementValue, boolean useFallback)
    {
        delegate = listener;
        this.successListener = successListener;
        fallbackValue = fallbackReplacementValue;
        this.useFallback = useFallback;
    }

    public final void onErrorResponse(VolleyError error)
    {
        // Connection, timeout and server errors fall back to the stored value when one exists
        if (((error instanceof NoConnectionError) || (error instanceof TimeoutError) || (error.networkResponse != null && error.networkResponse.statusCode >= 500)) && fallbackValue != null)
        {
            if (useFallback)
            {
                successListener.onResponse(fallbackValue);
            }
        } else
        {
            delegate.onErrorResponse(error);
        }
    }
}
