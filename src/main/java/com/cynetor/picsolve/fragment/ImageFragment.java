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
	
	/**
	 * The path is stored under "url"; onCreateView reads that key and needs it to be non-null.
	 */
	public static ImageFragment newInstance(String path) {
		ImageFragment imagefragment = new ImageFragment();
		Bundle arg = new Bundle();
		arg.putString("url", path);
		imagefragment.setArguments(arg);
		return imagefragment;
	}

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(2130903119, viewgroup, false);
		app = (PicsolveApplication)this.getActivity().getApplication();
		ImageView imageview = (ImageView)view.findViewById(R.id.image_view);
		String path = this.getArguments().getString("url");

		// Only this exact path is loaded as a file, with the NO_CACHE and NO_STORE policies. Every
		// other path is requested as a string.
		if (path.equals("/sdcard/redeem.png")) {
			com.squareup.a.ak.a(getActivity())
			.a(new File(path))
			.a(com.squareup.a.af.NO_CACHE, com.squareup.a.af.NO_STORE)
			.a(imageview, null);
		} else {
			com.squareup.a.az request = com.squareup.a.ak.
			a(getActivity())
			.a(path);
			
			if (request.e != null) {
				throw new IllegalStateException("Error image already set.");
			}
			
			request.d = 2130837699;
			request.a(imageview, null);
		}
		
		return view;
	}
}
