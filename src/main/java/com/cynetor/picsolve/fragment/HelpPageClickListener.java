/*
 * Click handler from the help menu that opens the help activity with "layout" set to "help". It
 * differs from the privacy and terms listeners only in that value.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.HelpActivity;

final class HelpPageClickListener implements View.OnClickListener {

    final HelpMenuFragment owner;

    HelpPageClickListener(HelpMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.activity, HelpActivity.class);
        i.putExtra("layout", "help");
        this.owner.startActivity(i);
    }
}
