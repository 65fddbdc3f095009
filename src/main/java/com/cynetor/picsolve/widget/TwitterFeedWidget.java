package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Tweet;
import com.cynetor.picsolve.utils.NetworkUtils;
import com.cynetor.picsolve.utils.HeightAnimation;

import java.util.List;

/**
 * A frame with a row holding the logo and the vertical tweet pager, plus a loading spinner centred
 * on top. A tap expands the widget and stops the automatic swipe; a second tap collapses it, and
 * the swipe resumes once that animation ends.
 */
public class TwitterFeedWidget extends FrameLayout implements View.OnClickListener {

	/** The pager widget, which handles animation and allows swiping vertically between tweets. */
	VerticalViewPager pager;
	
	/** The logo displayed next to the tweets. */
	private ImageView logoView;
	
	/** The spinner used to indicate data loading. */
	private ProgressBar progressBar;
	
	/** The delay between automatic swipes, measured in milliseconds. */
	int swipeDelay;
	
	/** The current number of pages in the pager. */
	int pageCount = 0;
	
	/** Determines whether the view can be clicked. */
	volatile boolean clickable;
	
	/** Defines a delayed run for automatic swipes. */
	Runnable swipeRunnable;
	
	/** Padding used around the logo and the tweet text. */
	int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
    		getResources().getDisplayMetrics());

	
    public TwitterFeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Grab any attributes from the XML.
	    TypedArray a = context.obtainStyledAttributes(attrs, new int[]
	    		{
	    			android.R.attr.padding, android.R.attr.paddingTop, android.R.attr.paddingBottom,
	    			android.R.attr.layout_height
	    		});
	    // Attributes missing from the XML read as 0. layout_height is read at index 3 into
	    // spacing, so spacing starts as the layout height in pixels.
	    int padding = 0, paddingTop = 0, paddingBottom = 0, spacing = 0;
	    try {
	        padding = a.getDimensionPixelSize(0, 0);
	        paddingTop = a.getDimensionPixelSize(1, 0);
	        paddingBottom = a.getDimensionPixelSize(2, 0);
	        spacing = a.getDimensionPixelSize(3, 0);
	    } finally {
	        // Recycled in finally so the TypedArray is returned even if a read throws.
	        a.recycle();
	    }
        
        // Calculate the available height from the attributes set in the layout XML for this view.
        spacing = Math.abs(spacing - ((padding > 0) ? 2 * padding : paddingTop + paddingBottom));
        
        // Create a linear layout to hold the logo.
        LinearLayout layout = new LinearLayout(context);
        // A COMPLEX_UNIT_PX conversion returns the value unchanged, so this row is spacing pixels
        // tall. Example: layout_height 60px and padding 5px give 60 - 2*5 = 50px. paddingTop and
        // paddingBottom are used only when padding is 0.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
        				spacing, getResources().getDisplayMetrics()));
        
        // Add the logo as the first element.
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.tweet_logo);
        logoView.setAdjustViewBounds(true);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The logo is shorter than its row by twice the 5dp field padding. Example: a 50px row
        // with 5px padding gives a 40px logo.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
        				spacing - 2 * this.padding, getResources().getDisplayMetrics()));
        logoParams.gravity = Gravity.CENTER_VERTICAL;
        logoParams.rightMargin = this.padding;
        layout.addView(logoView, logoParams);
        
        // Create the layout holding the logo layout and the pager.
        LinearLayout pagerRoot = new LinearLayout(context);
        LayoutParams frameParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);

        // Initialize the pager.
        pager = new VerticalViewPager(context);
        LinearLayout.LayoutParams vpParams = new LinearLayout.LayoutParams(
        	LinearLayout.LayoutParams.WRAP_CONTENT,
        	LinearLayout.LayoutParams.WRAP_CONTENT);
        // The logo row is added first, so it sits to the left of the pager in the horizontal
        // LinearLayout.
        pagerRoot.addView(layout, linearParams);
        pagerRoot.addView(pager, vpParams);
        
        // Initialize the progress bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.twitter_bird));
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
        	LinearLayout.LayoutParams.WRAP_CONTENT,
        	LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        // Stays hidden until setTweets receives an empty list while a network is available.
        progressBar.setVisibility(View.GONE);
        
        // The progress bar is added after pagerRoot, so it draws over the pager.
        this.addView(pagerRoot, frameParams);
        this.addView(progressBar, progressParams);
        
        // Open the current tweet when the logo is tapped.
        logoView.setOnClickListener(new TweetClickListener(this));
        
        pager.setOnPageChangeListener(new PageChangeListener(this));
        
        // Enable a slideshow type auto swipe for the tweets.
        automaticSwipe = true;
        // Milliseconds between automatic page changes.
        swipeDelay = 2000;
        pageCount = 0;
        clickable = true;
        swipeRunnable = new AutoSwipeRunnable(this);
    }

    /**
     * Creates the text view showing the tweet at the given position.
     */
    static TextView createTweetView(TwitterFeedWidget widget, List list, int position) {
        // position must be a valid index into list, or get throws. The user name and text both go
        // through Html.fromHtml, so any markup in them is interpreted.
        TextView view = new TextView(widget.getContext());
        Tweet tweet = (Tweet) list.get(position);
        view.setText(Html.fromHtml("<b>" + tweet.displayName + " </b><br/>" + tweet.body));
        view.setTextColor(widget.getResources().getColor(R.color.white_text));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setPadding(widget.padding, 0, widget.padding, widget.padding);
        // Tapping a tweet calls this widget's onClick, which toggles between expanded and
        // collapsed.
        view.setOnClickListener(widget);
        return view;
    }
    
    /**
     * Whether an automatic swipe is currently scheduled.
     */
    private volatile boolean scheduled;
    
    /**
     * Schedules the next automatic swipe.
     */
    private synchronized void scheduleSwipe() {
    	// The scheduled flag keeps repeated calls from posting the runnable twice.
    	if (automaticSwipe && !scheduled) {
    		scheduled = true;
    		postDelayed(swipeRunnable, swipeDelay);
    	}
    }
    
    /**
     * Cancels the next automatic swipe.
     */
    private void cancelSwipe() {
    	// The flag is cleared so that a later scheduleSwipe can post again.
    	scheduled = false;
    	removeCallbacks(swipeRunnable);
    }
    
    /**
     * Sets the list of tweets.
     */
    public final synchronized void setTweets(List<Tweet> tweets) {
    	// tweets must not be null. The spinner shows only for an empty list while online; it stays
    	// hidden when offline or when tweets are present.
    	boolean offline = !NetworkUtils.isNetworkAvailable(getContext());
    	if (tweets.isEmpty() && !offline) {
    		progressBar.setVisibility(View.VISIBLE);
    	} else {
    		progressBar.setVisibility(View.GONE);
    	}
        TweetPagerAdapter adapter = new TweetPagerAdapter(this, tweets);
        // pageCount guards the click listener and the auto-swipe runnable against an empty pager.
        pageCount = adapter.getCount();
        pager.setAdapter(adapter);
        // Reapplies the current mode so the swipe schedule and the pager's swipe lock hold for the
        // new adapter.
        setAutomaticSwipe(automaticSwipe);
    }
    
    
    private boolean automaticSwipe;
    @Override
    public void onClick(View view) {
    	// Expands or collapses the widget when tapped.
    	if (clickable) {
	    	// Example: a 80px collapsed widget expands to 200px, and 200px collapses back to 80px.
	    	final int startHeight = getHeight();
	    	int endHeight;
	    	// automaticSwipe being on marks the collapsed state. Expanding turns it off, and
	    	// ResizeListener turns it back on after a collapse.
	    	if (automaticSwipe) {
    			endHeight = (int)(startHeight * 2.5f); 
    			setAutomaticSwipe(false);
	    	} else {
	    		endHeight = (int)(startHeight / 2.5f);
	    	}
	    	
	    	HeightAnimation anim = new HeightAnimation(this, startHeight, endHeight);
	    	ResizeListener listener = new ResizeListener(this, startHeight, endHeight);
	    	anim.setAnimationListener(listener);
	    	startAnimation(anim);
    	}
    }
  
    /**
     * Stops any scheduled runnables from execution.
     */
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// Removes the pending swipe so it does not run on a detached view.
    	cancelSwipe();
    }
    
    /**
     * Sets whether the view should automatically swipe to the next tweet.
     */
	public void setAutomaticSwipe(boolean enabled) {
		int previousDelay = swipeDelay;
		automaticSwipe = enabled;
		swipeDelay = previousDelay;
		// The user can swipe the pager by hand only while automatic swipe is off.
		pager.setSwipeEnabled(!enabled);
		// Only a change of state posts or removes the runnable. Passing the current state changes
		// nothing.
		if (scheduled && !enabled) {
    		cancelSwipe();
    	} else if (!scheduled && enabled) {
    		scheduleSwipe();
    	} else if (swipeDelay != previousDelay && automaticSwipe) {
    		cancelSwipe();
    		scheduleSwipe();
    	}
	}
}
