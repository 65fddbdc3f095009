/*
 * Handles album data from the server. It parses the list, tells the tweet sync manager about album
 * ids it has not seen, and caches and shows the albums in the pager. If the server now returns
 * none, it clears the pager instead. It then updates the profile's album ids and dismisses the
 * progress dialog.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.api.TweetStream;
import com.cynetor.picsolve.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

final class RefreshSuccessListener implements com.android.volley.Response.Listener<String> {

	final AlbumsFragment owner;
	
	RefreshSuccessListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(String response) {
		owner.albums = owner.api.parseAlbums(response);
		// let the sync manager know about newly added album ids
		TweetStream syncManager = owner.app.syncManager;
		List<Integer> albumIds = new ArrayList<Integer>(owner.albums == null ? 0 : owner.albums.size());
		if (owner.albums != null) {
			for (Album album : owner.albums) {
				albumIds.add(Integer.valueOf(album.albumId.intValue()));
			}
		}
		// When the id list differs from the sync manager's, only the new ids are fetched. With
		// known ids 3, 5 and parsed ids 3, 5, 8, tweets are fetched for 8 alone and the stored
		// list becomes 3, 5, 8.
		if (!albumIds.equals(syncManager.parkIds)) {
			List<Integer> addedIds = new ArrayList<Integer>(albumIds);
			addedIds.removeAll(syncManager.parkIds);
			syncManager.parkIds = albumIds;
			syncManager.fetchTweets(addedIds);
		}
		// only cache if data has albums
		if (owner.albums != null && owner.albums.size() > 0) {
			owner.model.cachedAlbums = owner.albums;
			
			// Background images are prefetched into the loader cache for the page headers.
			for (int i = 0; i < owner.albums.size(); i++) {
				com.squareup.picasso.RequestCreator request = owner.app.imageLoader.createRequest(owner.albums.get(i).backgroundUrl);
				request.fetch();
			}
			
			owner.adapter.albums = owner.albums;
			owner.adapter.notifyDataSetChanged();
			owner.indicator.refreshDots();
		    owner.pager.setCurrentItem(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
		    owner.indicator.setOnPageChangeListener(new PageChangeListener(owner));
		    owner.indicator.onPageSelected(AlbumsFragment.indexOfAlbum(owner.selectedAlbumId, owner.albums));
			owner.emptyView.setVisibility(RelativeLayout.INVISIBLE);
		} else {
			// An empty response after a non-empty cache empties the cache, resets both album ids
			// and gives the pager a fresh adapter, so no old pages remain.
			if (owner.albums != null && owner.model.cachedAlbums != null && owner.model.cachedAlbums.size() > 0) {
				owner.model.cachedAlbums = owner.albums;
				owner.model.setCurrentAlbumId(AlbumsFragment.noAlbumId.longValue());
				owner.selectedAlbumId = AlbumsFragment.noAlbumId;
				owner.currentAlbumId = AlbumsFragment.noAlbumId;
				owner.feedWidget.setVisibility(View.GONE);
				owner.pager.setAdapter(owner.createAdapter(owner.albums));
			}
			owner.emptyView.setVisibility(RelativeLayout.VISIBLE);
		}
		
		if (owner.albums != null && owner.model.profile != null) {
			owner.model.profile.albumIds = AppState.toAlbumIds(owner.albums);
		}
		
		DialogUtils.dismissDialog(owner.progressDialog);
	}
}
