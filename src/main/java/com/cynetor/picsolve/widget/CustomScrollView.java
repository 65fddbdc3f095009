/*
 * ScrollView whose scrolling can be switched off with setScrollingEnabled while touches still
 * reach its children.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

  private boolean scrollingEnabled = true;

  public CustomScrollView(Context context) {
    super(context);
  }

  public CustomScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Don't stop the event being given to children views
    if (!scrollingEnabled) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    boolean performedDefaultMove = false;

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // When scrolling is disabled, ACTION_DOWN is not handed to ScrollView and false is
        // returned. A view that does not consume the down event normally receives no further
        // events of that gesture, so no drag-scroll starts.
        if (scrollingEnabled) {
          performedDefaultMove = super.onTouchEvent(ev);
        }
        break;
      default:
        // All other actions go to ScrollView unchanged, whatever the flag.
        performedDefaultMove = super.onTouchEvent(ev);
        break;
    }

    return performedDefaultMove;
  }

  /**
   * Enable or Disable Scrolling
   *
   * @param scrollingEnabled The value for scrollingEnabled
   */
  public void setScrollingEnabled(boolean scrollingEnabled) {
    this.scrollingEnabled = scrollingEnabled;
  }
}
