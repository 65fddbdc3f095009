/*
 * Supplies one AlbumFragment per album to the albums ViewPager. After notifyDataSetChanged, it
 * decides which existing pages must be rebuilt. The refresh and cancel listeners replace the list
 * from outside and then call notifyDataSetChanged.
 */
package com.cynetor.picsolve.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynetor.picsolve.model.Album;

import java.util.List;

public final class AlbumPagerAdapter extends FragmentStatePagerAdapter {

	final AlbumsFragment owner;
	
	List<Album> albums;

	public AlbumPagerAdapter(AlbumsFragment owner, FragmentManager fm, List albums) {
		super(fm);
		this.owner = owner;
		this.albums = albums;
	}

	@Override
	public final int getCount() {
		if (albums != null) {
			return albums.size();
		}
		return 0;
	}

    @Override
	public final Fragment getItem(int position) {
		// Records the index on the page so getItemPosition can match it against the list later.
		AlbumFragment o = AlbumFragment.newInstance(albums.get(position));
		o.position = position;
		return o;
	}

	@Override
	public final int getItemPosition(Object object) {
		if (object instanceof AlbumFragment) {
			AlbumFragment o = (AlbumFragment) object;
			
			int itemPosition = o.position;
			// the page no longer exists after the album list shrank
			if (albums == null || itemPosition >= albums.size()) {
				return POSITION_NONE;
			}
			// The old count is read back from the page's own text. For example, a page showing 12
			// whose album now has 15 gets 15 written in and is rebuilt, as is a page whose album
			// id differs.
			int newCount = albums.get(itemPosition).mediaCount;
			int oldCount = 0;
			if (o.countView != null) {
				oldCount = Integer.parseInt(o.countView.getText().toString());
			}
			
			long newAlbumId = albums.get(itemPosition).albumId;
			long oldAlbumId = o.getArguments().getLong("albumId", 0);
			
			if (newCount != oldCount || newAlbumId != oldAlbumId) {
				if (o.countView != null) {
					o.countView.setText(Integer.toString(newCount));
				}
				return POSITION_NONE;
			}
			return POSITION_UNCHANGED;
		}
		return POSITION_UNCHANGED;
	}
}
