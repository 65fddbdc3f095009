package com.cynetor.picsolve.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.HelpMenuFragment;
import com.cynetor.picsolve.fragment.HelpPageFragment;
import com.cynetor.picsolve.fragment.PrivacyFragment;
import com.cynetor.picsolve.fragment.TermsFragment;

/**
 * Shows the help page named by the "layout" extra: "help", "privacy", "terms", or "options" for
 * the menu of those three.
 */
public class HelpActivity extends FacebookSignInActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String layout = getIntent().getStringExtra("layout");
		Fragment fragment;
		if ("help".equals(layout)) {
			fragment = new HelpPageFragment();
			setActionBarTitle(R.string.fragment_help_title);
		} else if ("privacy".equals(layout)) {
			fragment = new PrivacyFragment();
			setActionBarTitle(R.string.fragment_privacy_title);
		} else if ("terms".equals(layout)) {
			fragment = new TermsFragment();
			setActionBarTitle(R.string.fragment_terms_title);
		} else {
			fragment = new HelpMenuFragment();
			setActionBarTitle(R.string.fragment_help_options_title);
		}
		if (savedInstanceState == null) {
			replaceFragment(fragment, android.R.id.content, layout);
		}
	}
}
