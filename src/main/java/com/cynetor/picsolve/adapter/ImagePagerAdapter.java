/*
 * Feeds a ViewPager one ImageFragment per photo. Page 0 shows a fixed local image, and every later
 * page shows that photo's watermark preview URL. FragmentStatePagerAdapter lets off-screen
 * fragments be destroyed and rebuilt, so getItem can be called again for the same position.
 */
package com.cynetor.picsolve.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynetor.picsolve.model.Photo;
import com.cynetor.picsolve.fragment.ImageFragment;

import java.util.List;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private List<Photo> items;

	public ImagePagerAdapter(final List<Photo> information, final FragmentManager fm) {
		super(fm);
		items = information;
	}

	@Override
	public final int getCount() {
	    return(items != null ? items.size() : 0);
	}

	@Override
	public final Fragment getItem(final int position) {
		if (position == 0) {
			return ImageFragment.newInstance("/sdcard/redeem.png");
		} else {
			return ImageFragment.newInstance(items.get(position).watermarkPreviewUrl);
		}
	}
	
	@Override
	public final float getPageWidth(int position) {
		// With several items, every page except the last takes 98% of the width so that the next
		// page's edge shows. A single item uses the default width, and a null list uses 1.0.
		float width = 1.0f;
		if (items != null) {
			if (items.size() == 1) {
				width = super.getPageWidth(position);
			} else {
				if (position == items.size() - 1) {
					width = 1.0f;
				} else {
					width = 0.98f;
				}
			}
		}
		return width;
	}

}
