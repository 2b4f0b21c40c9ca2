/*
 * Handles the step where the user enters a one-time code sent for the phone number in the
 * Registration extra, and then continues one of three flows. The code is typed into one hidden
 * input, and its text changes are mirrored into four display boxes; tapping a box opens the
 * keyboard for that input. Verify sends the code, and verifyObserver picks the next step: forgot
 * password opens the reset screen, syncing an existing account calls syncInfo, and any other case
 * calls register. Both of those requests report to loginObserver, which saves the session and
 * routes onward. Resend asks for a new code through resendObserver. One ProgressOverlay is shown
 * and hidden around each request, and its showing flag blocks the back button.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.OtpVerificationBaseBinding;
import com.norbenix.waseldelivery.models.DeviceIds;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.ApiResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.GenerateOtpReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.SyncInfoReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.VerifyOtpReqBody;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.location.LocationActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscriber;

public class OTPVerificationActivity extends BaseActivity {
    OtpVerificationBaseBinding binding;
    private String screenName;
    private Registration registration;
    /**
     * Created in onCreate over the resend layout; stays null before that, so none of the listeners
     * below may run earlier.
     */
    private ProgressOverlay progress = null;
    private EditText otpInput;
    private SessionPreferences session;
    private Resources resources;
    /**
     * Code for the screen that started login, taken from the "login_from" extra or defaulting to
     * LOGIN_FROM_SPLASH. It is passed to every next screen and is switched on in
     * navigateAfterLogin.
     */
    private int loginFrom;
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back is ignored while the overlay reports itself as showing, so the screen cannot
            // close in the middle of a request.
            if (!progress.showing) {
                hideKeyboard();
                finish();
            }
        }
    };

    public View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rejects codes shorter than four characters: "123" (length 3) shows the empty_otp
            // toast, while "1234" goes on to verification. This listener sets no upper bound.
            if (TextUtils.isEmpty(otpInput.getText()) || otpInput.getText()
                    .length() < 4)
                ToastUtils.showShortToast(resources.getString(R.string.empty_otp));
            else {
                // The flag is set before verifyOtp shows the overlay, so back is blocked from this
                // point on.
                progress.showing = true;
                verifyOtp();
            }
        }
    };

    public View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progress.show();
            GenerateOtpReqBody body = new GenerateOtpReqBody();
            body.setCountryCode(registration.getCountryCode());
            body.setMobile(registration.getMobile());
            // The new-user flag is always false for forgot password. Otherwise it is the inverse
            // of the sync flag, so syncing an existing account sends false and a fresh sign-up
            // sends true.
            if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD)
                body.setNewUser(false);
            else
                body.setNewUser(!registration.isSyncWithExistingAcc());
            subscribe(WaselApi.getInstance().generateOtp(body), resendObserver);
        }
    };

    Observer<ApiResponse> verifyObserver = new Observer<ApiResponse>() {
        @Override
        public void onCompleted() {
            // Sync and register start a second request in onNext, which hides the overlay itself.
            if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD)
                progress.hide();
        }

        @Override
        public void onError(Throwable e) {
            // The failure is reported under "Login" for forgot password and account sync, and
            // under "Register" otherwise, using the same labels as onNext.
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD)
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Fail", "Login");
            else if (registration.isSyncWithExistingAcc())
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Fail", "Login");
            else
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Fail", "Register");
            // Clearing the input resets all four boxes to "-" through the text-change
            // subscription, so the user starts the code again.
            otpInput.setText("");
            progress.hide();
        }

        @Override
        public void onNext(ApiResponse response) {
            // The overlay is hidden before branching; syncAccount and registerUser show it again
            // for their own request.
            progress.hide();
            if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD) {
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Success", "Login");
                Intent intent = new Intent(OTPVerificationActivity.this, ResetPasswordActivity.class);
                intent.putExtra("mobileNo", registration.getMobile());
                intent.putExtra("login_from", loginFrom);
                startActivity(intent);
            } else if (registration.isSyncWithExistingAcc()) {
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Success", "Login");
                syncAccount();
            } else {
                WaselApplication.getUpShotTracker()
                        .sendOtpStatus("Success", "Register");
                registerUser();
            }
        }
    };

    /**
     * Shared by registerUser and syncAccount, so both the success and failure events are sent as
     * register events with the sync flag ignored.
     */
    Observer<UserLoginDetails> loginObserver = new Observer<UserLoginDetails>() {
        @Override
        public void onCompleted() {
            progress.hide();
        }

        @Override
        public void onError(Throwable e) {
            progress.hide();
            WaselApplication.getUpShotTracker()
                    .sendRegister("Fail", WaselApplication.getUpShotTracker()
                            .getRegistrationAccountType(registration), false);
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(UserLoginDetails details) {
            WaselApplication.getUpShotTracker()
                    .sendLoginUser(details);
            WaselApplication.getUpShotTracker()
                    .setAppUid(details.getId());
            WaselApplication.getUpShotTracker()
                    .sendRegister("Success", WaselApplication.getUpShotTracker()
                            .getRegistrationAccountType(registration), false);
            // Details are saved before any navigation, so the next screens read a logged-in
            // session.
            session.saveUserDetails(details);
            progress.hide();
            // A new account is offered to save a card first; RegisterCardActivity then routes on
            // as below.
            if (registration.isSyncWithExistingAcc()) {
                navigateAfterLogin();
            } else {
                Intent intent = new Intent(OTPVerificationActivity.this, RegisterCardActivity.class);
                intent.putExtra("login_from", loginFrom);
                startActivity(intent);
            }
        }
    };

    Observer<Response> resendObserver = new Observer<Response>() {
        @Override
        public void onCompleted() {
            progress.hide();
        }

        @Override
        public void onError(Throwable e) {
            // Shows the exception's own message, not the ErrorMessages text used by the other
            // observers.
            ToastUtils.showShortToast(e.getMessage());
            progress.hide();
        }

        @Override
        public void onNext(Response response) {
            // On success the server's message is shown, for example to confirm that a code was
            // sent.
            ToastUtils.showShortToast(response.getMessage());
            progress.hide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_verification);
        binding.setActivity(this);
        // Auto-mirroring makes the logo flip in right-to-left layouts.
        binding.logoImage.getDrawable()
                .setAutoMirrored(true);
        progress = new ProgressOverlay(this, binding.resendLayout);
        // Resize mode shrinks the window above the keyboard instead of letting the keyboard cover
        // the boxes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        otpInput = binding.otpDummyInput;
        session = SessionPreferences.getInstance();
        resources = getResources();
        setupOtpBoxes(otpInput);
        registration = (Registration) getIntent().getExtras().getSerializable("registrationData");
        // When the extra is absent, loginFrom falls back to LOGIN_FROM_SPLASH.
        if (getIntent().getExtras() != null) {
            loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras()
                    .getInt("login_from") : RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        } else {
            loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }
        binding.scrollViewLayout.requestDisallowInterceptTouchEvent(true);
        setupHideKeyboardOnTouch(binding.getRoot());
        // Returning false leaves the touch unconsumed, so the touched view still handles it after
        // the keyboard is requested.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard();
                return false;
            }
        };
        binding.otpDigit1.setOnTouchListener(listener);
        binding.otpDigit2.setOnTouchListener(listener);
        binding.otpDigit3.setOnTouchListener(listener);
        binding.otpDigit4.setOnTouchListener(listener);
    }

    /**
     * Walks the view tree depth first and attaches a hide-keyboard listener only to containers, so
     * a tap on empty space in any layout closes the keyboard. Leaf views keep their own touch
     * handling. A view holds one touch listener, so a listener set later, such as on the digit
     * views in onCreate, replaces this one on the same view.
     */
    private void setupHideKeyboardOnTouch(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardOnTouch(innerView);
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    KeyboardUtils.hideKeyboard(otpInput);
                    return false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page view opened in onResume, so each visible period is recorded as one
        // event.
        WaselApplication.getUpShotTracker()
                .closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned reference is kept for closeEvent in onPause.
        screenName = WaselApplication.getUpShotTracker()
                .createPageView("MobileNumberVerificationScreen");
    }

    private void setupOtpBoxes(EditText otpEt) {
        // Index 0 is the first box, so box i shows the character at position i of the code.
        final TextView[] otpViews = {(TextView) findViewById(R.id.otp_et1), (TextView) findViewById(R.id.otp_et2),
                (TextView) findViewById(R.id.otp_et3), (TextView) findViewById(R.id.otp_et4)};
        // RxTextView emits the current text as soon as it is subscribed, so the boxes show "-"
        // straight away for an empty input. The subscription is not stored.
        RxTextView.textChanges(otpEt)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence s) {
                        updateBoxes(s);
                    }

                    // Mirrors the typed code into the digit boxes, "-" where no digit is present
                    private void updateBoxes(CharSequence s) {
                        // Box i shows the code's character i when the code is long enough, else
                        // "-". Empty or blank text shows "-" in all four boxes.
                        String code = s.toString()
                                .trim();
                        for (int i = 0; i < otpViews.length; i++) {
                            otpViews[i].setText(code.length() > i ? String.valueOf(code.charAt(i)) : "-");
                        }
                    }
                });
    }

    public void showKeyboard() {
        // The keyboard is shown only if the hidden input actually takes focus. SHOW_IMPLICIT pairs
        // with the HIDE_IMPLICIT_ONLY used in hideKeyboard, so that method can close it again.
        if (otpInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(otpInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void verifyOtp() {
        hideKeyboard();
        progress.show();
        VerifyOtpReqBody body = new VerifyOtpReqBody();
        body.setCountryCode(registration.getCountryCode());
        body.setMobile(registration.getMobile());
        // The code is sent as typed; updateBoxes trims the text only for display.
        body.setOtp(otpInput.getText()
                .toString());
        subscribe(WaselApi.getInstance()
                .verifyOtp(body), verifyObserver);
    }

    private void registerUser() {
        progress.show();
        ArrayList<DeviceIds> deviceId = new ArrayList<>();
        DeviceIds ids;
        String deviceToken = session.getPushNotificationId();
        ids = new DeviceIds();
        ids.setDeviceToken(deviceToken);
        deviceId.add(ids);
        // The request is a new Registration built from the stored one, plus a device list with a
        // single entry holding the push token; the mobile number is set on it again explicitly.
        Registration regi = new Registration(registration);
        regi.setDevice(deviceId);
        regi.setMobile(registration.getMobile());
        subscribe(WaselApi.getInstance()
                .register(regi), loginObserver);
    }

    private void syncAccount() {
        progress.show();
        // The sync request combines the password, both social account IDs, the push token and the
        // Android flag, so the server can attach this device and login method to the existing
        // account.
        SyncInfoReqBody syncInfoReqBody = new SyncInfoReqBody();
        syncInfoReqBody.setMobile(registration.getMobile());
        syncInfoReqBody.setPassword(registration.getPassword());
        syncInfoReqBody.setDeviceToken(session.getPushNotificationId());
        syncInfoReqBody.setFid(registration.getFacebookUID());
        syncInfoReqBody.setGid(registration.getGoogleUID());
        syncInfoReqBody.setAndroid(true);
        subscribe(WaselApi.getInstance()
                .syncInfo(syncInfoReqBody), loginObserver);
    }

    private void hideKeyboard() {
        // Does nothing when no view has focus. The input method service is taken from the
        // application context, not from this activity.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) WaselApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            view.clearFocus();
        }
    }

    private void navigateAfterLogin() {
        Intent intent;
        // Without a saved location, every origin goes to LocationActivity with display layout 2
        // and starts a fresh task, so a location is picked before anything else.
        if (LocationPreferences.hasCurrentLocation()) {
            switch (loginFrom) {
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_NORMAL:
                    intent = new Intent(this, CheckoutActivity.class);
                    // CLEAR_TOP brings an existing checkout screen forward and finishes the login
                    // screens stacked above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("login_from", loginFrom);
                    startActivity(intent);
                    break;
                case RegistrationBundleKeyConstants.LOGIN_FROM_PROFILE_TAB:
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_SPECIAL:
                case RegistrationBundleKeyConstants.LOGIN_FROM_ORDER_HISTORY:
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("login_from", loginFrom);
                    startActivity(intent);
                    break;
                // Any origin not listed above opens MainActivity as a new task and clears the back
                // stack.
                default:
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("login_from", loginFrom);
                    startActivity(intent);
                    break;
            }
        } else {
            intent = new Intent(this, LocationActivity.class);
            intent.putExtra("DisplayLayout", 2);
            intent.putExtra("login_from", loginFrom);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
