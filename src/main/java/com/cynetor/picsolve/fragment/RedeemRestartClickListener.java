/*
 * Click handler on the last intro page that finishes the current activity and starts the redeem
 * activity with FLAG_ACTIVITY_CLEAR_TOP. That flag closes any activities above an existing redeem
 * activity in the task.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.RedeemActivity;

final class RedeemRestartClickListener implements View.OnClickListener {

    final IntroPageFragment owner;

    RedeemRestartClickListener(IntroPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.getActivity(), RedeemActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish only schedules the activity to close, so startActivity through the fragment still
        // works on the next line.
        this.owner.getActivity().finish();
        this.owner.startActivity(i);
    }
}
