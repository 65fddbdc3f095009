package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cynetor.picsolve.R;

public final class TermsFragment extends BaseFragment {

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_terms_page, viewgroup, false);
		WebView webview = (WebView) view.findViewById(R.id.fragment_terms);
		webview.setVerticalScrollBarEnabled(false);
		// The terms are loaded from the app's raw resources through the android_res scheme, so no
		// network is needed.
		webview.loadUrl("file:///android_res/raw/terms.html");
		return view;
	}
}
