/*
 * Screen where the user changes their password. onCreateView builds three labelled inputs and a
 * submit button and takes a snapshot of the model's profile. The click listener and callbacks in
 * this package read and write the package-private fields directly: the inputs, the button, the
 * profile and the pending Volley request. onDestroy cancels any request still in flight.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.widget.CustomInput;

public final class PasswordChangeFragment extends BaseFragment {

	/**
	 * The input and button fields are set in onCreateView and must not be used before it runs.
	 */
	CustomInput oldPasswordInput;
	CustomInput newPasswordInput;
	CustomInput confirmPasswordInput;
	Button submitButton;
	/**
	 * The profile snapshot taken in onCreateView; the click listener reads its userId.
	 */
	UserProfile profile;
	/**
	 * Set by the click listener for each sent request; it is null until the first submit.
	 */
	com.android.volley.toolbox.JsonObjectRequest pendingRequest;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password, container, false);
		
		this.oldPasswordInput = (CustomInput) view.findViewById(R.id.remember_password_input);
		TextView oldPasswordLabel = (TextView) this.oldPasswordInput.findViewById(R.id.input_name);
		// With a width of 0 and a weight, the LinearLayout divides the row width by weight, giving
		// the label 40% and the field 60%.
		oldPasswordLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .4f));
		// getDimensionPixelSize already returns pixels, so the size is applied as PX to avoid
		// scaling it a second time.
		oldPasswordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h4_custom_input_label));
		EditText oldPasswordText = (EditText) this.oldPasswordInput.findViewById(R.id.old_password_text);
		oldPasswordText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .6f));
		oldPasswordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h3_custom_input_field));
		
		this.newPasswordInput = (CustomInput) view.findViewById(R.id.new_password_input);
		TextView newPasswordLabel = (TextView) this.newPasswordInput.findViewById(R.id.input_name);
		newPasswordLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .4f));
		newPasswordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h4_custom_input_label));
		EditText newPasswordText = (EditText) this.newPasswordInput.findViewById(R.id.new_password_text);
		newPasswordText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .6f));
		newPasswordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h3_custom_input_field));

		this.confirmPasswordInput = (CustomInput) view.findViewById(R.id.confirm_password_input);
		TextView confirmPasswordLabel = (TextView) this.confirmPasswordInput.findViewById(R.id.input_name);
		// The confirm row uses a 45/55 split instead of 40/60, giving its label more room.
		confirmPasswordLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .45f));
		confirmPasswordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h4_custom_input_label));
		EditText confirmPasswordText = (EditText) this.confirmPasswordInput.findViewById(R.id.confirm_password_text);
		confirmPasswordText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .55f));
		confirmPasswordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h3_custom_input_field));

		// The profile is read from the model once, when the view is created.
		this.profile = this.model.profile;

		this.submitButton = (Button) view.findViewById(R.id.submit_button);
		// The listener holds this fragment and reaches its fields directly.
		this.submitButton.setOnClickListener(new ChangePasswordClickListener(this));

		return view;
	}

	@Override
	public final void onDestroy() {
		// The screen view is reported when the fragment is destroyed, not when it is shown.
		tracker.sendView("CHANGE_PASSWORD_SCREEN");
		// mark a still running request as cancelled
		if (pendingRequest != null && !pendingRequest.isCanceled()) {
			// A cancelled Volley request does not deliver its response, so the callbacks never
			// touch views of a destroyed fragment.
			pendingRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		// The title is set on every resume, so it is restored when returning from another screen.
		this.activity.setTitle(R.string.fragment_change_password_actionbar_title);
		super.onResume();
	}

}
