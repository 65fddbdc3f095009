/*
 * Base for the app's fragments. It captures the hosting activity when that activity is a
 * FacebookSignInActivity and, in onCreate, pulls the application, app state, API client and
 * analytics tracker from it. The message and progress helpers do nothing while no such activity is
 * held, including after onDetach clears it.
 */
package com.cynetor.picsolve.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.FacebookSignInActivity;
import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.api.PicsolveApi;

public class BaseFragment extends SherlockFragment {
    public PicsolveApplication app;
    public AppState model;
    public PicsolveApi api;
    public com.google.analytics.tracking.android.Tracker tracker;

    /**
     * Null before onAttach, after onDetach, or when the host is not a FacebookSignInActivity.
     */
    public FacebookSignInActivity activity;

    public BaseFragment() { }

    public final void showMessage(int resourceName) {
        if (activity != null) {
            activity.showShortToast(resourceName);
        }
	}

    public final void hideKeyboard(View view) {
        if (activity != null) {
    		activity.hideIMEKeyboard(view);
        }
	}

    public final void showMessage(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
	}

    public final void showErrorMessage() {
        if (activity != null) {
		    activity.showLongToast(R.string.api_generic_error);
        }
	}

    public final void showProgress() {
        if (activity != null) {
            activity.setSupportProgressBarIndeterminateVisibility(true);
        }
	}

    public final void hideProgress() {
        if (activity != null) {
            activity.setSupportProgressBarIndeterminateVisibility(false);
        }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FacebookSignInActivity) {
			this.activity = (FacebookSignInActivity) activity;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These fields are set only when onAttach found a FacebookSignInActivity; otherwise app,
		// model, api and tracker stay null.
		if (this.activity != null) {
	        this.app = (PicsolveApplication) getActivity().getApplication();
	        this.model = app.appState;
	        this.api = app.loadUserSettings();
	        this.tracker = app.analyticsTracker;
		}
	}

	@Override
	public void onDetach() {
        this.activity = null;
		super.onDetach();
	}
}
