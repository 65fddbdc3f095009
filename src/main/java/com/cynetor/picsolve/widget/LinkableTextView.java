/*
 * TextView that turns the first occurrence of a string resource within its current text into a
 * bold link whose clicks go to a supplied OnLinkClickListener.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinkableTextView extends TextView {

  public LinkableTextView(Context context) {
    super(context);
  }

  public LinkableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public final void linkifyText(final int stringId, OnLinkClickListener onLinkClickListener) {
    String linkString = getResources().getString(stringId);
    String textString = getText().toString();
    // Only the first match counts, and a missing match gives -1, which leaves the text untouched.
    // Example: text "Read our Terms" with link "Terms" gives a span from 9 to 14.
    int startPosition = textString.indexOf(linkString);
    int endPosition = startPosition + linkString.length();
    if (startPosition >= 0) {
      // Building from getText keeps spans already on the text, so repeated calls add links rather
      // than replacing earlier ones.
      SpannableString spannableString = new SpannableString(getText());
      StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
      LinkSpan clickableSpan =
          new LinkSpan(this, onLinkClickListener);
      spannableString.setSpan(clickableSpan, startPosition, endPosition,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      spannableString.setSpan(boldSpan, startPosition, endPosition,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      setText(spannableString);
      // LinkMovementMethod makes the view route taps to click spans in its text.
      setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
