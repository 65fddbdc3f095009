/*
 * Picasso memory cache that also persists http-keyed bitmaps to disk. set starts an asynchronous
 * file save for keys beginning with "http". Any other key is treated as a cached file's path and
 * rewritten to its source key by decoding the file name. In both cases the bitmap is then kept in
 * memory under the resulting key.
 */
package com.cynetor.picsolve.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.squareup.picasso.LruCache;

public final class UrlBitmapCache extends LruCache
{
    public UrlBitmapCache(Context context)
    {
        super(context);
    }

    @Override
    public final void set(String key, Bitmap bitmap)
    {
        if (key.startsWith("http"))
        {
            CacheFiles.saveBitmapAsync(key, bitmap);
        } else
        {
            // A local file's name is the encoded source key; decode it back to the original key
            String trimmed = key.replace("\n", "");
            // For a file key ".../ENC\n", the newline is dropped, "ENC" after the last '/' is
            // decoded, and resolveKey adds one newline back; an empty key stays "".
            String resolved = !TextUtils.isEmpty(trimmed) ? ImageLoader.resolveKey(CacheFiles.decodeName(trimmed.substring(trimmed.lastIndexOf('/') + 1)).replace("\n", "")) : "";
            key = resolved;
        }
        super.set(key, bitmap);
    }
}
