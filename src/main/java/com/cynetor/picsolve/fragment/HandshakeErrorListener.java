package com.cynetor.picsolve.fragment;

final class HandshakeErrorListener implements com.a.a.w {

	final RedeemFragment fragment;
	
	HandshakeErrorListener(RedeemFragment redeemfragment) {
		fragment = redeemfragment;
	}
	
	/**
	 * Errors are ignored, so the stored credentials and sync state stay as they were.
	 */
	public final void a(com.a.a.ac requesterror) {
	}
}
