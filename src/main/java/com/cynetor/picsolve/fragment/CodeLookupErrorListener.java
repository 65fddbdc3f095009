/*
 * Turns failures of the redemption-code lookup into messages on RedeemCodeFragment, after
 * resetting the entered code.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.LocaleSettings;
import com.cynetor.picsolve.api.PicsolveApi;

import org.json.JSONObject;

final class CodeLookupErrorListener implements com.android.volley.Response.ErrorListener {

    final RedeemCodeFragment owner;

    CodeLookupErrorListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Pending state is cleared before any branch runs, so it is cleared on every error path.
        owner.clearPendingState();
        // The error kinds are tested in this order. Only errors that carry a response reach the
        // status code switch.
        if (error instanceof com.android.volley.NoConnectionError) {
            this.owner.showMessage(R.string.error_redeem_no_network);
        } else if (error instanceof com.android.volley.TimeoutError) {
            // A timeout shows the fragment's generic error message rather than a redeem-specific
            // string.
            this.owner.showErrorMessage();
        } else if (error.networkResponse == null) {
            this.owner.showMessage(R.string.error_redeem_generic);
        } else {
            int responseCode = error.networkResponse.statusCode;
            try {
                // The error body is parsed as JSON settings. Malformed JSON falls through to the
                // generic message in the catch.
                LocaleSettings settings = PicsolveApi.parseSettings(new JSONObject(new String(error.networkResponse.data)));
                switch (responseCode) {
                    case 400:
                        // 400, 404 and 409 all show the message that parseSettings read from the
                        // error body.
                        this.owner.showMessage(settings.getMessage());
                        // Only a 400 is reported to the tracker.
                        this.owner.tracker.sendEvent(this.owner.getString(R.string.category_redemption), this.owner.getString(R.string.badRequest), this.owner.getString(R.string.errorLoadCachedPic), 0L);
                        break;
                    case 404:
                        this.owner.showMessage(settings.getMessage());
                        break;
                    case 409:
                        this.owner.showMessage(settings.getMessage());
                        break;
                    // Status codes other than 400, 404 and 409 show no message at all.
                    default:
                        break;
                }
            } catch (Exception e) {
                this.owner.showMessage(R.string.error_redeem_generic);
            }
        }
        new StringBuilder("findPhotoError:").append(error);
    }
}
