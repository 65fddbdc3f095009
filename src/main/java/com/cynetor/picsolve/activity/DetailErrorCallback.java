package com.cynetor.picsolve.activity;

final class DetailErrorCallback implements com.android.volley.Response.ErrorListener {

    final DetailActivity activity;

    DetailErrorCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // The progress indicator is hidden for every kind of error.
        this.activity.hideProgress();

        if (error instanceof com.android.volley.NoConnectionError) {
            this.activity.showShortToast(2131623987);
        } else if (error instanceof com.android.volley.TimeoutError) {
            this.activity.showLongToast(2131623991);
        } else {
            if (error.networkResponse != null) {
                // 403 marks the session expired and closes the screen; 404 only shows a toast and
                // the screen stays open.
                switch (error.networkResponse.statusCode) {
                case 403:
                    this.activity.sessionData.sessionExpired = true;
                    this.activity.finish();
                    break;
                case 404:
                    this.activity.showShortToast(2131624313);
                    break;
                default:
                    new StringBuilder("ERROR Message:").append(new String(error.networkResponse.data));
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
