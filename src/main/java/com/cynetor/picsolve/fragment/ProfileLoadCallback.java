package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.network.ProfilePhotoLoadTask;

import org.json.JSONObject;

final class ProfileLoadCallback implements com.a.a.x {

    final RedeemCodeFragment owner;

    ProfileLoadCallback(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        JSONObject json = (JSONObject) response;
        this.owner.model.account = this.owner.api.parseMediaSet(json, false);
        // Only the first media set's url is loaded. An empty mediaSets fails here, before
        // photoTask is assigned.
        this.owner.photoTask = new ProfilePhotoLoadTask(this.owner.photoDirectory, this.owner).execute(this.owner.model.account.mediaSets.get(0).url);
    }
}
