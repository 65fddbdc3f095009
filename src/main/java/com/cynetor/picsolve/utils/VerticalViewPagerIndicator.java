/*
 * Column of dots that marks the current page of a VerticalViewPager. setViewPager registers this
 * view as the pager's page-change listener. Each page selection then recolours the dots and is
 * forwarded to an optional outside listener. The dots themselves come from dotImages, which
 * setCurrentItem indexes by page number.
 */
package com.cynetor.picsolve.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class VerticalViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{
    private static final String TAG = VerticalViewPagerIndicator.class.getSimpleName();
    /**
     * Public and package-visible so that VerticalIndicatorClickListener can move the pager.
     */
    public VerticalViewPager viewPager;
    public LinearLayout indicatorContainer;
    /**
     * setCurrentItem reads one entry per adapter page, so it must hold at least getCount() views
     * with entry i for page i.
     */
    public List<ImageView> dotImages;
    /**
     * Shared by all dots; it reads the page index from each dot's tag.
     */
    public View.OnClickListener clickListener = new VerticalIndicatorClickListener(this);
    public Context context;
    /**
     * The outside listener; the pager itself only ever calls this view.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public VerticalViewPagerIndicator(Context context)
    {
        super(context);
        this.context = context;
        // init reads this.context, so context must be assigned before the call in every
        // constructor.
        init();
    }

    public VerticalViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public VerticalViewPagerIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init()
    {
        // Without an inflater, no layout is inflated and the container and list stay null.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            indicatorContainer = (LinearLayout) this.findViewById(R.id.vertical_view_pager_indicator_container);
            // The shared indicator layout is turned vertical here; the horizontal indicator
            // inflates the same layout.
            indicatorContainer.setOrientation(LinearLayout.VERTICAL);
            dotImages = new ArrayList<ImageView>();
        }
    }

    private void setCurrentItem(int position)
    {
        // Does nothing until a pager with an adapter is set.
        if (this.viewPager != null && this.viewPager.getAdapter() != null)
        {
            int count = this.viewPager.getAdapter().getCount();
            for (int i = 0; i < count; i++)
            {
                ImageView currentDot = dotImages.get(i);
                if (currentDot != null) {
                    // Exactly one dot, the one at the selected position, gets the selected
                    // drawable; all others are reset.
                    if (i == position) {
                        currentDot.setImageResource(R.drawable.indicator_dot_selected);
                    } else {
                        currentDot.setImageResource(R.drawable.indicator_dot);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageSelected(final int i) {
        // The dots are updated first, then the outside listener is told.
        this.setCurrentItem(i);
        if (this.pageChangeListener != null)
        {
            this.pageChangeListener.onPageSelected(i);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int i) {
        if (this.pageChangeListener != null)
        {
            this.pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return this.pageChangeListener;
    }

    public VerticalViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * Register outside listeners here, since setViewPager replaces any listener set directly on
     * the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener p) {
        this.pageChangeListener = p;
    }

    /**
     * The view must not be null; this indicator takes over as the pager's page-change listener.
     */
    public void setViewPager(VerticalViewPager view) {
        this.viewPager = view;
        this.viewPager.setOnPageChangeListener(this);
    }

}
