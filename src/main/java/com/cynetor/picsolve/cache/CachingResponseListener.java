/*
 * Wraps a success listener so that each network response is compared, by its toString text, with
 * the value already cached under a key. A differing response is saved through
 * CacheDatabase.saveResponse and passed on. An equal response is passed on as the cached value
 * only when deliverCached is set, and dropped otherwise.
 */
package com.cynetor.picsolve.cache;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.cynetor.picsolve.R;

public final class CachingResponseListener<T>
    implements Response.Listener<T>
{

    private Context context;
    private String key;
    private Response.Listener<T> listener;
    private CacheDatabase cache;
    private T cachedValue;
    private boolean deliverCached;

    public CachingResponseListener(Context context, String key, Response.Listener<T> listener, CacheDatabase cache, T cachedValue, boolean deliverCached)
    {
        this.context = context;
        this.key = key;
        this.listener = listener;
        this.cache = cache;
        this.cachedValue = cachedValue;
        this.deliverCached = deliverCached;
    }

    public final void onResponse(T t)
    {
        // A response differing from the stored one is announced, stored and delivered
        if (!t.toString().equals(String.valueOf(cachedValue)))
        {
            Toast.makeText(context, context.getString(R.string.data_syncing), Toast.LENGTH_SHORT).show();
            cache.saveResponse(key, t);
            listener.onResponse(t);
        } else
        if (deliverCached)
        {
            listener.onResponse(cachedValue);
            return;
        }
    }
}
