/*
 * Screen where a user asks for a password reset by e-mail. onCreate gets the API service, hides
 * the indeterminate progress bar, sets the title and the up button, and wires the submit button to
 * a ResetPasswordClickListener. validateEmail performs the client-side e-mail check and reports
 * failures itself. A request held in pendingRequest is cancelled when the user presses back.
 */
package com.cynetor.picsolve.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;

import com.actionbarsherlock.view.MenuItem;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.widget.CustomInput;

public class ResetPassword extends FacebookSignInActivity {

    public static String TAG = "ResetPassword";

    /**
     * API service from the application's loadUserSettings, set in onCreate.
     */
    PicsolveApi picsolve;
    CustomInput emailInput;
    Button submitButton;
    /**
     * The request in flight, if any. Back cancels it unless it has already been cancelled.
     */
    com.android.volley.Request pendingRequest;

    // Shows an error toast and returns false when the e-mail address is empty or malformed
    static boolean validateEmail(ResetPassword activity, String email) {
        // For example, "" shows the required message and "name@" fails the pattern and shows the
        // invalid message. Only an address matching the pattern returns true.
        boolean valid = false;
        if (email.length() == 0) {
            activity.showShortToast(R.string.client_validation_email_required);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.showShortToast(R.string.client_validation_email_invalid);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onBackPressed() {
        
        // Cancel the pending request
        if (this.pendingRequest != null && !pendingRequest.isCanceled()) {
            this.pendingRequest.cancel();
        }
        
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or the platform rejects the
        // request.
        this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        
        setContentView(R.layout.activity_reset_password);
        
        // Get a reference to the Picsolve API service
        this.picsolve = ((PicsolveApplication) this.getApplication()).loadUserSettings();

        setSupportProgressBarIndeterminateVisibility(false);
        this.setActionBarTitle(R.string.activity_reset_password_title);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        this.emailInput = (CustomInput) findViewById(R.id.email_input);
        this.submitButton = (Button) this.findViewById(R.id.reset_submit_button);
        this.submitButton.setOnClickListener(new ResetPasswordClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
        // The screen view is reported when the screen is destroyed, not when it is created.
        this.tracker.sendView("RESET_PASSWORD_SCREEN");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventHandled = true;

        switch (item.getItemId()) {
           // The up button only closes this screen; every other item goes to the base class.
           case android.R.id.home:
                finish();
                break;
            default:
                eventHandled = super.onOptionsItemSelected(item);
        }

        return eventHandled;
    }
}
