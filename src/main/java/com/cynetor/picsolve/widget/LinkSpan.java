/*
 * Clickable text span that draws its text underlined in white and forwards each click to its
 * listener.
 */
package com.cynetor.picsolve.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {
	final LinkableTextView linkedView;
	final OnLinkClickListener listener;
	
	LinkSpan(LinkableTextView view, OnLinkClickListener listener) {
		linkedView = view;
		this.listener = listener;
	}

	@Override
	public final void onClick(View widget) {
		// With a null listener, a click does nothing.
		if (listener != null) {
			listener.onLinkClick();
		}
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(true);
		ds.setColor(Color.WHITE);
	}
}
