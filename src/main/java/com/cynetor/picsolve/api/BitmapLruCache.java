package com.cynetor.picsolve.api;

import android.graphics.Bitmap;

public final class BitmapLruCache extends android.support.v4.c.f
        implements com.a.a.a.m {

    public BitmapLruCache() {

        super(100);

    }

    /**
     * Size in bytes is row bytes times height; for example, 400 × 100 gives 40,000. A non-Bitmap
     * value throws ClassCastException.
     */
    @Override
    protected final int b(Object value) {

        Bitmap bitmap = (Bitmap) value;

        return bitmap.getRowBytes() * bitmap.getHeight();

    }

}
