/*
 * Shows the redeem pager through RedeemPagerAdapter and starts the handshake each time its view is
 * created. It also routes activity results: the code page's scan results and the sign-in and
 * sign-up results of the other pages. The pages reach back through viewPager, scrollPosition,
 * showPickStep, showRedeemStep and retryRedeem.
 */
package com.cynetor.picsolve.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.ListFeedActivity;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.model.MediaSet;
import com.cynetor.picsolve.widget.CustomScrollView;

/**
 * The redeem flow: a pager of the code page, the photo check and the two account pages. Opening
 * it does the handshake; the pages' sign-in and sign-up results arrive here.
 */
public final class RedeemFragment extends BaseFragment {

	ViewPager viewPager;
	CustomScrollView scrollView;
	/**
	 * Passed to the ScrollAnimationTimer that checkCode starts.
	 */
	int scrollPosition;
	/**
	 * Neither field is assigned in this class; they must be set before onActivityResult or
	 * retryRedeem uses them.
	 */
	RedeemCodeFragment startFragment;
	RedeemInfoFragment infoFragment;

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_redeem, viewgroup, false);
		scrollView = (CustomScrollView) view.findViewById(R.id.scroll_view);
		viewPager = (ViewPager) view.findViewById(R.id.redeem_pager);
		viewPager.setAdapter(new RedeemPagerAdapter(this, getChildFragmentManager()));
		// Runs on every view creation, so recreating the view repeats the handshake.
		PicsolveApi.requestHandshake(new HandshakeResponseListener(this), new HandshakeErrorListener(this));
		return view;
	}

	/** Sign-in is needed before the code can be claimed: the account page without arguments. */
	final void showPickStep() {
		viewPager.setCurrentItem(2, true);
	}

	/** The code is claimed: its album opens. */
	final void showRedeemStep() {
		// mediaSet is read before finish. The Intent is still started, because finish does not
		// stop this method.
		MediaSet mediaSet = model.mediaSet;
		activity.finish();
		startActivity(new Intent(activity, ListFeedActivity.class).putExtra("albumId", mediaSet.parkId)
				.putExtra("feedHeaderUrl", mediaSet.feedHeaderUrl).putExtra("smallBadgeUrl", mediaSet.smallBadgeUrl)
				.putExtra("intentFromRedeem", true));
	}

	final void retryRedeem() {
		// Calls the click handler directly with a null view; onClick never reads its view.
		new RedeemMediaSetClickListener(infoFragment).onClick(null);
	}

	/**
	 * 1 and 4 (sign-in / sign-up only) open the menu, 2 and 3 (account page before redeeming)
	 * redeem the pending code. The code page's scan result (1000) arrives here too.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000) {
			startFragment.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1 || requestCode == 4) {
				activity.finish();
				activity.openMenu();
			} else {
				// Posting defers the retry until the pager's message queue runs it, after this
				// callback returns.
				viewPager.post(new RedeemRetryTask(startFragment));
			}
		}
	}
}
