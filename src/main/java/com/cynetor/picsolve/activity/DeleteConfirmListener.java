/*
 * Dialog button handler on the photo detail screen that starts deleting the shown photo and logs
 * the removal. It builds a DeletePhotoTask from the activity's API service, the session's user id
 * and the photo id, with success and error callbacks bound to the same DetailActivity. The task
 * then runs on the API's executor.
 */
package com.cynetor.picsolve.activity;

import android.content.DialogInterface;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.DeletePhotoTask;
import com.cynetor.picsolve.api.PicsolveApi;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DetailActivity activity;

    DeleteConfirmListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PicsolveApi api = this.activity.apiService;
        api.executor.execute(new DeletePhotoTask(api, this.activity.sessionData.getUserId(),
                this.activity.photoId, new DeleteSuccessCallback(this.activity),
                new DeleteErrorCallback(this.activity)));

        // The analytics event is sent as soon as the task is queued, so it is logged whether or
        // not the delete later succeeds. Its value is fixed at 0.
        this.activity.tracker.sendEvent(this.activity.resolveString(R.string.category_photo),
                this.activity.resolveString(R.string.action_remove),
                this.activity.resolveString(R.string.label_removed), Long.valueOf(0L));
    }
}
