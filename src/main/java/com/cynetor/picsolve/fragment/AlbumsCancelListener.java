/*
 * Runs when the albums progress dialog is cancelled. It drops the pending user and album requests
 * and fills the pager from cached albums, or shows the empty view if there are none.
 */
package com.cynetor.picsolve.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.widget.RelativeLayout;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;

final class AlbumsCancelListener implements OnCancelListener {

	final AlbumsFragment owner;
	
	AlbumsCancelListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		RequestManager.getInstance().cancelByTag(PicsolveApi.albumsPath);
		RequestManager.getInstance().cancelByTag(PicsolveApi.userPath);
		owner.albums = owner.model.cachedAlbums;
		if (owner.albums != null && owner.albums.size() > 0) {
			owner.adapter.albums = owner.albums;
			owner.adapter.notifyDataSetChanged();
			owner.indicator.refreshDots();
		    // The pager jumps to the selected album (index 0 if it is absent). The page listener
		    // is then attached and called directly, because it did not exist yet when the current
		    // item was set.
		    owner.pager.setCurrentItem(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
		    owner.indicator.setOnPageChangeListener(new PageChangeListener(owner));
		    owner.indicator.onPageSelected(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
			owner.emptyView.setVisibility(RelativeLayout.INVISIBLE);
		} else {
			owner.emptyView.setVisibility(RelativeLayout.VISIBLE);
		}
	}
}
