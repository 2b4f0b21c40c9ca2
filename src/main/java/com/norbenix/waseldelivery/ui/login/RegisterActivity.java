/*
 * Runs the sign-up form: name, password, confirmation and email are held in a Registration that
 * the layout is bound to, so validation reads the model rather than the views. A tap on the
 * validate action checks every field and shows only the first problem found. If there are no
 * problems, it passes the Registration and the login-origin code on to AddPhoneNumberActivity. A
 * tracker page view is opened in onResume and closed in onPause through the shared screenName
 * field, and the entered values are carried across activity re-creation through the saved-state
 * bundle.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.RegisterActivityBinding;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.brandkinesis.utils.BKUtilLogger;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AppCompatActivity {
    private RegisterActivityBinding binding;
    private int loginFrom;
    private String screenName;
    /**
     * Single model shared by the binding, the saved-state callbacks and validateRegistration; it
     * is also the object passed on as the registrationData extra.
     */
    Registration registration = new Registration();

    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            validateRegistration();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setActivity(this);
        binding.setRegistration(registration);

        // Auto-mirroring flips the back icon when the layout runs right-to-left.
        binding.backButton.getDrawable().setAutoMirrored(true);
        // The account type is fixed here, before validation or hand-off can read the model.
        registration.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_WASEL);
        // Falls back to an empty array when the extra is absent, so the log and the permission
        // request still get an array of length 0.
        String[] permissions = getIntent().hasExtra("BK_Permissions") ? getIntent().getStringArrayExtra("BK_Permissions") : new String[0];
        BKUtilLogger.showErrorLog("bk_test", "Intent: " + permissions.length);
        WaselApplication.getUpShotTracker().requestPermissions(this, permissions);
        // Two different fallbacks: extras present without login_from gives 1, while no extras at
        // all gives LOGIN_FROM_SPLASH.
        if (getIntent().getExtras() != null) {
            loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras().getInt("login_from") :
                1;
        } else {
            loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }

        configureLayoutDirection();
        ScreenInputHelper inputHelper = new ScreenInputHelper(this);
        // setFilters replaces the field's whole filter array, so each of these fields keeps only
        // the one helper filter set here.
        binding.passwordEdit.setFilters(new InputFilter[]{inputHelper.symbolFilter});
        binding.confirmPasswordEdit.setFilters(new InputFilter[]{inputHelper.symbolFilter});
        binding.emailEdit.setFilters(new InputFilter[]{inputHelper.addressFilter});
        // Wires the root view so touches outside an input dismiss the soft keyboard.
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        // Closes the page view whose id onResume stored, so every resume/pause pair opens and
        // closes one view.
        upShotTracker.closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();

        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        // The tracker activity is shown only when none is already active, so returning to this
        // screen does not stack another one.
        if (!upShotTracker.isActivityActive()) {
            upShotTracker.showActivity(this, "RegistrationScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        // A fresh page view is created on every resume, and its id is kept for onPause.
        screenName = upShotTracker.createPageView("RegistrationScreen");
    }

    private void configureLayoutDirection() {
        // Gravity is set by hand only below API 21, using the is_right_to_left resource; on newer
        // versions the layout's own alignment is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
            if (isRightToLeft) {
                binding.nameEdit.setGravity(Gravity.END);
                binding.passwordEdit.setGravity(Gravity.END);
                binding.confirmPasswordEdit.setGravity(Gravity.END);
                binding.emailEdit.setGravity(Gravity.END);
            } else {
                binding.nameEdit.setGravity(Gravity.START);
                binding.passwordEdit.setGravity(Gravity.START);
                binding.confirmPasswordEdit.setGravity(Gravity.START);
                binding.emailEdit.setGravity(Gravity.START);
            }
        }
    }

    /**
     * save the entered values so that it can be restored afterwards
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onRestoreInstanceState.
        outState.putString("name", registration.getName());
        outState.putString("password", registration.getPassword());
        outState.putString("confirm_password", registration.getConfirmPassword());
        outState.putString("email", registration.getEmailId());
    }

    /**
     * Restore the entered values
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String name = savedInstanceState.getString("name");
        registration.setName(name);
        String pwd = savedInstanceState.getString("password");
        registration.setPassword(pwd);
        String cnfrmPwd = savedInstanceState.getString("confirm_password");
        registration.setConfirmPassword(cnfrmPwd);
        String email = savedInstanceState.getString("email");
        registration.setEmailId(email);
    }

    /**
     * Validate the registration form
     */
    private void validateRegistration() {
        // Every check runs and appends its message in order, but only the first message is ever
        // shown, so the order of the checks decides which error the user sees.
        List<String> validationErrorMessages = new ArrayList<>();
        // The emptiness check uses a trimmed copy, while the pattern check below matches the
        // untrimmed name, so for " Ali" leading or trailing spaces take part in the match.
        String name = registration.getName() != null ? registration.getName().trim() : null;
        if (TextUtils.isEmpty(name)) {
            validationErrorMessages.add(getResources().getString(R.string.empty_name));
        } else if (!registration.getName().matches(getString(R.string.name_pattern))) {
            validationErrorMessages.add(getString(R.string.invalid_name));
        }
        // A password made only of spaces counts as empty here.
        if (TextUtils.isEmpty(registration.getPassword()) || TextUtils.isEmpty(registration.getPassword().trim())) {
            validationErrorMessages.add(getResources().getString(R.string.empty_pwd));
        }

        if (TextUtils.isEmpty(registration.getConfirmPassword()) || TextUtils.isEmpty(registration.getConfirmPassword().trim())) {
            validationErrorMessages.add(getResources().getString(R.string.empty_cnfrm_pwd));
        }
        // Only the first failing rule is added: a length under 6 (for example "abc12", counting
        // spaces), then the pattern, then a mismatch, which is checked only when the confirmation
        // is non-empty because an empty confirmation was already reported above. When the password
        // is empty, the else branch adds the empty-password message again, which changes nothing
        // shown.
        if (!TextUtils.isEmpty(registration.getPassword()) && !TextUtils.isEmpty(registration.getPassword().trim())) {
            if (registration.getPassword().length() < 6) {
                validationErrorMessages.add(getResources().getString(R.string.no_min_pwd_char));
            } else if (!registration.getPassword().matches(getString(R.string.password_pattern))) {
                validationErrorMessages.add(getResources().getString(R.string.spl_char_pwd));
            } else if (!TextUtils.isEmpty(registration.getConfirmPassword()) &&
                !registration.getPassword().equals(registration.getConfirmPassword())) {
                validationErrorMessages.add(getResources().getString(R.string.pwd_mismatch));
            }
        } else
            validationErrorMessages.add(getResources().getString(R.string.empty_pwd));

        // Email is checked for emptiness on its trimmed value, then matched untrimmed against the
        // platform's EMAIL_ADDRESS pattern.
        if (TextUtils.isEmpty(registration.getEmailId()) || TextUtils.isEmpty(registration.getEmailId().trim())) {
            validationErrorMessages.add(getResources().getString(R.string.empty_mail_id));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(registration.getEmailId()).matches()) {
            validationErrorMessages.add(getResources().getString(R.string.invalid_email));
        }
        if (validationErrorMessages.size() > 0) {
            // For example, an empty name together with a short password shows only the empty-name
            // message.
            ToastUtils.showShortToast(validationErrorMessages.get(0));
        } else {
            // The sign-up event is recorded only when all checks pass, just before the hand-off to
            // the phone-number step.
            WaselApplication.getUpShotTracker().sendRegisterTap("SignUp");
            Intent addPhoneNumberIntent = new Intent(RegisterActivity.this, AddPhoneNumberActivity.class);
            addPhoneNumberIntent.putExtra("registrationData", registration);
            addPhoneNumberIntent.putExtra("login_from", loginFrom);
            startActivity(addPhoneNumberIntent);
        }

    }
}
