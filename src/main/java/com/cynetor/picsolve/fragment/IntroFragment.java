/*
 * Inflates a ViewPager and fills it from IntroPagerAdapter.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.picsolve.R;

/**
 * Pager of the PAGE_COUNT intro pages.
 */
public final class IntroFragment extends BaseFragment {

	/**
	 * Static and not final, so any code in the package can change the page count.
	 */
	static int PAGE_COUNT = 5;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_intro, container, false);
		// The child fragment manager makes the page fragments owned by this fragment, so they go
		// away with it.
		pager.setAdapter(new IntroPagerAdapter(this, getChildFragmentManager(), (byte) 0));
		return pager;
	}
}
