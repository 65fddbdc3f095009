package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class TCPrivacyTextView extends LinkableTextView {

  public TCPrivacyTextView(Context context) {
    super(context);
  }

  /**
   * Only this constructor sets the text and links; instances built with the one-argument
   * constructor show no text.
   */
  public TCPrivacyTextView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    // Must come before linkifyText, which searches this text for each link string.
    setText(2131624324);
    setTextSize(12);
    setTextColor(Color.WHITE);
    linkifyText(2131624131, new TermsClickListener(this, context));
    linkifyText(2131624117, new PrivacyClickListener(this, context));
  }
}
