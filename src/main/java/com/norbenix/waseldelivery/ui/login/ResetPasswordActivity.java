/*
 * Sets a new password for the mobile number passed in from the previous step. On tap, the two
 * password fields are checked in a fixed order and the first failure is shown as a toast. If all
 * checks pass, the mobile number and the confirmation field's text are sent through
 * changePassword. responseObserver handles the reply: success goes to SignInActivity in a cleared
 * task. The loading overlay is shown before the request and hidden on completion, on error and on
 * success.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.ResetPasswordActivityBinding;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.ApiResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;

import rx.Observer;
import rx.Subscription;

public class ResetPasswordActivity extends AppCompatActivity {
    private ResetPasswordActivityBinding binding;
    private String mobileNo;
    private int loginFrom;
    /**
     * Cleared before each new request, so only the latest call stays tracked; clear() leaves the
     * composite usable for later requests.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private Resources resources;
    private ProgressOverlay loadingHelper = null;

    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks stop at the first failure: confirmation field empty, new field empty,
            // confirmation shorter than 6, confirmation failing the pattern, then a mismatch
            // between the fields. With "abc" in both fields, the length message is shown.
            if (TextUtils.isEmpty(binding.confirmPasswordEdit.getText().toString()) || TextUtils.isEmpty(binding.confirmPasswordEdit
                .getText().toString()
                .trim())) {
                ToastUtils.showShortToast(resources.getString(R.string.empty_pwd));
            } else if (TextUtils.isEmpty(binding.newPasswordEdit.getText())) {
                ToastUtils.showShortToast(resources.getString(R.string.empty_cnfrm_pwd));
            } else if (binding.confirmPasswordEdit.getText().length() < 6) {
                ToastUtils.showShortToast(resources.getString(R.string.no_min_pwd_char));
            } else if (!binding.confirmPasswordEdit.getText().toString().matches(getString(R.string.password_pattern))) {
                ToastUtils.showShortToast(resources.getString(R.string.spl_char_pwd));
            } else if (!TextUtils.isEmpty(binding.newPasswordEdit.getText()) && !binding
                .confirmPasswordEdit.getText().toString()
                .equals(binding.newPasswordEdit.getText().toString())) {
                ToastUtils.showShortToast(resources.getString(R.string.pwd_mismatch));
            } else {
                loadingHelper.show();
                UserReqBody userReqBody = new UserReqBody();
                userReqBody.setMobile(mobileNo);
                // The confirmation field's text is the value sent, and it has already passed the
                // length and pattern checks above.
                userReqBody.setPassword(binding.confirmPasswordEdit.getText().toString());
                Subscription subscription = WaselApi.getInstance().changePassword(userReqBody)
                    .subscribe(responseObserver);
                subscriptions.clear();
                subscriptions.add(subscription);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd);
        binding.setActivity(this);
        binding.backButton.getDrawable().setAutoMirrored(true);
        loadingHelper = new ProgressOverlay(this, binding.submitLayout);
        // The launching intent must carry extras, because the bundle is used directly; mobileNo is
        // the account whose password is changed.
        Bundle bundle = getIntent().getExtras();
        mobileNo = bundle.getString("mobileNo");
        resources = getResources();
        // Fallback is 1 when extras lack login_from; the LOGIN_FROM_SPLASH branch is reached only
        // without extras.
        if (getIntent().getExtras() != null) {
            loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras().getInt("login_from") :
                1;
        } else {
            loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }
        ScreenInputHelper inputHelper = new ScreenInputHelper(this);
        binding.confirmPasswordEdit.setFilters(new InputFilter[]{inputHelper.symbolFilter});
        binding.newPasswordEdit.setFilters(new InputFilter[]{inputHelper.symbolFilter});
        KeyboardUtils.setupHideKeyboard(binding.getRoot());


    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Hides the overlay on every terminal path; in RxJava 1 a successful call delivers onNext and
     * then onCompleted.
     */
    Observer<ApiResponse> responseObserver = new Observer<ApiResponse>() {
        @Override
        public void onCompleted() {
            loadingHelper.hide();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            // Records the failed attempt for the tracker before hiding the overlay.
            WaselApplication.getUpShotTracker().sendForgotPassword("Fail");
            loadingHelper.hide();
        }

        @Override
        public void onNext(ApiResponse response) {
            onSuccess(response);
        }

        public void onSuccess(ApiResponse response) {
            loadingHelper.hide();
            WaselApplication.getUpShotTracker().sendForgotPassword("Success");
            Intent loginIntent = new Intent(ResetPasswordActivity.this, SignInActivity.class);
            loginIntent.putExtra("login_from", loginFrom);
            // Starting sign-in in a cleared task removes the reset and phone-number screens from
            // the back stack.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
            ToastUtils.showShortToast(getString(R.string.reset_pwd_success_msg));
        }
    };
}
