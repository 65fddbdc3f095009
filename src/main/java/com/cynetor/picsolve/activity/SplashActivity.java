/*
 * Start-up screen that shows a splash layout while a SplashLoadTask runs in the background. It
 * then opens the menu for a logged-in user, or the redeem screen otherwise, clearing the
 * activities above the target and fading between screens.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cynetor.picsolve.R;

public class SplashActivity extends FacebookSignInActivity {

    private SplashLoadTask loadTask;

    static Class getNextActivity(SplashActivity activity) {
        // Login state is read from the application's shared state when the method is called.
        return activity.application.appState.isLoggedIn() ? MenuActivity.class : RedeemActivity.class;
    }

    static void startNextActivity(SplashActivity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        // CLEAR_TOP removes the activities above an existing instance of the target. Finishing the
        // splash means back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        // overridePendingTransition has to follow startActivity or finish to take effect.
        activity.overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
    }

    @Override
    public void onBackPressed() {
        // cancel(true) may interrupt the running task. Nulling the field means a later back press
        // does not cancel it again.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Finish if launched from the launcher while this is not the task root
        if (!this.isTaskRoot()) {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            // A launcher start onto a task that already has other activities at its root finishes
            // at once, so no second splash is stacked over that task.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                // The early return skips the layout and the load task.
                return;
            }
        }

        this.setupWindowFlags();
        this.setContentView(R.layout.activity_splash);
        
        // Kick the load process off in a separate thread
        this.loadTask = new SplashLoadTask(this);
        // The task receives this activity, and onBackPressed can cancel it through loadTask.
        this.loadTask.execute();
    }
    
}
