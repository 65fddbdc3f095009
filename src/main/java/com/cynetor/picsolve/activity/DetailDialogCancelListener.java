/*
 * Dialog button handler for the detail screen whose click takes no action of its own: it starts no
 * request and changes no activity state.
 */
package com.cynetor.picsolve.activity;

import android.content.DialogInterface;

final class DetailDialogCancelListener implements DialogInterface.OnClickListener {

    final DetailActivity activity;

    DetailDialogCancelListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
