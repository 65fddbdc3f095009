package com.cynetor.picsolve.fragment;

final class RedeemErrorListener implements com.a.a.w {

	final RedeemInfoFragment fragment;
	
	RedeemErrorListener(RedeemInfoFragment redeeminfofragment) {
		fragment = redeeminfofragment;
	}
	
	/**
	 * Two specific error types get their own messages. Anything else gets a third message.
	 */
	public final void a(com.a.a.ac requesterror) {
		if (requesterror instanceof com.a.a.n) {
			fragment.showMessage(2131623987);
		} else if (requesterror instanceof com.a.a.ab) {
			fragment.showErrorMessage();
		} else {
			fragment.showMessage(2131623984);
		}
	}
}
