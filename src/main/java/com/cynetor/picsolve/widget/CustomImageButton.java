/*
 * Compound image button built as a FrameLayout. init reads drawables, a label and an icon from XML
 * attributes and inflates view_custom_image_button. It applies them to the base layout, image,
 * label and bottom strip, then adds the inflated RelativeLayout as a child. Each constructor runs
 * init, so the button is complete once built.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynetor.picsolve.R;

public class CustomImageButton extends FrameLayout {

  private int frameResId;
  private int imageResId;
  private int backgroundResId;
  private int iconResId;
  private String label;
  private int bottomBackgroundResId;

  public CustomImageButton(Context context) {
    super(context);
    init(context, null, 0);
  }

  public CustomImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    Typeface myTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sansation_Bold.ttf");

    final TypedArray attributes =
        context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton, defStyle, 0);

    if (attributes != null) {
      try {
        // Attributes are read by position in the CustomImageButton styleable array, not by
        // generated name. Reordering the attributes in that declaration therefore changes what
        // each field receives. Positions 5 and 6 are not read.
        frameResId = attributes.getResourceId(0, 0);
        imageResId = attributes.getResourceId(1, 0);
        backgroundResId = attributes.getResourceId(2, 0);
        iconResId = attributes.getResourceId(3, 0);
        label = attributes.getString(4);
        bottomBackgroundResId = attributes.getResourceId(7, 0);
      } finally {
        attributes.recycle();
      }
    }

    RelativeLayout customButtonLayout =
        (RelativeLayout) inflate(context, R.layout.view_custom_image_button, null);
    LinearLayout buttonLinearLayout =
        (LinearLayout) customButtonLayout.findViewById(R.id.image_btn_base);
    // backgroundResId and bottomBackgroundResId default to 0, and setBackgroundResource with 0
    // removes the background instead of setting one.
    buttonLinearLayout.setBackgroundResource(backgroundResId);
    ImageView imageView = (ImageView) customButtonLayout.findViewById(R.id.image_btn_image);
    imageView.setImageDrawable(getResources().getDrawable(imageResId));
    TextView text = (TextView) customButtonLayout.findViewById(R.id.image_btn_text);
    text.setText(label);
    // An iconResId of 0, the default when the attribute is absent, leaves the right drawable slot
    // empty.
    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
    text.setTypeface(myTypeFace);
    LinearLayout bottomLayout =
        (LinearLayout) customButtonLayout.findViewById(R.id.image_btn_bottom_layout);
    bottomLayout.setBackgroundResource(bottomBackgroundResId);

    addView(customButtonLayout);
  }
}
