/*
 * ImageSwitcher that picks its transition animations per call. setImageDrawable always installs
 * the regular fade pair. setImageResource installs a separate fade pair only for no_photos_header
 * and otherwise keeps whatever pair was installed last. Animations are loaded with mContext, which
 * only setmContext assigns.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import com.cynetor.picsolve.R;

public class CustomImageSwitcher extends ImageSwitcher {

  private Context mContext;

  public CustomImageSwitcher(Context context) {
    super(context);
  }

  public CustomImageSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setImageDrawable(Drawable drawable) {
    setInAnimation(mContext, R.anim.image_switcher_fade_in);
    setOutAnimation(mContext, R.anim.image_switcher_fade_out);
    super.setImageDrawable(drawable);
  }

  @Override public void setImageResource(int resid) {
    if (resid == R.drawable.no_photos_header) {
      setInAnimation(mContext, R.anim.image_switcher_fade_in_no);
      setOutAnimation(mContext, R.anim.image_switcher_fade_out_no);
    }
    super.setImageResource(resid);
  }

  public Context getmContext() {
    return mContext;
  }

  public void setmContext(Context mContext) {
    this.mContext = mContext;
  }
}
