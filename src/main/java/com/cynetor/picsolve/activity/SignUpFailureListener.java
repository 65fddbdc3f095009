package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

/**
 * Error handler that only shows a toast chosen by error type. Submit and progress are left as they
 * are.
 */
final class SignUpFailureListener implements com.a.a.w {

    final SignUpActivity activity;

    SignUpFailureListener(SignUpActivity activity) {
        this.activity = activity;
    } // end constructor

    @Override
    public final void a(com.a.a.ac error) {
        if (error instanceof com.a.a.n) {
            activity.showShortToast(R.string.api_no_connection);
        }

        else if (error instanceof com.a.a.ab) {
            activity.showLongToast(R.string.api_request_timeout);
        }

        else {
            activity.showShortToast(R.string.api_generic_error);
        }
    } // end a()

} // end class
