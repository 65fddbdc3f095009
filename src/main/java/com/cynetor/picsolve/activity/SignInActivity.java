/*
 * Sign-in screen with e-mail and password fields, a sign-up button and a forgotten-password link.
 * onCreate wires each of the three controls to its own click listener. The static helpers take the
 * activity as an argument: storeUser puts the parsed user, auth token and entered password into
 * the session, and validateInput checks the form. The create...Listener methods hand out Volley
 * callbacks bound to this activity.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.widget.CustomInput;

import org.json.JSONObject;

public class SignInActivity extends FacebookSignInActivity {

    CustomInput emailInput;
    CustomInput passwordInput;
    Button signInButton;
    Button signUpButton;
    TextView forgotPasswordView;

    // Stores the signed-in user and the entered password in the session
    static void storeUser(SignInActivity activity, JSONObject response) {
        // The auth token is taken from the parsed profile. The password is read from the input
        // field, so the field must still hold the submitted value when the response arrives.
        UserProfile user = activity.apiService.parseUser(response);
        activity.sessionData.setProfile(user);
        activity.sessionData.setAuthToken(user.authToken);
        activity.sessionData.setPassword(activity.passwordInput.getText());
    }

    // Shows an error toast and returns false when the e-mail address or password is not acceptable
    static boolean validateInput(SignInActivity activity, String email, String password) {
        // Checks run in order and stop at the first failure, so only one toast appears. For
        // example, an empty e-mail with an empty password only reports the e-mail.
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

    static void finishWithResult(SignInActivity activity) {
        // RESULT_OK is sent with an empty intent, so the caller gets success with no extras.
        activity.setResult(RESULT_OK, new Intent());
        activity.finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, as window features cannot be requested after the
        // content is set.
        this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_sign_in);

        setSupportProgressBarIndeterminateVisibility(false);
        this.setActionBarTitle(R.string.activity_sign_in_title);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.emailInput = (CustomInput) findViewById(R.id.email_input);
        this.passwordInput = (CustomInput) findViewById(R.id.password_input);
        
        this.signInButton = (Button) findViewById(R.id.sign_in_button);
        this.signInButton.setOnClickListener(new SignInClickListener(this));
        this.signUpButton = (Button) findViewById(R.id.sign_up_button);
        // The sign-up button is wired to SignInContinueClickListener.
        this.signUpButton.setOnClickListener(new SignInContinueClickListener(this));
        this.forgotPasswordView = (TextView) findViewById(R.id.forgot_password_text);
        this.forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    /**
     * Creates a success listener for the sign in request.
     */
    public final com.android.volley.Response.Listener<JSONObject> createSignInSuccessListener() {
        // Each call returns a new listener bound to this activity.
        return new SignInProfileLoadListener(this);
    }
    

    public final com.android.volley.Response.ErrorListener createSignInFailureListener() {
        return new SignInFailureListener(this);
    }

    public final com.android.volley.Response.ErrorListener createSignInErrorListener(final boolean submittedViaFacebook) {
        // submittedViaFacebook is handed to the new listener together with this activity.
        return new SignInResponseErrorListener(this, submittedViaFacebook);
    }

    /**
     * Disables both buttons and the forgot-password link together.
     */
    public final void disableButtons() {
        this.signInButton.setEnabled(false);
        this.signUpButton.setEnabled(false);
        this.forgotPasswordView.setEnabled(false);
    }
    
    @Override
    protected void onDestroy() {
        // The screen view is reported on destroy rather than on create.
        this.tracker.sendView("SIGN_IN_SCREEN");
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
