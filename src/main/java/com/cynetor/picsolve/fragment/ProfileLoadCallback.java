/*
 * Volley success handler for the redeem code fragment. It parses the JSON response into a media
 * set on the shared model, then starts downloading the first photo's watermark preview.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.api.RedeemPhotoDownloadTask;

import org.json.JSONObject;

final class ProfileLoadCallback implements com.android.volley.Response.Listener {

    final RedeemCodeFragment owner;

    ProfileLoadCallback(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        this.owner.model.mediaSet = this.owner.api.parseMediaSet(json, false);
        // get(0) throws if the parsed photo list is empty. The task is stored in photoTask on the
        // owner.
        this.owner.photoTask = new RedeemPhotoDownloadTask(this.owner.progressWheel, this.owner).execute(new String[] {this.owner.model.mediaSet.photos.get(0).watermarkPreviewUrl});
    }
}
