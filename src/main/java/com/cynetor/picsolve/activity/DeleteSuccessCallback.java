/*
 * Success handler for the delete request. It confirms with a toast and clears the whole
 * image-loader cache so the deleted image is no longer held there. It then returns RESULT_OK with
 * a "deleted" extra of true and closes the detail screen.
 */
package com.cynetor.picsolve.activity;

import android.app.Activity;
import android.content.Intent;

import com.cynetor.picsolve.R;

import org.json.JSONObject;

final class DeleteSuccessCallback implements com.android.volley.Response.Listener<String> {

    final DetailActivity activity;

    DeleteSuccessCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        this.activity.showShortToast(R.string.api_photo_deleted_success);

        this.activity.application.imageLoader.cache.clear();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("deleted", true);
        // The result has to be set before finish() for the calling activity to receive it.
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        
        this.activity.finish();
    }
}
