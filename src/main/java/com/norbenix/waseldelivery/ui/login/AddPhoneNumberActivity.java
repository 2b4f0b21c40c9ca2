/*
 * Collects a phone number, and an email when the Registration asks for one, then requests an OTP
 * for registration or for forgot-password. A click on errorText runs validateAndSubmit, which
 * checks the input and shows the loader. For forgot-password it asks for the OTP at once;
 * otherwise it calls validate first. validationObserver then either requests the OTP itself or
 * shows a dialog whose proceed button requests it. registrationObserver takes the OTP response and
 * opens OTPVerificationActivity with the registration and loginFrom.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.RegistrationBinding;
import com.norbenix.waseldelivery.models.Country;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.GenerateOtpReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationResponseBody;
import com.norbenix.waseldelivery.social_login_listeners.SocialLoginHelper;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.Facebook.CancelCallback;
import com.norbenix.waseldelivery.utils.Facebook.FacebookHelper;
import com.norbenix.waseldelivery.utils.GooglePlus.GooglePlusHelper;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.norbenix.waseldelivery.views.WaselCountryPicker;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import rx.Observer;
import rx.Subscription;

public class AddPhoneNumberActivity extends BaseActivity implements WaselCountryPicker.CountryPickerListener {
    /**
     * Starts as Bahrain, +973 in onCreate and is replaced by the picker or by restored state. Its
     * code goes into both the registration and the OTP request.
     */
    Country country;
    /**
     * Comes from the registrationData extra. The bound layout, the validation and both requests
     * read mobile and email from this object, and the validation dialog may overwrite them.
     */
    Registration registration;
    private RegistrationBinding binding;
    private Resources resources;
    /**
     * Read from the login_from extra, with LOGIN_FROM_SPLASH as the default, and passed on to
     * OTPVerificationActivity.
     */
    private int loginFrom;
    private String screenName;
    private Subscription pendingSubscription = null;
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id: flagImage cancels, errorText submits and
            // titleText opens the country picker. A click on any other id does nothing.
            if (view.getId() == AddPhoneNumberActivity.this.binding.flagImage.getId()) {
                AddPhoneNumberActivity.this.cancelRegistration();
            } else if (view.getId() == AddPhoneNumberActivity.this.binding.errorText.getId()) {
                AddPhoneNumberActivity.this.validateAndSubmit();
            } else if (view.getId() == AddPhoneNumberActivity.this.binding.titleText.getId()) {
                AddPhoneNumberActivity.this.showCountryPicker();
            }
        }
    };
    Observer<Response> registrationObserver = new Observer<Response>() {
        @Override
        public void onCompleted() {
            AddPhoneNumberActivity.this.loader.hide();
        }

        @Override
        public void onError(Throwable th) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(th));
            AddPhoneNumberActivity.this.loader.hide();
        }

        @Override
        public void onNext(Response response) {
            // Any emitted response counts as success. The body is not inspected, and the OTP
            // screen gets the registration as it stands, including a mobile or email taken over
            // from the validation dialog.
            handleOtpResponse(response);
        }

        public void handleOtpResponse(Response response) {
            AddPhoneNumberActivity.this.loader.hide();
            Intent intent = new Intent(AddPhoneNumberActivity.this, OTPVerificationActivity.class);
            intent.putExtra("registrationData", AddPhoneNumberActivity.this.registration);
            intent.putExtra("login_from", AddPhoneNumberActivity.this.loginFrom);
            AddPhoneNumberActivity.this.startActivity(intent);
        }
    };
    Observer<ValidationResponseBody> validationObserver = new Observer<ValidationResponseBody>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable th) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(th));
            AddPhoneNumberActivity.this.loader.hide();
        }

        @Override
        public void onNext(ValidationResponseBody validationResponseBody) {
            handleValidationResponse(validationResponseBody);
        }

        public void handleValidationResponse(final ValidationResponseBody validationResponseBody) {
            // Example: flag 4 first copies the user's own mobile and email into the response, so
            // proceeding keeps them. Flags 2, 3 and 5 show the server's values, which proceeding
            // writes into the registration. Any other flag, such as 0 or 1, calls requestOtp
            // directly while the loader is still up.
            int flag = validationResponseBody.getFlag();
            // Flags 2 to 5 ask the user to confirm an existing account before the OTP is sent
            if (flag != 2 && flag != 3) {
                if (flag == 4) {
                    validationResponseBody.setMobile(AddPhoneNumberActivity.this.registration.getMobile());
                    validationResponseBody.setEmail(AddPhoneNumberActivity.this.registration.getEmailId());
                    AddPhoneNumberActivity.this.showValidationDialog(validationResponseBody);
                    return;
                } else if (flag != 5) {
                    AddPhoneNumberActivity.this.requestOtp();
                    return;
                }
            }
            AddPhoneNumberActivity.this.showValidationDialog(validationResponseBody);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (RegistrationBinding) DataBindingUtil.setContentView(this, R.layout.activity_add_phone_number);
        this.binding.setClickHandler(this.onClickListener);
        this.loader = new ProgressOverlay(this, this.binding.countryLayout);
        this.resources = getResources();
        // Needs the registrationData extra; nothing else in this screen supplies a Registration.
        this.registration = (Registration) getIntent().getExtras().getSerializable("registrationData");
        this.country = new Country("Bahrain", "+973");
        this.binding.setCountry(this.country);
        this.binding.setRegistration(this.registration);
        // Lets the drawable flip automatically in right-to-left layouts.
        this.binding.flagImage.getDrawable().setAutoMirrored(true);
        if (getIntent().getExtras() != null) {
            this.loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras().getInt("login_from") : RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        } else {
            this.loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }
        // Only one of the two views is visible: phoneEditText when the registration reads an email
        // id, nameText otherwise.
        if (this.registration.isShouldReadEmailId()) {
            this.binding.phoneEditText.setVisibility(0);
            this.binding.nameText.setVisibility(8);
        } else {
            this.binding.phoneEditText.setVisibility(8);
            this.binding.nameText.setVisibility(0);
        }
        ScreenInputHelper screenInputHelper = new ScreenInputHelper(this);
        this.binding.phoneEditText.setFilters(new InputFilter[]{screenInputHelper.addressFilter});
        this.binding.emailEditText.setFilters(new InputFilter[]{screenInputHelper.digitsFilter});
        KeyboardUtils.setupHideKeyboard(this.binding.getRoot());
        applyTextGravity();
    }

    // Before Lollipop the text gravity has to follow the layout direction by hand
    private void applyTextGravity() {
        // On API 21 and later nothing is set here and the layout's own gravity applies. The first
        // pair of values is used for right-to-left, the second otherwise.
        if (Build.VERSION.SDK_INT < 21) {
            if (getResources().getBoolean(R.bool.is_right_to_left)) {
                this.binding.progressLayout.setGravity(8388613);
                this.binding.phoneEditText.setGravity(8388613);
                return;
            }
            this.binding.progressLayout.setGravity(8388611);
            this.binding.phoneEditText.setGravity(8388611);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When pendingSubscription is set, it is added to the composite on each start; onStop
        // clears that composite again.
        Subscription pending = this.pendingSubscription;
        if (pending != null) {
            this.subscriptions.add(pending);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference returned by createPageView in onResume is closed here, so each pause pairs
        // with the resume before it.
        WaselApplication.getUpShotTracker().closeEvent(this.screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.screenName = WaselApplication.getUpShotTracker().createPageView("EnterMobileNumberScreen");
    }

    @Override
    public void onStop() {
        // clear() unsubscribes every subscription held in the composite, so a request still held
        // there is dropped when the screen stops. The composite itself stays usable for later
        // adds.
        this.subscriptions.clear();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only mobile, email and country are saved, because the rest of the registration is read
        // again from the intent in onCreate.
        bundle.putString("phone", this.registration.getMobile());
        bundle.putString("email", this.registration.getEmailId());
        bundle.putSerializable("countryCode", this.country);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Runs after onCreate, so these values override the ones taken from the intent. Only the
        // country is pushed to the binding again.
        String string = bundle.getString("phone");
        this.registration.setMobile(string);
        String string2 = bundle.getString("email");
        this.registration.setEmailId(string2);
        this.country = (Country) bundle.getSerializable("countryCode");
        this.binding.setCountry(this.country);
    }

    private void showCountryPicker() {
        FragmentManager fragmentManager = getFragmentManager();
        WaselCountryPicker waselCountryPicker = new WaselCountryPicker();
        Bundle bundle = new Bundle();
        // The current country goes in under selectedCountry. The activity implements
        // CountryPickerListener, and onCountrySelected applies the choice.
        bundle.putSerializable("selectedCountry", this.country);
        waselCountryPicker.setArguments(bundle);
        waselCountryPicker.show(fragmentManager, "fragment_edit_country_code");
    }

    private void cancelRegistration() {
        // Facebook revocation clears the tracker's app uid and finishes from its callback.
        if (this.registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK) {
            FacebookHelper.revokePermissions(this, new CancelCallback() {
                @Override
                public void onCancel() {
                    WaselApplication.getUpShotTracker().clearAppUid();
                    AddPhoneNumberActivity.this.finish();
                }
            });
        }
        // For Google, the activity finishes only from the revoke callback, after the app uid is
        // cleared. Every other account type reaches finish() here at once.
        if (this.registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE) {
            GooglePlusHelper.revokeAccess(this, new SocialLoginHelper(WaselApplication.getInstance(), this.binding.countryLayout, 1).googlePlusListener, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    WaselApplication.getUpShotTracker().clearAppUid();
                    AddPhoneNumberActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    private void validateAndSubmit() {
        // The chosen country code is stored first, so the registration handed to the OTP screen
        // carries it on both paths.
        this.registration.setCountryCode(this.country.getCode());
        if (this.registration.isShouldReadEmailId()) {
            // Email checks apply only when the registration reads an email. A blank or
            // whitespace-only email is rejected before the pattern test. Mobile is checked only
            // for emptiness, so a value made of spaces passes.
            if (TextUtils.isEmpty(this.registration.getEmailId()) || TextUtils.isEmpty(this.registration.getEmailId().trim())) {
                ToastUtils.showShortToast(this.resources.getString(R.string.empty_mail_id));
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(this.registration.getEmailId()).matches()) {
                ToastUtils.showShortToast(this.resources.getString(R.string.invalid_email));
                return;
            }
        }
        if (TextUtils.isEmpty(this.registration.getMobile())) {
            ToastUtils.showShortToast(this.resources.getString(R.string.empty_phone_no));
            return;
        }
        // The loader stays up until an observer, or the dialog's cancel button, hides it.
        this.loader.bringToFront();
        this.loader.show();
        // Forgot-password skips validation and asks for the OTP directly. Otherwise the sync flag
        // is reset, so a proceed from an earlier dialog does not carry over into this attempt.
        if (this.registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD) {
            requestOtp();
        } else {
            this.registration.setSyncWithExistingAcc(false);
            requestValidation();
        }
    }

    private void requestValidation() {
        ValidationReqBody validationReqBody = new ValidationReqBody();
        validationReqBody.setMobile(this.registration.getMobile());
        validationReqBody.setEmail(this.registration.getEmailId());
        subscribe(WaselApi.getInstance().validate(validationReqBody), this.validationObserver);
    }

    private void requestOtp() {
        GenerateOtpReqBody generateOtpReqBody = new GenerateOtpReqBody();
        generateOtpReqBody.setCountryCode(this.country.getCode());
        generateOtpReqBody.setMobile(this.registration.getMobile());
        if (this.registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FORGOT_PWD) {
            generateOtpReqBody.setNewUser(false);
        } else {
            // newUser is the inverse of syncWithExistingAcc: false after the dialog's proceed,
            // true when validation let the request through directly.
            generateOtpReqBody.setNewUser(this.registration.isSyncWithExistingAcc() ? false : true);
        }
        subscribe(WaselApi.getInstance().generateOtp(generateOtpReqBody), this.registrationObserver);
    }

    @Override
    public void onCountrySelected(Country country) {
        // A null choice is ignored. executePendingBindings updates the views right away instead of
        // at the next frame.
        if (country != null) {
            this.country = country;
            this.binding.setCountry(country);
            this.binding.executePendingBindings();
        }
    }

    private void showValidationDialog(final ValidationResponseBody validationResponseBody) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(getResources().getString(R.string.app_name));
        messageDialog.setMessage(validationResponseBody.getMessage());
        messageDialog.setPositiveButton(getResources().getString(R.string.proceed), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeding takes over the response's mobile and email, so the OTP is requested
                // for those values. The loader stays shown until registrationObserver hides it.
                AddPhoneNumberActivity.this.registration.setSyncWithExistingAcc(true);
                AddPhoneNumberActivity.this.registration.setMobile(validationResponseBody.getMobile());
                AddPhoneNumberActivity.this.registration.setEmailId(validationResponseBody.getEmail());
                AddPhoneNumberActivity.this.requestOtp();
                messageDialog.cancel();
            }
        });
        messageDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling ends the flow here: the loader is hidden and no OTP is requested.
                AddPhoneNumberActivity.this.loader.hide();
                messageDialog.cancel();
            }
        });
        messageDialog.setPositiveButtonColor(R.color.ok_btn);
        messageDialog.setNegativeButtonColor(android.R.color.white);
        messageDialog.show();
    }
}
