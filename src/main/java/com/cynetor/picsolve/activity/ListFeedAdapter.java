/*
 * Backs the photo feed list, where each row shows one Photo with its caption, date, main image and
 * share buttons. getView sizes the image for portrait or landscape after rotation, then either
 * shows a cached medium bitmap or starts a Picasso load into a ListFeedImageCallback tracked in
 * pendingLoads, and prefetches the thumbnail when no disk file exists for it. The animating flag
 * is shared with ShareToggleClickListener and ListFeedExpandAnimationListener, so a new
 * share-panel slide starts only after the current one ends. A fresh set of click listeners is
 * attached to every button on each bind.
 */
package com.cynetor.picsolve.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.cache.CacheFiles;
import com.cynetor.picsolve.cache.ImageLoader;
import com.cynetor.picsolve.model.Photo;

import java.io.File;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListFeedAdapter extends ArrayAdapter {
	
	final ListFeedActivity activity;
	/**
	 * ShareToggleClickListener sets this when a slide starts, and ListFeedExpandAnimationListener
	 * clears it when the slide ends. Because it is volatile, a write on one thread is seen by
	 * reads on any other.
	 */
	volatile boolean animating;
	private List<Photo> photos;
	/**
	 * Strong references to in-flight Picasso targets, keyed by image id, which
	 * ListFeedImageCallback removes once a bitmap arrives.
	 */
	Map<Long, com.squareup.picasso.Target> pendingLoads;
	
	public ListFeedAdapter(ListFeedActivity listfeedactivity, Context context, List list) {
        super(context, 0, list);
        activity = listfeedactivity;
        photos = list;
        animating = false;
        pendingLoads = new HashMap<Long, com.squareup.picasso.Target>();
    }
	
	public final int getCount() {
        return photos.size();
    }

    public final Object getItem(int i) {
        return photos.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    /**
     * A recycled row arrives through view with its holder in the tag, so all per-photo state
     * (image, height, date, listeners, panel visibility) is reset or overwritten on every call.
     */
    public final View getView(int i, View view, ViewGroup viewgroup) {
    	PhotoItemViewHolder holder;
    	
    	if (view == null) {
    		view = activity.getLayoutInflater().inflate(R.layout.list_item_feed, null);
    		holder = new PhotoItemViewHolder();
    		
    		holder.caption = (TextView) view.findViewById(R.id.media_caption);
    		holder.date = (TextView) view.findViewById(R.id.photo_time);
    		holder.image = (ImageView) view.findViewById(R.id.media_image);
    		holder.progress = (ProgressBar) view.findViewById(R.id.media_progress);
    		
    		holder.facebookButton = (ImageView) view.findViewById(R.id.facebook_share_iv);
			holder.twitterButton = (ImageView) view.findViewById(R.id.twitter_share_iv);
			holder.gmailButton = (ImageView) view.findViewById(R.id.gmail_share_iv);
			holder.moreButton = (LinearLayout) view.findViewById(R.id.share_more_button);
			holder.googlePlusButton = (ImageView) view.findViewById(R.id.google_plus_share_iv);
			holder.pinterestButton = (ImageView) view.findViewById(R.id.pin_share_iv);
			holder.flickrButton = (ImageView) view.findViewById(R.id.flickr_share_iv);
			holder.instagramButton = (ImageView) view.findViewById(R.id.instagram_share_iv);

			holder.morePanel = (LinearLayout) view.findViewById(R.id.share_panel);
			holder.buttonsPanel = (LinearLayout) view.findViewById(R.id.share_buttons_panel);
			// Typefaces are set only once per inflated row, because recycled rows keep them.
			holder.caption.setTypeface(activity.application.robotoBold);
			holder.date.setTypeface(activity.application.robotoRegular);
			
			view.setTag(holder);
    	} else {
    		holder = (PhotoItemViewHolder) view.getTag();
    		// A recycled row may have been left mid-slide or with the extra share panel open.
    		// Stopping the animations and making the buttons visible and the panel gone returns it
    		// to its default state.
    		holder.moreButton.clearAnimation();
    		holder.buttonsPanel.clearAnimation();
    		holder.morePanel.clearAnimation();
    		holder.buttonsPanel.setVisibility(View.VISIBLE);
    		holder.morePanel.setVisibility(View.GONE);
    	}
    	
    	holder.image.setContentDescription("");
        Photo feeditem = photos.get(i);
        
        int rotation = feeditem.rotation;
        
        // The tall height is used when the photo ends up portrait, that is a P photo at 0 or 180
        // degrees or an L photo turned 90 or 270. For example, L with rotation 90 gets the
        // portrait height, while any other orientation value or rotation gets the landscape
        // height.
        if (  (feeditem.orientation.equals("P") && (rotation == 0 ||  rotation == 180)) || (feeditem.orientation.equals("L") && (rotation == 90 || rotation == 270))  ) {
        	holder.image.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen.mediaImageHeightPortrait);
		} else {
			holder.image.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen.mediaImageHeightLandscape);
		}
        
        // Clears the previous row's bitmap so it is not shown while the new image loads.
        holder.image.setImageResource(android.R.color.transparent);
        holder.caption.setText(feeditem.rideName);
        
        // A null date clears the date text, so a recycled row shows no other photo's date.
        if (feeditem.dateTaken != null) {
        	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        	String formattedDate = dateFormat.format(feeditem.dateTaken);
			holder.date.setText(formattedDate);
		} else {
			holder.date.setText("");
		}
        	        
        // The listener is cleared first, so a photo without a medium url leaves the image
        // untappable.
        holder.image.setOnClickListener(null);
        
        String mediumPicUrl = feeditem.mediumUrl;
        String smallPicUrl = null;
        // Without a medium url, the default photo is shown and no load, prefetch or detail
        // listener is set up.
        if (TextUtils.isEmpty(mediumPicUrl)) {
        	holder.image.setImageResource(R.drawable.default_photo);
		} else {
        	Bitmap cachedBitmap = activity.imageLoader.getCachedBitmap(mediumPicUrl);
        	long id = feeditem.imageId;
        	
        	// On a cache miss, the target is stored in pendingLoads before the request, so it
        	// stays reachable while Picasso works.
        	if (cachedBitmap == null) {
				ListFeedImageCallback imageCallback = new ListFeedImageCallback(this, rotation, holder.image, mediumPicUrl, id);
				this.pendingLoads.put(id, imageCallback);
				activity.imageLoader.createRequest(mediumPicUrl).into(imageCallback);
			} else {
				holder.image.setImageBitmap(cachedBitmap);
				holder.image.setContentDescription(Long.toString(id));
			}
			
        	smallPicUrl = feeditem.thumbnailUrl;
        	File file = null;
        	if (smallPicUrl != null) {
        		// The thumbnail's disk location is derived from the loader's key for its url; a
        		// null thumbnail url leaves file null and still triggers the fetch below.
        		file = CacheFiles.fileFor(ImageLoader.resolveKey(smallPicUrl));
        	}
        	
        	// Prefetch the thumbnail when it is not cached on disk yet
        	boolean fileExists = ((file != null) && file.exists());
        	if (!fileExists) {
        		activity.imageLoader.createRequest(feeditem.thumbnailUrl).fetch();
    		}
			
			// Tapping the image opens the detail screen with this photo and the medium url read
			// above.
			holder.image.setOnClickListener(new ListFeedDetailClickListener(this, feeditem, mediumPicUrl));			
        }
        
        // Share listeners are rebuilt on each bind, so they always refer to this row's photo and
        // never to a photo the row showed before recycling.
        holder.facebookButton.setOnClickListener(new FacebookShareClickListener(this, feeditem));
		holder.twitterButton.setOnClickListener(new TwitterShareClickListener(this, feeditem));
		
        // The toggle takes only the adapter and finds its row's panels from the tapped view at
        // click time.
        holder.moreButton.setOnClickListener(new ShareToggleClickListener(this));
        
    	holder.gmailButton.setOnClickListener(new GmailShareClickListener(this, feeditem));
    	holder.googlePlusButton.setOnClickListener(new GooglePlusShareClickListener(this, feeditem));
    	holder.pinterestButton.setOnClickListener(new ShareToPinterestListener(this, feeditem));
    	holder.flickrButton.setOnClickListener(new ShareToFlickrListener(this, feeditem));
    	holder.instagramButton.setOnClickListener(new ShareToInstagramListener(this, feeditem));
		
        return view;
    }

}
