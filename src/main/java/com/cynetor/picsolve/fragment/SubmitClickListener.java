package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.network.RequestQueueProvider;

final class SubmitClickListener implements View.OnClickListener {

    final ProfilePhotoFragment owner;

    SubmitClickListener(ProfilePhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled and progress shown before sending, so a second tap cannot queue
        // another logout. Errors re-enable the button.
        this.owner.setSubmitEnabled(false);
        this.owner.showProgress();
        com.a.a.a.q request = this.owner.api.createRequest(1, PicsolveApi.LOGOUT_URL, new SubmitSuccessCallback(this), new SubmitErrorCallback(this));
        RequestQueueProvider.getInstance().add(request);
        // The request is stored so onDestroy can reach it.
        this.owner.submitRequest = request;
    }
}
