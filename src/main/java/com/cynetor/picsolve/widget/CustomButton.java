/*
 * Button whose text always uses the bundled Sansation Bold font asset.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

  public CustomButton(Context context) {
    super(context);
  }

  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Ignores tf and style; each call reloads the asset and hands it to the one-argument overload,
   * which this class does not override, so nothing loops back here.
   */
  @Override public void setTypeface(Typeface tf, int style) {
    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansation_Bold.ttf");
    super.setTypeface(myTypeface);
  }
}
