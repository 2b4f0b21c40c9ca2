/*
 * Login screen offering phone-and-password login, Facebook and Google sign-in, registration and a
 * forgot-password path. All login work goes through one SocialLoginHelper built in initViews. The
 * click listeners show its loader and start a login request or a social sign-in, and
 * onActivityResult routes sign-in results back to it. onDestroy clears its subscriptions.
 * Registration and forgot-password open other screens and pass on loginFrom, which is read from
 * the login_from extra.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.LoginBinding;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.social_login_listeners.SocialLoginHelper;
import com.norbenix.waseldelivery.utils.Facebook.FacebookHelper;
import com.norbenix.waseldelivery.utils.GooglePlus.GooglePlusHelper;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.utils.BKUtilLogger;

import rx.Observable;

public class LoginActivity extends AppCompatActivity {
    private LoginBinding binding;
    private Observable<UserLoginDetails> loginObservable;
    private int loginFrom;
    private SocialLoginHelper socialLoginHelper;
    private String screenName;
    private Resources resources;
    /**
     * Created in initViews with the device token taken from the stored push notification id, and
     * bound to the layout. The login click reads mobile and password from it.
     */
    private UserReqBody userRequest;
    public View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LoginActivity.this.finish();
        }
    };
    public View.OnClickListener onForgotPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginActivity.this, AddPhoneNumberActivity.class);
            // A new Registration marked as forgot-password. On AddPhoneNumberActivity this type
            // skips account validation and requests the OTP with newUser false.
            Registration registration = new Registration();
            registration.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD);
            intent.putExtra("registrationData", registration);
            intent.putExtra("login_from", LoginActivity.this.loginFrom);
            LoginActivity.this.startActivity(intent);
        }
    };
    public View.OnClickListener onLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Mobile is checked before password, so only the first missing field is reported.
            if (TextUtils.isEmpty(LoginActivity.this.userRequest.getMobile())) {
                ToastUtils.showShortToast(LoginActivity.this.resources.getString(R.string.empty_phone_no));
            } else if (TextUtils.isEmpty(LoginActivity.this.userRequest.getPassword())) {
                ToastUtils.showShortToast(LoginActivity.this.resources.getString(R.string.empty_pwd));
            } else {
                LoginActivity.this.socialLoginHelper.loader.show();
                // A new UserReqBody built from userRequest is sent, with the mobile set again
                // explicitly. The result goes to the helper's loginSubscriber. The subscription is
                // stored on the helper and added to its composite, which onDestroy clears.
                UserReqBody userReqBody = new UserReqBody(LoginActivity.this.userRequest);
                userReqBody.setMobile(LoginActivity.this.userRequest.getMobile());
                LoginActivity.this.loginObservable = WaselApi.getInstance().loginUser(userReqBody);
                LoginActivity.this.socialLoginHelper.subscription = LoginActivity.this.loginObservable.subscribe(LoginActivity.this.socialLoginHelper.loginSubscriber);
                LoginActivity.this.socialLoginHelper.subscriptions.add(LoginActivity.this.socialLoginHelper.subscription);
            }
        }
    };
    public View.OnClickListener onFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a network only a toast is shown and the loader never starts. With one, the
            // helper's facebookResponseListener receives the profile result.
            if (NetworkUtils.isNetworkAvailable()) {
                LoginActivity.this.socialLoginHelper.loader.show();
                FacebookHelper.requestProfile(LoginActivity.this, LoginActivity.this.socialLoginHelper.facebookResponseListener);
                return;
            }
            ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
        }
    };
    public View.OnClickListener onGoogleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same pattern as Facebook: the loader goes up only when a network is available, and
            // googlePlusListener receives the sign-in result.
            if (NetworkUtils.isNetworkAvailable()) {
                LoginActivity.this.socialLoginHelper.loader.show();
                GooglePlusHelper.signIn(LoginActivity.this, LoginActivity.this.socialLoginHelper.googlePlusListener);
                return;
            }
            ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
        }
    };
    public View.OnClickListener onRegisterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("login_from", LoginActivity.this.loginFrom);
            LoginActivity.this.startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (LoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        this.binding.setLoginActivity(this);
        // The BK_Permissions extra is optional. Without it, an empty array is logged and passed to
        // the tracker's requestPermissions.
        String[] permissions = getIntent().hasExtra("BK_Permissions") ? getIntent().getStringArrayExtra("BK_Permissions") : new String[0];
        BKUtilLogger.showErrorLog("bk_test", "Intent: " + permissions.length);
        WaselApplication.getUpShotTracker().requestPermissions(this, permissions);
        initViews();
    }

    private void initViews() {
        this.resources = getResources();
        if (getIntent().getExtras() != null) {
            // Falls back to LOGIN_FROM_SPLASH when there are no extras or no login_from extra. The
            // value is passed to SocialLoginHelper and to the register and forgot-password
            // screens.
            this.loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras().getInt("login_from") : RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        } else {
            this.loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }
        this.socialLoginHelper = new SocialLoginHelper(this, this.binding.loginLayout, this.loginFrom);
        String pushNotificationId = SessionPreferences.getInstance().getPushNotificationId();
        this.userRequest = new UserReqBody();
        this.userRequest.setDeviceToken(pushNotificationId);
        this.binding.setUserReqBody(this.userRequest);
        this.binding.backButton.getDrawable().setAutoMirrored(true);
        ScreenInputHelper screenInputHelper = new ScreenInputHelper(this);
        this.binding.phoneEdit.setFilters(new InputFilter[]{screenInputHelper.digitsFilter});
        this.binding.passwordEdit.setFilters(new InputFilter[]{screenInputHelper.symbolFilter});
        KeyboardUtils.setupHideKeyboard(this.binding.getRoot());
        applyTextGravity();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference returned by createPageView in onResume is closed here, pairing each pause
        // with its resume.
        WaselApplication.getUpShotTracker().closeEvent(this.screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.screenName = WaselApplication.getUpShotTracker().createPageView("LoginScreen");
    }

    // Before Lollipop the text gravity has to follow the layout direction by hand
    private void applyTextGravity() {
        // On API 21 and later nothing changes. The first pair of values is used for right-to-left,
        // the second otherwise.
        if (Build.VERSION.SDK_INT < 21) {
            if (this.resources.getBoolean(R.bool.is_right_to_left)) {
                this.binding.phoneEdit.setGravity(8388613);
                this.binding.passwordEdit.setGravity(8388613);
                return;
            }
            this.binding.phoneEdit.setGravity(8388611);
            this.binding.passwordEdit.setGravity(8388611);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than -1 only hides the loader, whatever the request. With -1,
        // request code 7 goes to the helper's Google sign-in handling, 64206 goes to
        // FacebookHelper, and any other code only hides the loader.
        if (resultCode != -1) {
            this.socialLoginHelper.loader.hide();
        } else if (requestCode != 7) {
            if (requestCode == 64206) {
                FacebookHelper.onActivityResult(requestCode, resultCode, data);
            } else {
                this.socialLoginHelper.loader.hide();
            }
        } else {
            this.socialLoginHelper.handleGoogleSignIn(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing unsubscribes a login request that is still in flight, so its subscriber is
        // detached once the activity is gone.
        this.socialLoginHelper.subscriptions.clear();
        super.onDestroy();
    }
}
