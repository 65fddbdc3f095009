/*
 * Shows one image whose path or URL arrives in the arguments under "url", which newInstance sets.
 * onCreateView loads it with Picasso. One fixed local file path is read from disk without using or
 * filling the memory cache, so a rewritten file shows fresh. Any other path loads normally, with a
 * placeholder drawable on error.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;

import java.io.File;

public final class ImageFragment extends Fragment {

	private PicsolveApplication app;
	
	public static ImageFragment newInstance(String path) {
		ImageFragment imagefragment = new ImageFragment();
		Bundle arg = new Bundle();
		arg.putString("url", path);
		imagefragment.setArguments(arg);
		return imagefragment;
	}

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_image, viewgroup, false);
		app = (PicsolveApplication)this.getActivity().getApplication();
		ImageView imageview = (ImageView)view.findViewById(R.id.image_view);
		// Needs the arguments set by newInstance; a missing bundle or key fails here or at equals.
		String path = this.getArguments().getString("url");

		if (path.equals("/sdcard/redeem.png")) {
			com.squareup.picasso.Picasso.with(getActivity())
			.load(new File(path))
			.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE)
			.into(imageview, null);
		} else {
			com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.
			with(getActivity())
			.load(path);
			
			request.error(R.drawable.image_placeholder);
			request.into(imageview, null);
		}
		
		return view;
	}
}
