/*
 * Handles the photo-detail JSON response. If the photo is ready, it fills in the share subject and
 * text, launches a share intent that was already chosen, and loads the image into the photo view
 * with a retry callback. Otherwise it downloads the full-size image into the app directory under
 * the image id, or warns when no external storage is mounted.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.FullSizeImageDownloadTask;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.StorageHelper;
import com.cynetor.picsolve.model.Photo;

import org.json.JSONObject;

final class DetailLoadCallback implements com.android.volley.Response.Listener<JSONObject> {

    final DetailActivity activity;

    DetailLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Photo photo = PicsolveApi.parsePhoto(response);

        // isPhotoReady chooses between the share-and-display path and the download path. The
        // response is parsed once for both paths.
        if (this.activity.isPhotoReady) {
            this.activity.shareSubject = this.activity.formatMessageWithArg(photo.rideName);
            this.activity.shareText = this.activity.formatMessage(photo.rideName, photo.publicShareUrl);
            
            // shareIntent becomes non-null when DetailShareTargetListener stores a chosen target.
            // The subject and text extras are filled in here, from the fresh response, before the
            // intent is launched.
            if (this.activity.shareIntent != null) {
                this.activity.shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.shareSubject);
                this.activity.shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
                this.activity.startActivity(this.activity.shareIntent);
            }
            
            this.activity.loadImageWithRetry(photo, this.activity.photoView, new DetailLoadRetryCallback(this));
        } else {
            if (StorageHelper.isExternalStorageMounted()) {
                // Without a full-size URL nothing is downloaded and no message is shown.
                if (photo.fullsizeUrl != null) {
                    // Both the context and the listener arguments are this activity. The running
                    // task is kept in downloadTask so the activity can reach it later.
                    this.activity.downloadTask = new FullSizeImageDownloadTask(this.activity, this.activity, StorageHelper.getAppDirectory(),
                            Long.toString(photo.imageId)).execute(new String[] { photo.fullsizeUrl });
                }
            } else {
                this.activity.showLongToast(R.string.no_storage_card);
            }
        }
    }
}
