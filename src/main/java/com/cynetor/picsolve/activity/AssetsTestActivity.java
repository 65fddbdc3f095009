/*
 * Debug screen that shows a layout of app assets and attaches its own click listener to each of
 * nine views. Every listener is constructed with this activity. Like the other screens, it shows a
 * StartApp ad on every pause.
 */
package com.cynetor.picsolve.activity;

import android.os.Bundle;

import com.cynetor.picsolve.R;
import com.startapp.sdk.adsbase.StartAppAd;

public class AssetsTestActivity extends FacebookSignInActivity {

    @Override
	protected void onPause() {
		super.onPause();
		StartAppAd.showAd(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setActionBarTitle(R.string.text_debug_initial_title);
		setContentView(R.layout.activity_assets_test);
		// Each of these ids must exist in activity_assets_test. Otherwise findViewById returns
		// null and setting the listener throws.
		findViewById(R.id.event_app_logo).setOnClickListener(new AssetsTestClickListener(this));
		findViewById(R.id.picsolve_app_logo).setOnClickListener(new AssetsTestClickListener2(this));
		findViewById(R.id.picsolve_logo).setOnClickListener(new AssetsClickListener3(this));
		findViewById(R.id.availability_background).setOnClickListener(new AssetsClickListener4(this));
		findViewById(R.id.tab1_icon).setOnClickListener(new AssetsClickListener5(this));
		findViewById(R.id.tab2_icon).setOnClickListener(new AssetsClickListener6(this));
		findViewById(R.id.tab3_icon).setOnClickListener(new AssetsClickListener7(this));
		findViewById(R.id.test_view8).setOnClickListener(new AssetsClickListener8(this));
		findViewById(R.id.test_view9).setOnClickListener(new AssetsClickListener9(this));
	}
	
}
