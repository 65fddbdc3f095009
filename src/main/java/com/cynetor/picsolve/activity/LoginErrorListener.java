package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.R;

final class LoginErrorListener implements com.a.a.w {

	final FacebookSignInActivity activity;

	LoginErrorListener(final FacebookSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(final com.a.a.ac error) {
		if (error instanceof com.a.a.n) {
			activity.showShortToast(2131623987);
		} else if (error instanceof com.a.a.ab) {
			activity.showLongToast(R.string.api_generic_error);
		} else {
			activity.showShortToast(2131623984);
		}
	}
}
