package com.cynetor.picsolve.cache;

import com.a.a.ab;
import com.a.a.ac;
import com.a.a.n;
import com.a.a.w;
import com.a.a.x;

/**
 * Routes errors either to a stored fallback value or to the wrapped error listener.
 */
public final class FallbackErrorListener<T>
    implements w
{

    private w delegate;
    private x<T> successListener;
    private T fallbackValue;
    private boolean useFallback;

    public FallbackErrorListener(w listener, x<T> successListener, T fallbackReplacementValue, boolean useFallback)
    {
        delegate = listener;
        this.successListener = successListener;
        fallbackValue = fallbackReplacementValue;
        this.useFallback = useFallback;
    }

    public final void a(ac error)
    {
        // Connection, timeout and server errors fall back to the stored value when one exists
        if (((error instanceof n) || (error instanceof ab) || (error.a != null && error.a.a >= 500)) && fallbackValue != null)
        {
            // With useFallback false the error is dropped, and neither listener is called.
            if (useFallback)
            {
                successListener.a(fallbackValue);
            }
        } else
        {
            delegate.a(error);
        }
    }
}
