/*
 * TextView whose text always uses the bundled Sansation Bold font asset.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

  public CustomTextView(Context context) {
    super(context);
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Ignores tf and style; each call reloads the asset and passes it to the one-argument overload,
   * which this class leaves alone, so nothing recurses.
   */
  @Override public void setTypeface(Typeface tf, int style) {
    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansation_Bold.ttf");
    super.setTypeface(myTypeface);
  }
}
