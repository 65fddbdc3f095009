/*
 * Holds the splash screen for a fixed delay. The background thread sleeps 1500 ms; then, on the
 * main thread, getNextActivity picks the next screen and startNextActivity opens it, unless the
 * task was cancelled.
 */
package com.cynetor.picsolve.activity;

import android.os.AsyncTask;

final class SplashLoadTask extends AsyncTask<Void, Void, Void> {

    final SplashActivity activity;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    } // end constructor

    private static Void sleepBriefly() {
        try {
            // An interrupt ends the wait early; the stack trace is printed and the task still
            // returns normally.
            Thread.sleep(1500L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    } // end method sleepBriefly()

    @Override
    protected final Void doInBackground(Void... params) {
        return sleepBriefly();
    } // end method doInBackground()

    @Override
    protected final void onPostExecute(Void result) {
        if (!isCancelled()) {
            SplashActivity.startNextActivity(activity, SplashActivity.getNextActivity(activity));
        }

        super.onPostExecute(result);
    } // end method onPostExecute()

} // end class
