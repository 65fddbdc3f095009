/*
 * Click handler on the settings screen that replaces the settings container with the password
 * change fragment. The replacement is added to the back stack, so Back returns to settings.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.AccountSettingsActivity;
import com.cynetor.picsolve.activity.FacebookSignInActivity;

final class ReplaceFragmentClickListener implements View.OnClickListener {

    final SettingsFragment owner;

    ReplaceFragmentClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The host must be an AccountSettingsActivity; the cast throws for any other activity.
        FacebookSignInActivity activity = (AccountSettingsActivity) this.owner.activity;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings_fragment_container, new PasswordChangeFragment(), null)
                .addToBackStack(null)
                .commit();
    }
}
