/*
 * Animates a view's height over 500 ms by rewriting its LayoutParams height on each frame and
 * requesting a layout.
 */
package com.cynetor.picsolve.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// An animation of a view's height between two values.
public final class HeightAnimation extends Animation
{

	private ViewGroup.LayoutParams layoutParams;
	private View view;
	private int startHeight;
	private int endHeight;
	private boolean finished;

	public HeightAnimation(View view, int start, int end)
	{
	  this.finished = false;
      setDuration(500);
      this.view = view;
      this.layoutParams = view.getLayoutParams();
      // The direction depends on the view's current height. For new HeightAnimation(v, 0, 300), a
      // view at 0 grows to 300; at any other height it goes from 300 to 0.
      if(layoutParams.height == start)
      {
          this.startHeight = start;
          this.endHeight = end;
      }
      else
      {
          this.startHeight = end;
          this.endHeight = start;
      }
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
            
        if(interpolatedTime < 1.0f)
        {
            // Linear step between the two heights: from 0 to 300 at t = 0.5 gives 150.
            layoutParams.height = this.startHeight+ (int)((this.endHeight - this.startHeight)*interpolatedTime);
            view.requestLayout();
        }
        else
        {
            // applyTransformation can run again at t = 1, so the flag applies the final height and
            // layout pass only once.
            if (!this.finished) {
                layoutParams.height = this.endHeight;
                view.requestLayout();
                this.finished = true;
            }
        }

    }
}
