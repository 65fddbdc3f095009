package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

/**
 * Reset error handler. Submit is re-enabled first so every branch leaves the form usable, and
 * progress is hidden last.
 */
final class ResetPasswordErrorListener implements com.a.a.w {

    final ResetPassword activity;

    ResetPasswordErrorListener(ResetPassword activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(com.a.a.ac error) {
        activity.submitButton.setEnabled(true);
        new StringBuilder().append(error);

        if (error instanceof com.a.a.n) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (error instanceof com.a.a.ab) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else if (error.a != null) {
            // HTTP status code of the network response
            int statusCode = error.a.a;
            switch (statusCode) {
                // Only 404 gets its own message, as a long toast; other statuses show the generic
                // error.
                case 404:
                    activity.showLongToast(R.string.activity_reset_email_doesnt_exist);
                    break;
                default:
                    activity.showShortToast(R.string.api_generic_error);
                    break;
            } // end switch
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }

        activity.setSupportProgressBarIndeterminateVisibility(false);
    } // end a()

} // end class
