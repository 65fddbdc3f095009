/*
 * Handles a failed feed request. The progress dialog is always dismissed first, and the kind of
 * error then decides between a toast, leaving the screen, or a generic error message.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

final class ListFeedErrorCallback implements com.android.volley.Response.ErrorListener {
	
	ListFeedErrorCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
        DialogUtils.dismissDialog(activity.progressDialog);
        
        // Only connection and timeout failures clear the loading state; every other branch leaves
        // it as it is.
        if (error instanceof com.android.volley.NoConnectionError) {
            activity.showShortToast(R.string.api_no_connection);
            activity.hideLoading();
        } else if (error instanceof com.android.volley.TimeoutError) {
            activity.showLongToast(R.string.api_request_timeout);
            activity.hideLoading();
        } else if (error.networkResponse != null) {
        	// A 403 marks access as denied, and a 404 marks the album as missing and removes it
        	// from the session; both then leave the screen through onBackPressed. Any other status
        	// only shows the generic load error.
        	switch (error.networkResponse.statusCode) {
        		case 403:
        			activity.sessionData.accessDenied = true;
            		activity.onBackPressed();
            		break;
                        
                case 404:
                	activity.sessionData.albumMissing = true;
                    activity.sessionData.removeAlbum(activity.albumId);
                    activity.onBackPressed();
                    break;
                            
            	default:
            		activity.showShortToast(R.string.error_when_loading);
            		break;
            }
        } else {
            // An error that carries no network response gets the same generic toast.
            activity.showShortToast(R.string.error_when_loading);
        }
    }
    
	final ListFeedActivity activity;
	
}
