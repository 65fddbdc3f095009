/*
 * Handles a failed user request from AlbumsFragment. It picks a message from the error type and
 * logs out on HTTP 403, then shows the empty view and dismisses the progress dialog.
 */
package com.cynetor.picsolve.fragment;

import android.widget.RelativeLayout;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

final class AlbumsErrorListener implements com.android.volley.Response.ErrorListener {

	final AlbumsFragment owner;
	
	AlbumsErrorListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		if (error instanceof com.android.volley.NoConnectionError) {
			owner.showMessage(R.string.api_no_connection);
        } else if (error instanceof com.android.volley.TimeoutError) {
        	owner.showErrorMessage();
        } else {
            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                    // A 403 ends the session through app.logout(true) instead of showing a
                    // message.
                    case 403:
                    	owner.app.logout(true);
                        break;
                    default:
                    	owner.showMessage(R.string.api_generic_error);
                    	break;
                }
            } else {
            	owner.showMessage(R.string.api_generic_error);
            }
        }
		
		// Unlike the refresh error path, no cached albums are loaded here, so the empty view is
		// shown whatever the error.
		owner.emptyView.setVisibility(RelativeLayout.VISIBLE);
		
        DialogUtils.dismissDialog(owner.progressDialog);
	}
}
