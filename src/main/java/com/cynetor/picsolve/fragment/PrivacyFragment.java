/*
 * Shows the bundled privacy page with the vertical scroll bar hidden. It reuses the help page
 * layout and its web view, and loads privacy.html from the raw resources.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cynetor.picsolve.R;

public final class PrivacyFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_page, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("file:///android_res/raw/privacy.html");
        return view;
    }
}
