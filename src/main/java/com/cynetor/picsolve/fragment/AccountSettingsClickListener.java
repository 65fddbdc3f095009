/*
 * Click handler that opens the account settings screen from the profile photo fragment. It starts
 * it for a result under request code 4, so the fragment's onActivityResult receives the outcome.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.activity.AccountSettingsActivity;

final class AccountSettingsClickListener implements View.OnClickListener {

    final ProfilePhotoFragment owner;

    AccountSettingsClickListener(ProfilePhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.owner.activity, AccountSettingsActivity.class);
        this.owner.startActivityForResult(i, 4);
    }
}
