/*
 * Click handler from the help menu that opens the help activity with "layout" set to "privacy". It
 * differs from the help and terms listeners only in that value.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.HelpActivity;

final class PrivacyClickListener implements View.OnClickListener {

    final HelpMenuFragment owner;

    PrivacyClickListener(HelpMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.activity, HelpActivity.class);
        i.putExtra("layout", "privacy");
        this.owner.startActivity(i);
    }
}
