/*
 * Builds the sign-in page with Facebook, sign-up and sign-in buttons, setting typefaces from the
 * app and giving each button a click listener that holds this fragment. setControlsEnabled
 * switches all three buttons and the progress wheel together, so a spinning wheel goes with
 * disabled buttons. onResume disables the controls when the active Facebook session is already
 * open and enables them otherwise. Whether an arguments bundle is present picks the variant of the
 * page, which is read here and by the Facebook and sign-up listeners.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.widget.CustomImageButton;
import com.cynetor.picsolve.widget.ProgressWheel;

public final class AccountFragment extends BaseFragment {
	
	private CustomImageButton facebookButton;
	private TextView pageNumberText;
	private TextView signInButton;
	private CustomImageButton signUpButton;
	private ProgressWheel progressWheel;
	
	/**
	 * Passed to loginWithFacebook by the Facebook listener; on any Volley error it calls
	 * setControlsEnabled(true).
	 */
	public com.android.volley.Response.ErrorListener sessionListener;
	
	public AccountFragment() {
		sessionListener = new EnableOnErrorListener(this);
	}
	
	/**
	 * Reads fields assigned in onCreateView, so the view must exist before this is called.
	 */
	public final void setControlsEnabled(boolean enabled) {
		facebookButton.setEnabled(enabled);
		signUpButton.setEnabled(enabled);
		signInButton.setEnabled(enabled);
		if (enabled) {
			progressWheel.spinning = false;
			progressWheel.progress = 0;
			// Clearing message 0 from the wheel's handler matches the message sent when disabling.
			progressWheel.handler.removeMessages(0);
		} else {
			progressWheel.spinning = true;
			progressWheel.handler.sendEmptyMessage(0);
		}
	}

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_account, viewgroup, false);
		
		pageNumberText = (TextView) view.findViewById(R.id.page_number);
		pageNumberText.setTypeface(app.varelaRound);
		
		// Only a non-null bundle counts, like the one the pager's fourth page gets; its contents
		// are not read.
		if (getArguments() != null) {
			pageNumberText.setText("2");
		}
		
		TextView titleText1 = (TextView) view.findViewById(R.id.title_text_1);
		titleText1.setTypeface(app.robotoBold);
		TextView titleText2 = (TextView) view.findViewById(R.id.title_text_2);
		titleText2.setTypeface(app.robotoBold);
		TextView titleText3 = (TextView) view.findViewById(R.id.title_text_3);
		titleText3.setTypeface(app.robotoBold);
		TextView fbInfoText = (TextView) view.findViewById(R.id.text_fb_info_text);
		fbInfoText.setTypeface(app.robotoRegular);
		TextView textPicsolve =  (TextView) view.findViewById(R.id.text_picsolve);
		textPicsolve.setTypeface(app.robotoRegular);
		signInButton = (TextView) view.findViewById(R.id.button_sign_in);
		signInButton.setTypeface(app.robotoBold);
		facebookButton =  (CustomImageButton) view.findViewById(R.id.button_facebook_sign_in);
		facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
		progressWheel =  (ProgressWheel) view.findViewById(R.id.progress_wheel);
		signUpButton = (CustomImageButton) view.findViewById(R.id.button_sign_up);
		signUpButton.setOnClickListener(new SignUpClickListener(this));
		signInButton.setOnClickListener(new AccountSignInClickListener(this));
		
		return view;
	}
	
	public final void onResume() {
		if (Session.getActiveSession() != null && SessionState.OPENED.equals(Session.getActiveSession().getState())) {
			setControlsEnabled(false);
		} else {
			setControlsEnabled(true);
		}
		super.onResume();
	}
}
