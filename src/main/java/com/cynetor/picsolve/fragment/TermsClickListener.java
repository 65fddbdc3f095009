/*
 * Click handler from the help menu that opens the help activity with "layout" set to "terms". It
 * differs from the help and privacy listeners only in that value.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.HelpActivity;

final class TermsClickListener implements View.OnClickListener {

    final HelpMenuFragment owner;

    TermsClickListener(HelpMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.activity, HelpActivity.class);
        i.putExtra("layout", "terms");
        this.owner.startActivity(i);
    }
}
