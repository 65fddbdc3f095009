/*
 * Shows a short "clicked 3" toast over the AssetsTestActivity this listener was built with,
 * whatever view was clicked.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.Toast;

final class AssetsClickListener3 implements View.OnClickListener {

    /**
     * Used as the toast's Context.
     */
    final AssetsTestActivity activity;

    AssetsClickListener3(AssetsTestActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "clicked 3", Toast.LENGTH_SHORT).show();
    } // end method onClick()

} // end class
