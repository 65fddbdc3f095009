/*
 * Span that draws and measures text with a font loaded from the app's assets. It loads each font
 * file once and reuses it from a cache shared by all spans.
 */
package com.cynetor.picsolve.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan extends MetricAffectingSpan
{
    /**
     * Shared static cache of at most 12 fonts, keyed by the name passed to the constructor; the
     * least recently used font is dropped first.
     */
    private static android.support.v4.util.LruCache<String, Typeface> typefaceCache =
            new android.support.v4.util.LruCache<String, Typeface>(12);
    private Typeface typeface;

    public CustomTypefaceSpan(Context context, String typefaceName) {
        this.typeface = typefaceCache.get(typefaceName);
        if (this.typeface == null)
        {
            // The name maps to an asset path: for example, "Bold" loads "fonts/Bold.ttf".
            this.typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s.ttf", typefaceName));
            typefaceCache.put(typefaceName, this.typeface);
        }
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        // Setting the same typeface for measuring as for drawing keeps the measured text width
        // equal to the drawn glyphs.
        p.setTypeface(this.typeface);
    }
}
