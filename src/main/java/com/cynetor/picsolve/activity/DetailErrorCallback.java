package com.cynetor.picsolve.activity;

final class DetailErrorCallback implements com.a.a.w {

    final DetailActivity activity;

    DetailErrorCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.a.a.ac error) {
        // The progress indicator is hidden for every kind of error.
        this.activity.hideProgress();

        if (error instanceof com.a.a.n) {
            this.activity.showShortToast(2131623987);
        } else if (error instanceof com.a.a.ab) {
            this.activity.showLongToast(2131623991);
        } else {
            if (error.a != null) {
                // 403 marks the session expired and closes the screen; 404 only shows a toast and
                // the screen stays open.
                switch (error.a.a) {
                case 403:
                    this.activity.sessionData.sessionExpired = true;
                    this.activity.finish();
                    break;
                case 404:
                    this.activity.showShortToast(2131624313);
                    break;
                default:
                    new StringBuilder("ERROR Message:").append(new String(error.a.b));
                    this.activity.showShortToast(2131623984);
                    break;
                }
            } else {
                // With no response details, the generic error toast is shown.
                this.activity.showShortToast(2131623984);
            }
        }
    }
}
