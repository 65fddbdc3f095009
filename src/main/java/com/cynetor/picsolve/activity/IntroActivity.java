package com.cynetor.picsolve.activity;

import android.os.Bundle;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.IntroFragment;

/**
 * The intro pages with a close button that finishes the screen.
 */
public class IntroActivity extends FacebookSignInActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		findViewById(R.id.intro_close).setOnClickListener(new IntroCloseClickListener(this));
		if (savedInstanceState == null) {
			replaceFragment(new IntroFragment(), R.id.content, "IntroFragment");
		}
	}
}
