/*
 * Eight single-digit EditText boxes each carry a DigitTextWatcher. Once every box is filled,
 * checkCode builds the code, locks entry, hides the keyboard, fades the overlay in, starts the
 * parent's scroll timer and queues the lookup. Success goes to ProfileLoadCallback and failure to
 * CodeLookupErrorListener. clearPendingState undoes the locked state once a lookup fails and again
 * when onResult arrives. A scan result fills the boxes through onActivityResult and then runs the
 * same check.
 */
package com.cynetor.picsolve.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RedeemPhotoCallback;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.widget.ProgressWheel;

import java.text.MessageFormat;

/**
 * Page 0 of the redeem flow: the code, typed digit by digit or scanned, is looked up and its
 * watermarked preview downloaded, then the pager moves on to the photo check.
 */
public final class RedeemCodeFragment extends BaseFragment implements RedeemPhotoCallback {

	/**
	 * The boxes' order is the code's order, so box i holds character i.
	 */
	private final EditText[] digits = new EditText[8];
	/**
	 * Set false around the text changes made by clearPendingState and onActivityResult, and
	 * restored afterwards. checkCode leaves it false until clearPendingState runs.
	 */
	boolean digitEntryEnabled = true;
	View overlayView;
	ProgressWheel progressWheel;
	AsyncTask photoTask;
	ViewPager pager;

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_redeem_code, viewgroup, false);
		ViewGroup digitRow = (ViewGroup) view.findViewById(R.id.code_digits);
		for (int i = 0; i < digits.length; i++) {
			// code_digits needs at least eight EditText children; a missing child gives null and
			// the listener call throws.
			digits[i] = (EditText) digitRow.getChildAt(i);
			digits[i].addTextChangedListener(new DigitTextWatcher(this));
		}
		overlayView = view.findViewById(R.id.code_overlay);
		progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
		// The parent must be a RedeemFragment. It assigns viewPager before setting the adapter, so
		// the field is set when this page is built.
		pager = ((RedeemFragment) getParentFragment()).viewPager;
		view.findViewById(R.id.qr_button).setOnClickListener(new QrScanClickListener(this));
		view.findViewById(R.id.what_is_button).setOnClickListener(new IntroNavigateClickListener(this));
		view.findViewById(R.id.help_button).setOnClickListener(new HelpOptionsClickListener(this));
		view.findViewById(R.id.sign_in_link).setOnClickListener(new SignInClickListener(this));
		view.findViewById(R.id.sign_up_link).setOnClickListener(new TabSwitchClickListener(this));
		return view;
	}

	/**
	 * Focuses the first empty box and does nothing when all are filled; with "12" typed, box index
	 * 2 gets focus.
	 */
	static void advanceFocus(RedeemCodeFragment fragment) {
		for (EditText digit : fragment.digits) {
			if (digit.length() == 0) {
				digit.requestFocus();
				return;
			}
		}
	}

	/** A complete code is looked up (GET /media-sets?redemptionCode=) behind the overlay. */
	static void checkCode(RedeemCodeFragment fragment) {
		StringBuilder code = new StringBuilder();
		for (EditText digit : fragment.digits) {
			code.append(digit.getText());
		}
		// Any empty box makes the code shorter than eight characters; seven typed digits give
		// length 7, and nothing is sent.
		if (code.length() < fragment.digits.length) {
			return;
		}
		fragment.digitEntryEnabled = false;
		fragment.hideKeyboard(fragment.overlayView);
		fragment.animateOverlay(R.anim.fade_in_overlay, new ShowAnimationListener(fragment));
		RedeemFragment parent = (RedeemFragment) fragment.getParentFragment();
		new ScrollAnimationTimer(parent, parent.scrollPosition).start();
		// MessageFormat puts the code's text into redeemPath's placeholder.
		RequestManager.getInstance().addToRequestQueue(fragment.api.newJsonRequest(com.android.volley.Request.Method.GET,
				MessageFormat.format(PicsolveApi.redeemPath, code), null,
				new ProfileLoadCallback(fragment), new CodeLookupErrorListener(fragment)));
	}

	private void animateOverlay(int animationId, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), animationId);
		animation.setAnimationListener(listener);
		overlayView.startAnimation(animation);
	}

	/**
	 * Text is cleared with digitEntryEnabled false, then entry is re-enabled, focus returns to the
	 * first box and the overlay fades out.
	 */
	final void clearPendingState() {
		digitEntryEnabled = false;
		for (EditText digit : digits) {
			digit.setText("");
		}
		digitEntryEnabled = true;
		digits[0].requestFocus();
		animateOverlay(R.anim.fade_out_overlay, new HideAnimationListener(this));
	}

	/** Result of the preview download (RedeemPhotoDownloadTask). */
	public final void onResult(Integer resultCode) {
		clearPendingState();
		// resultCode is unboxed here, so a null throws. 1 moves the pager to page 1, 0 shows the
		// no-network text, and any other value shows the generic redeem error.
		if (resultCode == 1) {
			model.setSelectedTitle(model.mediaSet.parkName);
			pager.setCurrentItem(1, true);
		} else {
			showMessage(resultCode == 0 ? R.string.error_redeem_no_network : R.string.error_redeem_generic);
		}
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the scan request code, which RedeemFragment forwards here.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			String code = data.getStringExtra("SCAN_RESULT");
			digitEntryEnabled = false;
			// One character goes into each box, up to eight. A 10-character scan fills all boxes
			// and drops two characters. A 5-character scan fills five boxes, and checkCode then
			// returns without sending.
			for (int i = 0; i < digits.length && i < code.length(); i++) {
				digits[i].setText(code.substring(i, i + 1));
			}
			digitEntryEnabled = true;
			checkCode(this);
		}
	}
}
