package com.cynetor.picsolve.api;

import android.graphics.Bitmap;

public final class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap>
        implements com.android.volley.toolbox.ImageLoader.ImageCache {

    public BitmapLruCache() {

        // An eighth of the heap, in bytes as sizeOf counts them.
        super((int) (Runtime.getRuntime().maxMemory() / 8));

    }

    /**
     * Size in bytes is row bytes times height; for example, 400 × 100 gives 40,000.
     */
    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {

        return bitmap.getRowBytes() * bitmap.getHeight();

    }

    @Override
    public final Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
