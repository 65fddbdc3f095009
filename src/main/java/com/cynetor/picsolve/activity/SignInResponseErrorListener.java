/*
 * Handles sign-in request errors. It always re-enables the sign-in, sign-up and forgot-password
 * controls and stops the spinner; only when silent is false does it report the failure. A 201
 * status reaching this handler is treated as a successful sign-in, as in SignInSuccessListener:
 * the body is parsed and stored as the user, then the pending media set is redeemed or the
 * activity finishes.
 */
package com.cynetor.picsolve.activity;

import org.json.JSONObject;

import com.cynetor.picsolve.R;

final class SignInResponseErrorListener implements com.android.volley.Response.ErrorListener {

    final SignInActivity activity;
    /**
     * When true, everything after the UI reset is skipped, the 201 case included, so no user is
     * stored on that path.
     */
    final boolean silent;

    SignInResponseErrorListener(SignInActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    } // end constructor

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        SignInActivity signInActivity = this.activity;
        signInActivity.signInButton.setEnabled(true);
        signInActivity.signUpButton.setEnabled(true);
        signInActivity.forgotPasswordView.setEnabled(true);

        activity.setSupportProgressBarIndeterminateVisibility(false);

        if (!silent) {
            if (error instanceof com.android.volley.NoConnectionError) {
                activity.showShortToast(R.string.api_no_connection);
            }

            else if (error instanceof com.android.volley.TimeoutError) {
                activity.showLongToast(R.string.api_request_timeout);
            }

            else if (error.networkResponse != null) {
                // HTTP status code of the network response
                int statusCode = error.networkResponse.statusCode;
                switch (statusCode) {
                    case 201:
                        try {
                            // The raw bytes are decoded with the platform default charset; a JSON
                            // or storeUser failure lands in the catch and shows the generic error.
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject response = new JSONObject(responseBody);
                            SignInActivity.storeUser(activity, response);
                            if (activity.sessionData.mediaSet != null) {
                                // With a media set pending, it is redeemed under the new user id
                                // and the spinner is switched back on; the activity is not
                                // finished here.
                                activity.apiService.redeemMediaSet(
                                    activity.sessionData.profile.userId, activity.sessionData.mediaSet.mediaSetId,
                                    activity.createSignInSuccessListener(),
                                    activity.createSignInFailureListener()
                                );
                                activity.setSupportProgressBarIndeterminateVisibility(true);
                            } else {
                                SignInActivity.finishWithResult(activity);
                            }
                        }
                        catch (Exception ex) {
                            activity.showShortToast(R.string.api_generic_error);
                        }
                        break;
                    // 403 and 404 get separate invalid-sign-in messages; any other code, for
                    // example 500, falls to the generic one.
                    case 403:
                        signInActivity.showShortToast(R.string.api_invalid_signin);
                        break;
                    case 404:
                        signInActivity.showShortToast(R.string.api_invalid_signin_user);
                        break;
                    default:
                        signInActivity.showShortToast(R.string.api_generic_error);
                        break;
                } // end switch
            }

            else {
                signInActivity.showShortToast(R.string.api_generic_error);
            }
        }
    } // end onErrorResponse()

} // end class
