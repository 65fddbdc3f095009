package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.ProfilePhotoFragment;
import com.cynetor.picsolve.utils.DialogUtils;

/**
 * Error callback for the profile request. Every branch still shows the profile fragment and
 * dismisses the progress dialog.
 */
final class ProfileErrorListener implements com.a.a.w {

    final MenuActivity activity;

    ProfileErrorListener(MenuActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(com.a.a.ac e) {
        if (e instanceof com.a.a.n) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (e instanceof com.a.a.ab) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else if (e.a != null) {
            // HTTP status code of the network response
            int statusCode = e.a.a;
            switch (statusCode) {
                // A 403 starts a login retry, with argument true, instead of showing a toast.
                case 403:
                    activity.sessionHelper.retryLogin(true);
                    break;
                default:
                    activity.showShortToast(R.string.api_generic_error);
                    break;
            } // end switch
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }

        // Runs on every error path, just as on success.
        activity.replaceFragment(new ProfilePhotoFragment(), R.id.content, "ProfileFragment");

        DialogUtils.dismiss(activity.progressDialog);
    } // end method a()

} // end class
