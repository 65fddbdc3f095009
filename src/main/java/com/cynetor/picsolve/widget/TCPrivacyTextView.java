/*
 * LinkableTextView that, when inflated from XML, shows the terms agreement text in 12sp white and
 * links the terms and privacy titles inside it.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.cynetor.picsolve.R;

public class TCPrivacyTextView extends LinkableTextView {

  public TCPrivacyTextView(Context context) {
    super(context);
  }

  public TCPrivacyTextView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    setText(R.string.tc_agreement_text);
    setTextSize(12);
    setTextColor(Color.WHITE);
    linkifyText(R.string.fragment_terms_title, new TermsClickListener(this, context));
    // This call builds on the spanned text left by the first call, so both links survive.
    linkifyText(R.string.fragment_privacy_title, new PrivacyClickListener(this, context));
  }
}
