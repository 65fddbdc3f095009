/*
 * Handles a failed album refresh. It shows a message for the error kind, logging out on HTTP 403,
 * then fills the pager from the albums cached in the app state or shows the empty view. Finally it
 * dismisses the progress dialog.
 */
package com.cynetor.picsolve.fragment;

import android.widget.RelativeLayout;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

final class RefreshErrorListener implements com.android.volley.Response.ErrorListener {

	final AlbumsFragment owner;
	
	RefreshErrorListener(AlbumsFragment owner) {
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

		// The cached list replaces the fragment's list, so the pager keeps showing the last known
		// albums after a failed refresh.
		owner.albums = owner.model.cachedAlbums;
		if (owner.albums != null && owner.albums.size() > 0) {
			owner.adapter.albums = owner.albums;
			owner.adapter.notifyDataSetChanged();
			owner.indicator.refreshDots();
		    owner.pager.setCurrentItem(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
		    owner.indicator.setOnPageChangeListener(new PageChangeListener(owner));
		    // Called directly because the listener is attached only after setCurrentItem, so the
		    // selection's header and tweets are applied here.
		    owner.indicator.onPageSelected(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
			owner.emptyView.setVisibility(RelativeLayout.INVISIBLE);
		} else {
			owner.emptyView.setVisibility(RelativeLayout.VISIBLE);
		}
		
        // Dismissed on every path, including logout.
        DialogUtils.dismissDialog(owner.progressDialog);
	}
}
