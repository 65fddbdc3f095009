/*
 * Click handler for AssetsTestActivity. Each click shows a short "clicked 1" toast and then hides
 * the activity's support action bar.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.Toast;

final class AssetsTestClickListener implements View.OnClickListener {

    final AssetsTestActivity activity;

    AssetsTestClickListener(AssetsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Toast.makeText(this.activity, "clicked 1", Toast.LENGTH_SHORT).show();
        this.activity.getSupportActionBar().hide();
    }
}
