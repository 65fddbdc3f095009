/*
 * Volley error handler for the logout request. It picks a message by error kind and treats HTTP
 * 403 as an expired session. After that it always hides progress and re-enables the sign-out
 * button.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;

final class SubmitErrorCallback implements com.android.volley.Response.ErrorListener {

    final SubmitClickListener owner;

    SubmitErrorCallback(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Error kinds are tested in the same order as for the code lookup.
        if (error instanceof com.android.volley.NoConnectionError) {
            this.owner.owner.showMessage(R.string.error_redeem_no_network);
        } else if (error instanceof com.android.volley.TimeoutError) {
            this.owner.owner.showErrorMessage();
        } else if (error.networkResponse == null) {
            this.owner.owner.showMessage(R.string.error_redeem_generic);
        } else {
            int responseCode = error.networkResponse.statusCode;
            switch (responseCode) {
                // 403 marks the session as expired on the shared model and finishes the host
                // activity if there is one; no message is shown.
                case 403:
                    this.owner.owner.model.sessionExpired = true;
                    if (this.owner.owner.activity != null) {
                        this.owner.owner.activity.finish();
                        break;
                    }
                    break;
                default:
                    this.owner.owner.showMessage(R.string.error_redeem_generic);
                    break;
            }
        }
        // These two steps run for every error kind, including 403 after finish.
        this.owner.owner.hideProgress();
        this.owner.owner.setSubmitEnabled(true);
        StringBuilder sb = new StringBuilder();
        sb.append(error);
    }
}
