/*
 * Reports a failed profile update sent from SettingsFragment.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.R;

/**
 * Every outcome ends with progress hidden and the form re-enabled, including after the activity is
 * finished.
 */
final class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {

	final SettingsFragment owner;
	
	ProfileUpdateErrorListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		// NoConnectionError gets the connection text and TimeoutError the fragment's generic
		// error; otherwise the response status decides the message.
		if (error instanceof com.android.volley.NoConnectionError) {
			owner.showMessage(R.string.api_no_connection);
        } else if (error instanceof com.android.volley.TimeoutError) {
        	owner.showErrorMessage();
        } else {
            if (error.networkResponse != null) {
                // A 500 response shows api_generic_error, while a 403 shows no message at all.
                switch (error.networkResponse.statusCode) {
                    case 403:
                    	// On 403 the session is flagged expired and the host activity finished.
                    	// activity is null once detached.
                    	owner.model.sessionExpired = true;
                		if (owner.activity != null) {
                			owner.activity.finish();
                		}
                        break;
                    default:
                    	owner.showMessage(R.string.api_generic_error);
                    	break;
                }
            } else {
            	owner.showMessage(R.string.api_generic_error);
            }
        }
		// These undo what SaveClickListener did before sending: the progress is hidden and the
		// form becomes editable again.
		owner.hideProgress();
		owner.setFormEnabled(true);
		new StringBuilder().append(error);
	}
}
