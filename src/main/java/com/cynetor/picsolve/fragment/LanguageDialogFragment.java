/*
 * Shows a list of language names from a string array resource that closes when touched outside. A
 * tap is handled by LanguageItemClickListener, which reads this fragment's app and account fields
 * and maps the tapped position through LANGUAGE_CODES. onCreate must run first because it caches
 * those fields from the host activity.
 */
package com.cynetor.picsolve.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.FacebookSignInActivity;
import com.cynetor.picsolve.model.AppState;

public final class LanguageDialogFragment extends SherlockDialogFragment {

	/**
	 * Indexed by list position, so its order must match the resource array's; a list longer than
	 * these 14 codes would overrun it, for example at position 14.
	 */
	static final String LANGUAGE_CODES[] = { "en", "fr", "ar", "ca", "de",
		"es", "it", "ja", "ko", "ru", "sv", "th", "zh", "zh-TW" };

	PicsolveApplication app;
	AppState account;
	
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The host activity must be a FacebookSignInActivity or this cast throws.
		app = ((FacebookSignInActivity) getActivity()).application;
		account = app.appState;
	}
	
	public final Dialog onCreateDialog(Bundle bundle) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View layout = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_language, null);
			builder.setView(layout);
			
			String languages[] = getResources().getStringArray(R.array.fragment_account_settings_language_options);
			ListView listView = (ListView)layout.findViewById(R.id.list_view);
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.fragment_dialog_language, languages));
			listView.setCacheColorHint(Color.WHITE);
			listView.setOnItemClickListener(new LanguageItemClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			return dialog;
	}
}
