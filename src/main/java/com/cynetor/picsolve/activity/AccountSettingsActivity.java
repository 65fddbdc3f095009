/*
 * Hosts SettingsFragment under an action bar with an Up button and an indeterminate progress
 * indicator, which starts hidden. Every pause shows a StartApp ad, and destroying the screen sends
 * an analytics view hit.
 */
package com.cynetor.picsolve.activity;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.SettingsFragment;
import com.startapp.sdk.adsbase.StartAppAd;

public class AccountSettingsActivity extends FacebookSignInActivity {

    @Override
	protected void onPause() {
		super.onPause();
		StartAppAd.showAd(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_account_settings);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		replaceFragment(new SettingsFragment(), R.id.settings_fragment_container, null);
	}
	
	@Override
	protected void onDestroy() {
		tracker.sendView("ACCOUNT_SETTINGS_SCREEN");
		super.onDestroy();
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back, returning to whichever screen opened the settings.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
