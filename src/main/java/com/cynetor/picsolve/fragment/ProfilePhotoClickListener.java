/*
 * Click handler on the profile photo that shows the options dialog under a fixed tag. The profile
 * fragment, which implements onOptionSelected, is set as the dialog's target fragment with request
 * code 0.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

final class ProfilePhotoClickListener implements View.OnClickListener {

    final ProfilePhotoFragment owner;

    ProfilePhotoClickListener(ProfilePhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        OptionsDialogFragment pictureDialog = new OptionsDialogFragment();
        pictureDialog.setTargetFragment(this.owner, 0);
        pictureDialog.show(this.owner.getFragmentManager(), "ProfilePictureDialogFragment");
    }
}
