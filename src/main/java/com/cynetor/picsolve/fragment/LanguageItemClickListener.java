/*
 * Applies the tapped language: it sets the app locale, saves the code under "prefs_locale", puts
 * it in the user settings' accept language and restarts MenuActivity.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynetor.picsolve.activity.MenuActivity;

final class LanguageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final LanguageDialogFragment dialog;
	
	LanguageItemClickListener(LanguageDialogFragment languagedialogfragment) {
		dialog = languagedialogfragment;
	}
	
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// For example, position 2 gives "ar" and position 13 gives "zh-TW".
		String language = LanguageDialogFragment.LANGUAGE_CODES[position];
		dialog.app.setLocale(language);
		dialog.account.prefs.edit().putString("prefs_locale", language).commit();
		dialog.app.loadUserSettings().acceptLanguage = language;
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MenuActivity in the
		// task.
		dialog.startActivity(new Intent(dialog.getActivity(), MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
