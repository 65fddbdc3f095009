/*
 * Feeds a grid list in which each row is one FeedItem holding up to three photo slots. For each
 * slot, getView resets the image to a placeholder, then either shows a bitmap already in the
 * activity's image loader cache or starts a Picasso load into a GridImageCallback, and attaches a
 * slot-specific listener that opens that photo. Callbacks still waiting for a bitmap are kept in
 * pendingLoads, keyed by photo id, and each callback removes its own entry on success. A slot with
 * no medium url shows a fallback picture and gets no click listener.
 */
package com.cynetor.picsolve.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cynetor.picsolve.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridFeedAdapter extends ArrayAdapter {
	
	/**
	 * Supplies the inflater, the resources and the shared imageLoader, and is the object the slot
	 * click listeners call openPhoto on.
	 */
	final GridFeedActivity activity;
	
    /**
     * This is the same list given to ArrayAdapter; getCount and getItem read it directly.
     */
    private List<FeedItem> items;
	/**
	 * Holds a strong reference to each in-flight Picasso target, since Picasso keeps targets only
	 * weakly and an unreferenced callback could be collected before it fires. Two slots with the
	 * same id overwrite each other's entry.
	 */
	Map<Long, com.squareup.picasso.Target> pendingLoads;

	
	public GridFeedAdapter(GridFeedActivity activity, Context context, List objects) {
        super(context, 0, objects);
        this.activity = activity;
        this.items = objects;
        this.pendingLoads = new HashMap<Long, com.squareup.picasso.Target>();
    }
	
	/**
	 * Bundles the slot's view, id, rotation and url so the loaded bitmap can be rotated, cached
	 * and tagged for the right photo.
	 */
	private com.squareup.picasso.Target createImageCallback(ImageView view, long id, int rotation, String url) {
        return new GridImageCallback(this, rotation, view, url, id);
    }
	
	@Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Row ids are the positions themselves, so they shift whenever items are inserted or removed.
     */
    public final long getItemId(int position) {
        return position;
    }
    
    /**
     * A recycled row keeps its holder through the view tag, so every slot's listener, drawable and
     * content description must be reset here before the new item's data is applied.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
    	GridViewHolder holder;
    	View rowView = convertView;
    	
    	if (rowView == null) {
    		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.grid_item, null);
			holder = new GridViewHolder();
			// The position is recorded only when the row is first inflated, and it is not updated
			// when the row is reused.
			holder.position = position;
			holder.firstImage = (ImageView) rowView.findViewById(R.id.iv_0);
			holder.secondImage = (ImageView) rowView.findViewById(R.id.iv_1);
			holder.thirdImage = (ImageView) rowView.findViewById(R.id.iv_2);
			holder.firstProgress = (ProgressBar) rowView.findViewById(R.id.pb_0);
			holder.secondProgress = (ProgressBar) rowView.findViewById(R.id.pb_1);
			holder.thirdProgress = (ProgressBar) rowView.findViewById(R.id.pb_2);
			rowView.setTag(holder);
    	} else {
    		holder = (GridViewHolder) rowView.getTag();
    	}
        FeedItem item = this.items.get(position);
        
        // Content descriptions are cleared here and set to the photo id only once a bitmap is
        // shown, so they mark which slots have finished loading.
        holder.firstImage.setContentDescription("");
		holder.secondImage.setContentDescription("");
		holder.thirdImage.setContentDescription("");
		
		// The old listener is dropped first, so a recycled slot with no photo cannot open the
		// previous item's photo.
		holder.firstImage.setOnClickListener(null);
		holder.firstImage.setImageDrawable(activity.getResources().getDrawable(R.color.photo_placeholder));
		// The slot counts as filled when its medium url is set, but the thumbnail url is what gets
		// loaded and cached for the grid.
		if ( !TextUtils.isEmpty(item.firstMediumUrl) ) {
			int rotation = item.firstRotation;
			long id = item.firstPhotoId;
			String url = item.firstThumbnailUrl;
			Bitmap cachedBitmap = activity.imageLoader.getCachedBitmap(url);
			// On a cache miss, the target is put into pendingLoads before the request starts, so
			// it is already held if the load completes at once.
			if (cachedBitmap == null) {
				com.squareup.picasso.Target imageCallback = this.createImageCallback(holder.firstImage, id, rotation, url);
				this.pendingLoads.put(id, imageCallback);
				activity.imageLoader.createRequest(url).into(imageCallback);
			} else {
				holder.firstImage.setImageBitmap(cachedBitmap);
				holder.firstImage.setContentDescription(Long.toString(id));
			}
			holder.firstImage.setOnClickListener(new GridPhotoClickListener(this, item));
		} else {
			// With no photo in this slot, the fallback picture replaces the placeholder and the
			// slot stays untappable.
			holder.firstImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.device_access_picture));
		}
		
		holder.secondImage.setOnClickListener(null);
		holder.secondImage.setImageDrawable(activity.getResources().getDrawable(R.color.photo_placeholder));
		// The second slot repeats the first slot's steps, using the second* fields and its own
		// click listener.
		if ( !TextUtils.isEmpty(item.secondMediumUrl) ) {
			int rotation = item.secondRotation;
			long id = item.secondPhotoId;
			String url = item.secondThumbnailUrl;
			Bitmap cachedBitmap = activity.imageLoader.getCachedBitmap(url);
			
			if (cachedBitmap == null) {
				com.squareup.picasso.Target imageCallback = this.createImageCallback(holder.secondImage, id, rotation, url);
				this.pendingLoads.put(id, imageCallback);
				activity.imageLoader.createRequest(url).into(imageCallback);
			} else {
				holder.secondImage.setImageBitmap(cachedBitmap);
				holder.secondImage.setContentDescription(Long.toString(id));
			}
			holder.secondImage.setOnClickListener(new GridPhotoSecondClickListener(this, item));
		} else {
			holder.secondImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.device_access_picture));
		}
		
		holder.thirdImage.setOnClickListener(null);
		holder.thirdImage.setImageDrawable(activity.getResources().getDrawable(R.color.photo_placeholder));
		// The third slot follows the same steps with the third* fields and
		// GridPhotoThirdClickListener.
		if ( !TextUtils.isEmpty(item.thirdMediumUrl) ) {
			int rotation = item.thirdRotation;
			long id = item.thirdPhotoId;
			String url = item.thirdThumbnailUrl;
			Bitmap cachedBitmap = activity.imageLoader.getCachedBitmap(url);
			if (cachedBitmap == null) {
				com.squareup.picasso.Target imageCallback = this.createImageCallback(holder.thirdImage, id, rotation, url);
				this.pendingLoads.put(id, imageCallback);
				activity.imageLoader.createRequest(url).into(imageCallback);
			} else {
				holder.thirdImage.setImageBitmap(cachedBitmap);
				holder.thirdImage.setContentDescription(Long.toString(id));
			}
			holder.thirdImage.setOnClickListener(new GridPhotoThirdClickListener(this, item));
		} else {
			holder.thirdImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.device_access_picture));
		}
        return rowView;
    }
	

}
