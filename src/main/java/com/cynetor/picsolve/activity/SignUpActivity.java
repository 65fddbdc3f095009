/*
 * Registration screen. onCreate records whether it was started with extras, reads the toggle's
 * starting state, and wires the toggle and the submit button to their listeners. storeUser saves
 * the new profile, auth token and password in the session. It then either redeems the session's
 * media set for the user or, when the screen was started with extras, returns RESULT_OK at once.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;

import com.actionbarsherlock.view.MenuItem;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.widget.CustomInput;
import com.cynetor.picsolve.R;

import org.json.JSONObject;

public class SignUpActivity extends FacebookSignInActivity {

    CustomInput emailInput;
    CustomInput passwordInput;
    Button submitButton;
    /**
     * True when the launching intent carried any extras. In storeUser it decides between returning
     * to the caller and redeeming the media set.
     */
    boolean fromResult;
    /**
     * Starts from the marketing toggle's checked state in onCreate; the toggle's listener is given
     * both this activity and the button.
     */
    boolean termsAccepted;

    // Stores the registered user in the session, then either loads the profile or returns to the caller
    static void storeUser(SignUpActivity activity, JSONObject response) {
        UserProfile user = activity.apiService.parseUser(response);
        activity.sessionData.setProfile(user);
        activity.sessionData.setAuthToken(user.authToken);
        activity.sessionData.setPassword(activity.passwordInput.getText());
        // Without extras, sign-up goes on to redeem sessionData.mediaSet, which must then be
        // non-null. The outcome goes to SignUpAccountLoadListener or SignUpFailureListener.
        if (!activity.fromResult) {
            activity.apiService.redeemMediaSet(activity.sessionData.getUserId(), activity.sessionData.mediaSet.mediaSetId,
                    new SignUpAccountLoadListener(activity), new SignUpFailureListener(activity));
        } else {
            activity.setResult(RESULT_OK, new Intent());
            activity.finish();
        }
    }

    // Shows an error toast and returns false when the e-mail address or password is not acceptable
    static boolean validateInput(SignUpActivity activity, String email, String password) {
        // Uses the same ordered checks as sign-in, and the first failure wins. A password needs at
        // least 6 characters, so "abc12" is rejected as too short.
        boolean valid = false;
        if (email.length() == 0) {
            activity.showShortToast(R.string.client_validation_email_required);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.showShortToast(R.string.client_validation_email_invalid);
        } else if (password.length() == 0) {
            activity.showShortToast(R.string.client_validation_password_required);
        } else if (password.length() < 6) {
            activity.showShortToast(R.string.client_validation_short_password);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as the platform requires.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

        Bundle args = getIntent().getExtras();
        // Any extras at all set fromResult, whatever their keys.
        if (args != null) {
            this.fromResult = true;
        }

        setContentView(R.layout.activity_sign_up);

        setSupportProgressBarIndeterminateVisibility(false);
        this.setActionBarTitle(R.string.activity_sign_up_title);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.emailInput = (CustomInput) findViewById(R.id.email_input);
        this.passwordInput = (CustomInput) findViewById(R.id.password_input);

        CompoundButton marketingToggle = (CompoundButton) findViewById(R.id.marketing_toggle);
        this.termsAccepted = marketingToggle.isChecked();
        marketingToggle.setOnClickListener(new SignUpMarketingToggleListener(this, marketingToggle));
        
        this.submitButton = (Button) findViewById(R.id.sign_up_submit_button);
        this.submitButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The screen view is reported on destroy rather than on create.
        this.tracker.sendView("SIGN_UP_SCREEN");
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventHandled = true;
        
        switch (item.getItemId()) {
            // Up closes this screen; every other item goes to the base class.
            case android.R.id.home:
                finish();
                break;
            default:
                eventHandled = super.onOptionsItemSelected(item);
        }

        return eventHandled;
    }
}
