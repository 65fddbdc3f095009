/*
 * Handles the API reply for a photo preview. A zero result code means data holds the photo JSON,
 * which is parsed; a photo with a medium URL is loaded into the activity's photo view with a
 * PreviewRetryListener attached. A parse failure or a missing medium URL reports the photo as
 * unavailable, and a non-zero code goes to the activity's handleError.
 */
package com.cynetor.picsolve.activity;

import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.ResultCallback;
import com.cynetor.picsolve.model.Photo;

final class PreviewResultListener implements ResultCallback {

    final PreviewPhotoActivity activity;

    PreviewResultListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void onResult(Integer result, String data) {
        if (result == 0) {
            Photo photo;
            try {
                photo = PicsolveApi.parsePhoto(new JSONObject(data));
            }
            catch (JSONException e) {
                e.printStackTrace();
                // A null photo sends control to the unavailable branch below.
                photo = null;
            }
            if (photo == null || photo.mediumUrl == null) {
                PreviewPhotoActivity.onPhotoUnavailable(activity);
            } else {
                ImageView imageView = activity.photoView;
                DoneCallback retryHandler = new PreviewRetryListener(this);
                activity.loadImageWithRetry(photo, imageView, retryHandler);
            }
        } else {
            PreviewPhotoActivity.handleError(activity, result, data);
        }
    } // end method onResult()

} // end class
