/*
 * Compound button built as a FrameLayout. init reads a label and an optional right-hand icon from
 * XML attributes, inflates view_custom_form_button, fills its TextView with them in Roboto Bold,
 * and adds the inflated layout as a child. Every constructor runs init, so the content exists as
 * soon as the view is built.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynetor.picsolve.R;

public class CustomFormButton extends FrameLayout {

  private String text;
  private int iconResId;

  public CustomFormButton(Context context) {
    super(context);
    init(context, null, 0);
  }

  public CustomFormButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CustomFormButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    Typeface myTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");

    final TypedArray attributes =
        context.obtainStyledAttributes(attrs, R.styleable.CustomFormButton, defStyle, 0);

    // The TypedArray is recycled in finally so it is returned even if reading an attribute throws.
    if (attributes != null) {
      try {
        text = attributes.getString(R.styleable.CustomFormButton_text);
        iconResId = attributes.getResourceId(R.styleable.CustomFormButton_right_icon, 0);
      } finally {
        attributes.recycle();
      }
    }

    FrameLayout customButtonLayout =
        (FrameLayout) inflate(context, R.layout.view_custom_form_button, null);
    TextView textView = (TextView) customButtonLayout.findViewById(R.id.icon_text_btn_text);
    textView.setText(text);
    // 0 is the default when right_icon is absent, and then no drawable is set; otherwise the icon
    // goes in the right slot at its intrinsic size.
    if (iconResId != 0) {
      textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
    }
    textView.setTypeface(myTypeFace);
    addView(customButtonLayout);
  }
}
