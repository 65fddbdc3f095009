/*
 * Closes the intro screen by finishing the stored IntroActivity when the attached view is tapped.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

final class IntroCloseClickListener implements View.OnClickListener {
	
	IntroCloseClickListener(IntroActivity introActivity) {
        activity = introActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    final IntroActivity activity;
}
