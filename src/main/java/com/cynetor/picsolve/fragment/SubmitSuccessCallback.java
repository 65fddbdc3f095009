/*
 * Volley success handler for the logout request that calls app.logout with false, whatever the
 * response body holds.
 */
package com.cynetor.picsolve.fragment;

final class SubmitSuccessCallback implements com.android.volley.Response.Listener {

    final SubmitClickListener owner;

    SubmitSuccessCallback(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        this.owner.owner.app.logout(false);
    }
}
