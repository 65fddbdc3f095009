package com.cynetor.picsolve.activity;

import android.content.DialogInterface;

import com.cynetor.picsolve.api.RefreshPhotoTask;
import com.cynetor.picsolve.api.PicsolveApi;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DetailActivity activity;

    DeleteConfirmListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        PicsolveApi api = this.activity.apiService;
        // Deletion runs on the API's executor; the outcome arrives in DeleteSuccessCallback or
        // DeleteErrorCallback.
        api.executor.execute(new RefreshPhotoTask(api, this.activity.sessionData.getUserId(),
                this.activity.photoId, new DeleteSuccessCallback(this.activity),
                new DeleteErrorCallback(this.activity)));

        // Tracked as soon as deletion is confirmed, whether or not it later succeeds.
        this.activity.tracker.sendEvent(this.activity.resolveString(2131624025),
                this.activity.resolveString(2131623957),
                this.activity.resolveString(2131624178), Long.valueOf(0L));
    }
}
