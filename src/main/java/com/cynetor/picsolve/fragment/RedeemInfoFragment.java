/*
 * Shows the redeem confirmation page: the selected title, the date of the album's first photo, and
 * a pager of the album's photos with a dot indicator. onCreateView only inflates the layout and
 * wires the back and redeem buttons. Everything else is filled in setUserVisibleHint when the page
 * becomes visible, so it is refreshed each time the parent pager lands on it. The date is read
 * from the base model's media set, while the photos come from the app state's media set. onDestroy
 * cancels queued requests tagged with the media sets path.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.adapter.ImagePagerAdapter;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.model.MediaSet;
import com.cynetor.picsolve.utils.ViewPagerIndicator;

import java.text.DateFormat;
import java.util.ArrayList;

public final class RedeemInfoFragment extends BaseFragment {
	
	private View rootView;
	/**
	 * Package-visible so PreviousStepClickListener can refresh its adapter; null until the page is
	 * first shown.
	 */
	ViewPager viewPager;
	
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		rootView = layoutinflater.inflate(R.layout.fragment_redeem_info, viewgroup, false);
		rootView.findViewById(R.id.back_button).setOnClickListener(new PreviousStepClickListener(this));
		rootView.findViewById(R.id.redeem_button).setOnClickListener(new RedeemMediaSetClickListener(this));
		return rootView;
	}
	
	public final void onDestroy() {
		RequestManager.getInstance().cancelByTag(PicsolveApi.mediaSetsPath);
		super.onDestroy();
	}
	
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		// Runs only for a true hint and then reads rootView, so onCreateView must already have
		// run.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			TextView titleTextView = (TextView) rootView.findViewById(R.id.title_text_view);
			titleTextView.setTypeface(app.varelaRound);
			
			TextView redeemTitleTextView = (TextView) rootView.findViewById(R.id.redeem_title_text);
			redeemTitleTextView.setTypeface(app.robotoBold);
			redeemTitleTextView.setText(model.getSelectedTitle());
			
			TextView redeemDateTextView = (TextView) rootView.findViewById(R.id.redeem_date_text);
			// The date shown is the first photo's date; without an album the date is left as it is.
			if (model.mediaSet != null) {
				// Needs at least one photo in the set, because get(0) throws on an empty list.
				redeemDateTextView.setText(DateFormat.getDateInstance().format(model.mediaSet.photos.get(0).dateTaken));
			}
			redeemDateTextView.setTypeface(app.robotoBold);
			
			TextView multiplePhotosTextView = (TextView) rootView.findViewById(R.id.multiple_photos_text);
			TextView singlePhotoTextView = (TextView) rootView.findViewById(R.id.single_photo_text);
			multiplePhotosTextView.setTypeface(app.robotoBold);
			singlePhotoTextView.setTypeface(app.robotoBold);
			
			viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
			MediaSet mediaSet = app.appState.mediaSet;
			ArrayList photos;
			if (mediaSet == null) {
				photos = null;
			} else {
				// The adapter gets a copy, so later changes to the set's list do not reach it.
				photos = new ArrayList(mediaSet.photos);
			}
			// A new adapter is built on every visible call, and the indicator is re-bound to it.
			viewPager.setAdapter(new ImagePagerAdapter(photos, getFragmentManager()));
			
			ViewPagerIndicator indicator = (ViewPagerIndicator) rootView.findViewById(R.id.dot_indicator);
			indicator.setViewPager(viewPager);
			indicator.refreshDots();
			
			// Exactly one photo and any other count, or no album, give opposite visibilities to the
			// indicator, the single-photo text and the multiple-photos text.
			if (mediaSet != null && mediaSet.photos.size() == 1) {
				indicator.setVisibility(View.GONE);
				singlePhotoTextView.setVisibility(View.VISIBLE);
				multiplePhotosTextView.setVisibility(View.GONE);
			} else {
				indicator.setVisibility(View.VISIBLE);
				singlePhotoTextView.setVisibility(View.GONE);
				multiplePhotosTextView.setVisibility(View.VISIBLE);
			}
		}
	}
}
