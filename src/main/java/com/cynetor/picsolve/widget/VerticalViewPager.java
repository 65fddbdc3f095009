/*
 * Lays every adapter page out at once, each one pager tall at position times height, and moves
 * between pages by changing scrollY. The touch methods drag the scroll, setCurrentItem snaps or
 * animates it with a Scroller that settleRunnable steps, and onLayout re-aligns it to currentItem
 * while idle. populate instantiates all pages and records each child's position; removePages
 * destroys them, and dataSetChanged rebuilds the whole set. Children that are PagerAnchor views
 * are decor and stay at the visible top. Scroll-state changes and page selections go to a single
 * OnPageChangeListener.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A pager that stacks its adapter's pages vertically, one pager height each, and scrolls between
 * them. Dragging by hand works only while swiping is enabled.
 */
public class VerticalViewPager extends ViewGroup {

	PagerAdapter adapter;
	int currentItem;
	/**
	 * Page keys returned by instantiateItem, in adapter position order; removePages hands them
	 * back to destroyItem.
	 */
	private final List<Object> items = new ArrayList<Object>();
	/**
	 * Children sorted by LayoutParamsComparator; getChildDrawingOrder uses this list only while
	 * its size matches the child count.
	 */
	private final List<View> drawingOrder = new ArrayList<View>();
	private final PagerDataSetObserver observer = new PagerDataSetObserver(this, (byte) 0);
	private ViewPager.OnPageChangeListener listener;
	private final Scroller scroller;
	private final int touchSlop;
	private boolean swipeEnabled = true;
	private boolean dragging;
	private float lastY;
	/**
	 * Starts idle; onLayout snaps the scroll to currentItem only while idle, so a layout pass
	 * doesn't cut short a drag or a settle.
	 */
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	/**
	 * Moves the Scroller one frame each time it is posted and reposts itself until the animation
	 * ends, then returns the state to idle.
	 */
	private final Runnable settleRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(0, scroller.getCurrY());
				ViewCompat.postOnAnimation(VerticalViewPager.this, this);
			} else {
				setScrollState(ViewPager.SCROLL_STATE_IDLE);
			}
		}
	};

	public VerticalViewPager(Context context) {
		super(context);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Without this the framework never calls getChildDrawingOrder.
		setChildrenDrawingOrderEnabled(true);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old pages must be destroyed through the old adapter before the field is replaced,
		// because removePages calls through this.adapter.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
			removePages();
		}
		this.adapter = adapter;
		// A new adapter always starts at page 0, with any running animation stopped.
		currentItem = 0;
		scroller.abortAnimation();
		scrollTo(0, 0);
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			populate();
		}
		requestLayout();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		// With no pages there is nothing to select, and the state is left as it is.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Clamps into range: with 5 pages, item 7 becomes 4 and -1 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != currentItem;
		currentItem = item;
		// getHeight is 0 before the first layout, so y is 0 there, and onLayout later re-aligns to
		// currentItem while idle.
		int y = item * getHeight();
		scroller.abortAnimation();
		if (smoothScroll && getScrollY() != y) {
			// Animates from the current offset by the remaining distance; from scrollY 300 to page
			// 2 at height 800 it scrolls by 1300.
			scroller.startScroll(0, getScrollY(), 0, y - getScrollY());
			setScrollState(ViewPager.SCROLL_STATE_SETTLING);
			ViewCompat.postOnAnimation(this, settleRunnable);
		} else {
			scrollTo(0, y);
			setScrollState(ViewPager.SCROLL_STATE_IDLE);
		}
		// The listener hears only real changes; selecting the current page again just re-aligns
		// the scroll.
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	boolean canScroll(int direction) {
		if (adapter == null) {
			return false;
		}
		// A negative direction asks whether the pager can move toward page 0, a positive one
		// whether scrollY is still below the last page's offset.
		return direction < 0 ? getScrollY() > 0 : getScrollY() < (adapter.getCount() - 1) * getHeight();
	}

	/**
	 * Requires an adapter. Pages are rebuilt from scratch, not compared; if the current page no
	 * longer exists, the pager jumps to the last page without animation.
	 */
	void dataSetChanged() {
		removePages();
		populate();
		if (currentItem >= adapter.getCount()) {
			setCurrentItem(adapter.getCount() - 1, false);
		}
		requestLayout();
	}

	private void setScrollState(int state) {
		// Only transitions are reported, so a run of MOVE events reports DRAGGING once.
		if (scrollState != state) {
			scrollState = state;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}

	private void populate() {
		// Every page is instantiated at once, from 0 to count - 1, inside one startUpdate and
		// finishUpdate pair.
		adapter.startUpdate(this);
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.instantiateItem(this, i);
			// The adapter adds its view during instantiateItem; the child matching the returned
			// key gets this position, which onLayout uses for its top.
			for (int c = 0; c < getChildCount(); c++) {
				if (adapter.isViewFromObject(getChildAt(c), item)) {
					((PagerLayoutParams) getChildAt(c).getLayoutParams()).position = i;
				}
			}
			items.add(item);
		}
		adapter.finishUpdate(this);
		drawingOrder.clear();
		for (int c = 0; c < getChildCount(); c++) {
			drawingOrder.add(getChildAt(c));
		}
		Collections.sort(drawingOrder, new LayoutParamsComparator());
	}

	private void removePages() {
		adapter.startUpdate(this);
		// The list index serves as the position, matching the order in which populate added the
		// pages.
		for (int i = 0; i < items.size(); i++) {
			adapter.destroyItem(this, i, items.get(i));
		}
		adapter.finishUpdate(this);
		items.clear();
		drawingOrder.clear();
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Foreign layout params are swapped for fresh PagerLayoutParams, dropping their settings,
		// so the cast below always holds.
		if (!checkLayoutParams(params)) {
			params = generateLayoutParams(params);
		}
		((PagerLayoutParams) params).isDecor = child instanceof PagerAnchor;
		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PagerLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new PagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Falls back to the natural order while the child count differs from the last sort.
		return drawingOrder.size() == childCount ? indexOfChild(drawingOrder.get(i)) : i;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pager takes the size its parent allows, and every child, pages and decor alike, is
		// measured to exactly that size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int c = 0; c < getChildCount(); c++) {
			getChildAt(c).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int c = 0; c < getChildCount(); c++) {
			View child = getChildAt(c);
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			// Decor children follow scrollY so they stay on screen; pages sit at position *
			// height, so page 3 at height 800 has its top at 2400.
			int top = lp.isDecor ? getScrollY() : lp.position * height;
			child.layout(0, top, r - l, top + height);
		}
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With swiping off, the pager never takes touches from its children.
		if (!swipeEnabled) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
			dragging = true;
			lastY = ev.getY();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false also means the later events of this gesture aren't delivered to the
		// pager.
		if (!swipeEnabled || adapter == null || adapter.getCount() == 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int max = (adapter.getCount() - 1) * getHeight();
				setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
				// Finger movement maps one to one onto the scroll, clamped to 0 through (count -
				// 1) * height; moving the finger up increases scrollY.
				scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - ev.getY()))));
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				// Snaps to the nearest page by rounding: at height 800, scrollY 1300 gives (1300 +
				// 400) / 800 = 2. Math.max avoids dividing by zero before layout.
				setCurrentItem((getScrollY() + getHeight() / 2) / Math.max(1, getHeight()), true);
				break;
		}
		return true;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the current page index is saved; the pages themselves come back from the adapter.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = currentItem;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(((SavedState) state).getSuperState());
		// Restores without animation; with no adapter set yet this does nothing, since
		// setCurrentItem returns early.
		setCurrentItem(((SavedState) state).position, false);
	}

	static class SavedState extends View.BaseSavedState {
		/**
		 * CREATOR is the static field Android looks up to rebuild a SavedState from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// Reads in the order writeToParcel writes: superclass state first, then position.
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}
}
