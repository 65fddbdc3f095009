/*
 * Builds the help menu screen and wires its three buttons to listeners. Each listener opens the
 * help activity with a different "layout" extra: help, privacy or terms.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.picsolve.R;

public final class HelpMenuFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_menu, container, false);
        view.findViewById(R.id.helpButton).setOnClickListener(new HelpPageClickListener(this));
        view.findViewById(R.id.policyButton).setOnClickListener(new PrivacyClickListener(this));
        // The button with id usageButton opens the terms page.
        view.findViewById(R.id.usageButton).setOnClickListener(new TermsClickListener(this));
        return view;
    }
}
