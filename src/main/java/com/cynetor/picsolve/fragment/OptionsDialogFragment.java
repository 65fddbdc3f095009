/*
 * Builds the profile-picture options dialog from a string array resource. It drops entries equal
 * to the first option when the account has no email, and entries equal to the second when it has
 * no password. OptionsClickListener gets both the full array and the shown list, so a choice is
 * reported by its index in the full array. The target fragment set by the caller receives that
 * index and must implement OptionSelectionListener.
 */
package com.cynetor.picsolve.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.FacebookSignInActivity;
import com.cynetor.picsolve.callback.OptionSelectionListener;
import com.cynetor.picsolve.model.AppState;

import java.util.ArrayList;
import java.util.Arrays;

public final class OptionsDialogFragment extends SherlockDialogFragment {

	private PicsolveApplication app;
	private AppState account;
	OptionSelectionListener listener;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		listener = (OptionSelectionListener) this.getTargetFragment();
		// The host must be a FacebookSignInActivity; account state comes from its application
		// object.
		app = ((FacebookSignInActivity) getActivity()).application;
		account = app.appState;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String[] options = getResources().getStringArray(R.array.fragment_profile_picture_options);
		ArrayList<String> displayItems = new ArrayList<String>(Arrays.asList(options));
		
		if (TextUtils.isEmpty(account.getEmail())) {
			for (int i = 0; i < displayItems.size(); i++) {
				if (options[0].equals(displayItems.get(i))) {
					displayItems.remove(i);
				}
			}
		}
		
		if (!account.hasPassword()) {
			for (int i = 0; i < displayItems.size(); i++) {
				if (options[1].equals(displayItems.get(i))) {
					displayItems.remove(i);
				}
			}
		}
		
		// Built after filtering, so the dialog shows only the remaining entries.
		String[] items = displayItems.toArray(new String[displayItems.size()]);
		
		builder.setTitle(getResources().getString(R.string.fragment_profile_picture_dialog_header));
		builder.setItems(items, new OptionsClickListener(this, options,
				displayItems));
		
		builder.setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this));
		return builder.create();
	}
}
