/*
 * Signs the user in with a mobile number and password held in a UserReqBody that the layout is
 * bound to. A tap checks only that both are filled in, builds a request from the bound model and
 * subscribes SocialLoginHelper's loginSubscriber to loginUser. The helper also owns the loader,
 * the subscription and the composite that onDestroy clears. Forgot-password starts the
 * phone-number step with the forgot-password account type. Tracker page views and saved state
 * follow the same pattern as the registration screen.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.SignInBinding;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.social_login_listeners.SocialLoginHelper;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import rx.Observable;

public class SignInActivity extends AppCompatActivity {
    private SignInBinding binding;
    private String screenName;
    private Resources resources;
    private SocialLoginHelper socialLoginHelper;
    /**
     * Bound model for the mobile and password inputs; it carries the push token set in onCreate.
     */
    private UserReqBody userRequest;


    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public View.OnClickListener forgotPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The password reset starts at the phone step with account type 4 (forgot password).
            // No login_from is passed.
            Intent addPhoneNumberIntent = new Intent(SignInActivity.this, AddPhoneNumberActivity.class);
            Registration registration = new Registration();
            registration.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD);
            addPhoneNumberIntent.putExtra("registrationData", registration);
            startActivity(addPhoneNumberIntent);
        }
    };

    public View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only emptiness is checked here; format and length are left to the server reply
            // handled by the helper.
            if (TextUtils.isEmpty(userRequest.getMobile())) {
                ToastUtils.showShortToast(resources.getString(R.string.empty_phone_no));
            } else if (TextUtils.isEmpty(userRequest.getPassword())) {
                ToastUtils.showShortToast(resources.getString(R.string.empty_pwd));
            } else {
                socialLoginHelper.loader.show();
                // The request is built from the bound model, with the mobile number set on it
                // explicitly before sending.
                UserReqBody newRequestBody = new UserReqBody(userRequest);
                newRequestBody.setMobile(userRequest.getMobile());

                Observable<UserLoginDetails> loginObservable = WaselApi.getInstance().loginUser(newRequestBody);
                // The subscription is stored on the helper and added to its composite, which
                // onDestroy clears.
                socialLoginHelper.subscription = loginObservable.subscribe(socialLoginHelper.loginSubscriber);
                socialLoginHelper.subscriptions.add(socialLoginHelper.subscription);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin);
        binding.setActivity(this);
        // Missing extras and a missing key both leave LOGIN_FROM_SPLASH here, unlike the fallback
        // of 1 used on the other login screens.
        int loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        if (getIntent().getExtras() != null && getIntent().hasExtra("login_from"))
            loginFrom = getIntent().getExtras().getInt("login_from");

        // The helper receives the origin code and the password container; its loader is the one
        // shown on sign-in.
        socialLoginHelper = new SocialLoginHelper(SignInActivity.this, binding.passwordContainer, loginFrom);
        String fcmTokenId = SessionPreferences.getInstance().getPushNotificationId();
        userRequest = new UserReqBody();
        userRequest.setDeviceToken(fcmTokenId);
        binding.setUserRequest(userRequest);
        resources = getResources();
        binding.closeButton.getDrawable().setAutoMirrored(true);
        ScreenInputHelper inputHelper = new ScreenInputHelper(this);
        // The mobile field accepts only what the digits filter allows, and the password field only
        // what the symbol filter allows.
        binding.mobileInput.setFilters(new InputFilter[]{inputHelper.digitsFilter});
        binding.passwordInput.setFilters(new InputFilter[]{inputHelper.symbolFilter});
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
        // Must run after resources is assigned above, because configureLayoutDirection reads it.
        configureLayoutDirection();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        upShotTracker.closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();

        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        if (!upShotTracker.isActivityActive()) {
            upShotTracker.showActivity(this, "LoginScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        screenName = upShotTracker.createPageView("LoginScreen");
    }

    private void configureLayoutDirection() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            boolean isRightToLeft = resources.getBoolean(R.bool.is_right_to_left);
            if (isRightToLeft) {
                binding.mobileInput.setGravity(Gravity.END);
                binding.passwordInput.setGravity(Gravity.END);
            } else {
                binding.mobileInput.setGravity(Gravity.START);
                binding.passwordInput.setGravity(Gravity.START);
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
        outState.putString("mobile_num", userRequest.getMobile());
        outState.putString("pwd", userRequest.getPassword());
    }

    /**
     * Restore the entered values
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String phoneNo = savedInstanceState.getString("mobile_num");
        userRequest.setMobile(phoneNo);
        String pwd = savedInstanceState.getString("pwd");
        userRequest.setPassword(pwd);
    }

    @Override
    protected void onDestroy() {
        // Clearing the helper's composite drops any pending login call when the screen is
        // destroyed.
        socialLoginHelper.subscriptions.clear();
        super.onDestroy();
    }

}
