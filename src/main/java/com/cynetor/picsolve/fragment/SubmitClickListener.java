/*
 * Sign-out button handler. It disables the button and shows progress, then posts to the logout
 * path through the shared request queue with success and error callbacks.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

final class SubmitClickListener implements View.OnClickListener {

    final ProfilePhotoFragment owner;

    SubmitClickListener(ProfilePhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.setSubmitEnabled(false);
        this.owner.showProgress();
        com.android.volley.toolbox.StringRequest request = this.owner.api.newStringRequest(com.android.volley.Request.Method.POST, PicsolveApi.logoutPath, new SubmitSuccessCallback(this), new SubmitErrorCallback(this));
        RequestManager.getInstance().addToRequestQueue(request);
        // The request is stored on the fragment so onDestroy can cancel it; the error callback
        // re-enables the button.
        this.owner.submitRequest = request;
    }
}
