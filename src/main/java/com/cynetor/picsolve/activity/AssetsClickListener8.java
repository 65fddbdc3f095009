/*
 * Shows a short "clicked 8" toast over the AssetsTestActivity passed at construction; the clicked
 * view is not read.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.Toast;

final class AssetsClickListener8 implements View.OnClickListener {

    /**
     * Used as the toast's Context.
     */
    final AssetsTestActivity activity;

    AssetsClickListener8(AssetsTestActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "clicked 8", Toast.LENGTH_SHORT).show();
    } // end method onClick()

} // end class
