package com.cynetor.picsolve.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.a.ak;
import com.squareup.a.am;
import com.squareup.a.ax;
import com.squareup.a.ay;
import com.squareup.a.az;

import java.io.File;

public final class ImageLoader
{

    private ak picasso;
    public UrlBitmapCache cache;

    /**
     * Installs UrlBitmapCache as the builder's memory cache. Setting a memory cache twice on the
     * builder throws IllegalStateException.
     */
    public ImageLoader(Context context)
    {
        cache = new UrlBitmapCache(context);
        am builder = new am(context);
        UrlBitmapCache memoryCache = cache;
        if (memoryCache == null)
        {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        if (builder.a != null)
        {
            throw new IllegalStateException("Memory cache already set.");
        } else
        {
            builder.a = memoryCache;
            picasso = builder.a();
            return;
        }
    }

    /**
     * Returns the request's d, or e when d is null, plus a trailing newline. Null or empty input
     * gives "".
     */
    public static String resolveKey(String url)
    {
        String key = "";
        if (!TextUtils.isEmpty(url))
        {
            ax request = (new ay(Uri.parse(url))).b();
            key = (request.d == null ? (new StringBuilder()).append("").append(request.e).toString() : request.d.toString()) + "\n";
        }
        return key;
    }

    public final void cacheBitmap(String url, Bitmap bitmap)
    {
        cache.a(resolveKey(url), bitmap);
    }

    public final void cancelRequest(ImageView view)
    {
        picasso.a(view);
    }

    /**
     * Loads from the cache file when the bitmap is not in memory but its file exists. Otherwise it
     * loads by URL.
     */
    public final az createRequest(String url)
    {
        az creator;
label0:
        {
            if (getCachedBitmap(url) == null)
            {
                File file;
                // A null URL skips the file lookup and is passed on to the URL load.
                if (url == null)
                {
                    file = null;
                } else
                {
                    file = CacheFiles.fileFor(resolveKey(url));
                }
                if (file != null && file.exists())
                {
                    creator = picasso.a(file);
                    break label0;
                }
            }
            creator = picasso.a(url);
        }
        return creator;
    }

    public final Bitmap getCachedBitmap(String url)
    {
        return cache.a(resolveKey(url));
    }
}
