/*
 * Shows a short toast reading "clicked 2" each time the attached view is tapped, using the stored
 * activity as the toast's context.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.Toast;

final class AssetsTestClickListener2 implements View.OnClickListener {
	
	AssetsTestClickListener2(AssetsTestActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Toast.makeText(activity, "clicked 2", Toast.LENGTH_SHORT).show();
    }

    final AssetsTestActivity activity;
}
