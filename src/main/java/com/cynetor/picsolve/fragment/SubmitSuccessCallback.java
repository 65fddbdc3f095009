package com.cynetor.picsolve.fragment;

final class SubmitSuccessCallback implements com.a.a.x {

    final SubmitClickListener owner;

    SubmitSuccessCallback(SubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        // On success only the app's loading flag is cleared. Progress and the button are left as
        // they are.
        this.owner.owner.app.setLoading(false);
    }
}
