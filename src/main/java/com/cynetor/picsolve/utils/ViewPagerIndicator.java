/*
 * Row of dots that marks the current page of a ViewPager and lets the user tap a dot to jump to
 * its page. setViewPager hooks this view into the pager's page changes. refreshDots then builds
 * one tagged dot per adapter page. After that, each selection recolours the dots and is forwarded
 * to an optional outside listener. refreshDots must run before any page change, and again whenever
 * the page count changes, because setCurrentItem indexes dotViews by page.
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

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{
    private static final String TAG = ViewPagerIndicator.class.getSimpleName();
    /**
     * Package-private so that IndicatorClickListener can move the pager.
     */
    ViewPager viewPager;
    private LinearLayout container;
    private Context context;
    /**
     * Filled only by refreshDots, with entry i for page i.
     */
    private List<ImageView> dotViews;
    /**
     * Shared by all dots; it reads the page index from each dot's tag.
     */
    private View.OnClickListener clickListener = new IndicatorClickListener(this);
    /**
     * The outside listener; the pager itself only ever calls this view.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ViewPagerIndicator(Context context)
    {
        super(context);
        this.context=context;
        // init reads this.context, so context must be assigned first.
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    private void init()
    {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            container = (LinearLayout) this.findViewById(R.id.vertical_view_pager_indicator_container);
            // The shared indicator layout is turned horizontal here.
            container.setOrientation(LinearLayout.HORIZONTAL);
            dotViews = new ArrayList<ImageView>();
        }

    }
    private void setCurrentItem(int position)
    {
        if (this.viewPager == null || this.viewPager.getAdapter() == null)
        {
            return;
        }

        // Assumes that dotViews was built for the current count by refreshDots.
        int count = this.viewPager.getAdapter().getCount();

        for (int i = 0; i < count; i++)
        {
            ImageView currentDot = dotViews.get(i);
            if (currentDot != null) {
                if (i == position) {
                    currentDot.setImageResource(R.drawable.indicator_dot_selected);
                } else {
                    currentDot.setImageResource(R.drawable.indicator_dot);
                }
            }
        }
    }

    public final void refreshDots () {
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        // Both the views and the list are emptied so that repeated calls do not pile up dots.
        this.container.removeAllViews();
        this.dotViews.removeAll(this.dotViews);
        for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(this.context);
            // For example, with 3 pages and page 1 current, the row becomes normal, selected,
            // normal with tags 0, 1, 2.
            if (i == this.viewPager.getCurrentItem()) {
                dot.setImageResource(R.drawable.indicator_dot_selected);
            } else {
                dot.setImageResource(R.drawable.indicator_dot);
            }
            // IndicatorClickListener reads this tag back as the target page.
            dot.setTag(i);
            dot.setOnClickListener(this.clickListener);
            int padding = this.getResources().getDimensionPixelSize(R.dimen.vertical_pager_indicator_padding);
            dot.setPadding(padding, padding, padding, padding);
            this.dotViews.add(dot);
            this.container.addView(dot);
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

    public ViewPager getViewPager() {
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
     * The view must not be null; this call does not build the dots, so call refreshDots after it.
     */
    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        this.viewPager.setOnPageChangeListener(this);
    }

}
