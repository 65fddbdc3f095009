/*
 * Loads images through a Picasso instance whose memory cache is a UrlBitmapCache, so bitmaps
 * Picasso caches under http keys are also saved to disk. resolveKey turns a URL into key text
 * ending in a newline, and every lookup and store uses that form. createRequest picks a disk file
 * only when the bitmap isn't in memory and the file for the encoded key exists; otherwise it loads
 * the URL.
 */
package com.cynetor.picsolve.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class ImageLoader
{

    private Picasso picasso;
    public UrlBitmapCache cache;

    public ImageLoader(Context context)
    {
        cache = new UrlBitmapCache(context);
        picasso = new Picasso.Builder(context).memoryCache(cache).build();
    }

    /**
     * Returns the request's uri, or resourceId when uri is null, plus a trailing newline. Null or empty input
     * gives "".
     */
    public static String resolveKey(String url)
    {
        String key = "";
        if (!TextUtils.isEmpty(url))
        {
            Request request = (new Request.Builder(Uri.parse(url))).build();
            // For example, url "p" parses to a non-null uri, giving key "p\n"; resourceId is used
            // only when the parsed uri is null.
            key = (request.uri == null ? (new StringBuilder()).append("").append(request.resourceId).toString() : request.uri.toString()) + "\n";
        }
        return key;
    }

    public final void cacheBitmap(String url, Bitmap bitmap)
    {
        cache.set(resolveKey(url), bitmap);
    }

    public final void cancelRequest(ImageView view)
    {
        picasso.cancelRequest(view);
    }

    public final RequestCreator createRequest(String url)
    {
        RequestCreator creator;
chooseSource:
        {
            if (getCachedBitmap(url) == null)
            {
                File file;
                if (url == null)
                {
                    file = null;
                } else
                {
                    // The file is looked up under the encoded key, newline included, in the same
                    // form CacheFiles.fileFor gives the files BitmapSaveTask writes.
                    file = CacheFiles.fileFor(resolveKey(url));
                }
                if (file != null && file.exists())
                {
                    creator = picasso.load(file);
                    break chooseSource;
                }
            }
            // Reached when the bitmap is already in memory, when the url is null, or when no file
            // exists for it.
            creator = picasso.load(url);
        }
        return creator;
    }

    public final Bitmap getCachedBitmap(String url)
    {
        return cache.get(resolveKey(url));
    }
}
