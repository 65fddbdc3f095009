/*
 * Fills the form from model.profile, and the two check box listeners keep the flag fields in step.
 * validateInput runs before SaveClickListener sends updateProfile, and onDestroy cancels a pending
 * request. formViews lists every view that is disabled during an update.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.widget.CustomInput;

/**
 * Account details form: name, e-mail and the two flags of the signed-in profile, with the language
 * dialog and the password change one tap away.
 */
public class SettingsFragment extends BaseFragment {

	/**
	 * Form state for the two flags: taken from the profile when the view is created and changed by
	 * box clicks. Both are false when no profile was ever loaded.
	 */
	boolean sharePictures;
	boolean marketing;
	View inputRoot;
	CustomInput firstNameInput;
	CustomInput lastNameInput;
	CustomInput emailInput;
	com.android.volley.toolbox.JsonObjectRequest request;
	UserProfile account;
	private View[] formViews;

	static boolean validateInput(SettingsFragment owner, String email) {
		if (email.length() == 0) {
			owner.showMessage(R.string.client_validation_email_required);
			return false;
		}
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			owner.showMessage(R.string.client_validation_email_invalid);
			return false;
		}
		return true;
	}

	/**
	 * Throws NullPointerException if called before onCreateView sets formViews.
	 */
	final void setFormEnabled(boolean enabled) {
		for (View view : formViews) {
			view.setEnabled(enabled);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inputRoot = inflater.inflate(R.layout.fragment_account_settings, container, false);
		firstNameInput = (CustomInput) inputRoot.findViewById(R.id.first_name_input);
		lastNameInput = (CustomInput) inputRoot.findViewById(R.id.last_name_input);
		emailInput = (CustomInput) inputRoot.findViewById(R.id.settings_email_input);
		CheckBox sharePicturesBox = (CheckBox) inputRoot.findViewById(R.id.share_pictures_check);
		CheckBox marketingBox = (CheckBox) inputRoot.findViewById(R.id.marketing_check);
		View saveButton = inputRoot.findViewById(R.id.save_button);
		// The text views inside each CustomInput are disabled, not the CustomInput wrappers.
		formViews = new View[] { firstNameInput.findViewById(R.id.first_name_text), lastNameInput.findViewById(R.id.last_name_text),
				emailInput.findViewById(R.id.settings_email_text), sharePicturesBox, marketingBox, saveButton };

		// account is captured once. A later model.setProfile from ProfileUpdateListener does not
		// replace it, so a later save still uses this object's userId.
		account = model.profile;
		if (account != null) {
			firstNameInput.setText(account.firstName);
			lastNameInput.setText(account.lastName);
			emailInput.setText(account.email);
			sharePictures = account.sharePictures;
			marketing = account.marketing;
		}
		// With no profile, the boxes show the fields' current values.
		sharePicturesBox.setChecked(sharePictures);
		marketingBox.setChecked(marketing);
		sharePicturesBox.setOnClickListener(new SharePicturesToggleListener(this, sharePicturesBox));
		marketingBox.setOnClickListener(new MarketingToggleListener(this, marketingBox));
		saveButton.setOnClickListener(new SaveClickListener(this));
		inputRoot.findViewById(R.id.change_password_button).setOnClickListener(new ReplaceFragmentClickListener(this));
		inputRoot.findViewById(R.id.language_button).setOnClickListener(new LanguageClickListener(this, this));
		return inputRoot;
	}

	@Override
	public void onDestroy() {
		// Volley does not deliver results for a cancelled request, so neither listener then runs
		// against the destroyed fragment.
		if (request != null && !request.isCanceled()) {
			request.cancel();
		}
		super.onDestroy();
	}
}
