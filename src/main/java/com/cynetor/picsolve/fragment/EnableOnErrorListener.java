package com.cynetor.picsolve.fragment;

final class EnableOnErrorListener implements com.a.a.w {
	
	final AccountFragment fragment;
	
	EnableOnErrorListener(AccountFragment accountfragment) {
		fragment = accountfragment;
	}
	
	/**
	 * Any error re-enables the buttons and stops the wheel.
	 */
	public final void a(com.a.a.ac requesterror) {
		fragment.setControlsEnabled(true);
	}
}
