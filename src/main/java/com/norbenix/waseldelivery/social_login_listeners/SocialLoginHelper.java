/*
 * Turns a Facebook or Google sign-in result into a login with the app's backend. Each provider
 * callback builds a Registration, stores it in a field, and sends a CheckUserExistReqBody through
 * checkUserExist. The result reaches checkUserSubscriber, which either saves the session and calls
 * navigateAfterLogin or opens AddPhoneNumberActivity with the stored Registration. The loader
 * overlay is shown and hidden along this path, and loginFrom decides which screen opens next. The
 * context must be an Activity, because navigateAfterLogin casts it to finish the screen.
 */
package com.norbenix.waseldelivery.social_login_listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.DeviceIds;
import com.norbenix.waseldelivery.models.FacebookResponse;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.CheckUserExistReqBody;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.location.LocationActivity;
import com.norbenix.waseldelivery.ui.login.AddPhoneNumberActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.Facebook.CancelCallback;
import com.norbenix.waseldelivery.utils.Facebook.FacebookHelper;
import com.norbenix.waseldelivery.utils.Facebook.LoginCallback;
import com.norbenix.waseldelivery.utils.GooglePlus.GoogleConnectionListener;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SocialLoginHelper {

    private Context context;
    private SessionPreferences userPreferences;
    public ProgressOverlay loader;
    /**
     * Holds only the latest user-exist request; checkUserExist clears it before adding the new
     * subscription.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public Subscription subscription;
    private FacebookResponse facebookResponse;
    private RelativeLayout layout;
    /**
     * Set by the provider callback before the exist-check is sent. It is read later when the check
     * result arrives: it is forwarded to AddPhoneNumberActivity, and loginSubscriber uses it when
     * tracking a failure.
     */
    private Registration registration;
    private rx.Observable<UserLoginDetails> loginObservable;
    /**
     * One of the RegistrationBundleKeyConstants LOGIN_FROM_* values. It picks the destination in
     * navigateAfterLogin and is forwarded as the "login_from" extra.
     */
    private final int loginFrom;



    public SocialLoginHelper(Context context, RelativeLayout layout, int loginFrom) {
        this.context = context;
        this.layout = layout;
        this.userPreferences = SessionPreferences.getInstance();
        // The overlay is attached to the given layout, so every loader.show and loader.hide in
        // this class acts on that screen.
        this.loader = new ProgressOverlay(context, layout);
        this.loginFrom = loginFrom;
    }


    /**
     * Builds a one-element list holding the push notification token from session preferences. That
     * list goes into Registration and UserLoginDetails.
     */
    public ArrayList<DeviceIds> buildDeviceList() {
        ArrayList<DeviceIds> deviceDetails = new ArrayList<>();
        String registrationId = userPreferences.getPushNotificationId();
        DeviceIds deviceId = new DeviceIds();
        deviceId.setDeviceToken(registrationId);
        deviceDetails.add(deviceId);
        return deviceDetails;
    }

    /**
     * Builds the same token as a single DeviceIds, which the exist-check request body takes
     * instead of a list.
     */
    public DeviceIds buildDeviceId() {
        String registrationId = userPreferences.getPushNotificationId();
        DeviceIds device = new DeviceIds();
        device.setDeviceToken(registrationId);
        return device;
    }

    /**
     * Cancelling the Facebook dialog only removes the overlay; no sign-in event is tracked for it.
     */
    public CancelCallback facebookSessionListener = new CancelCallback() {
        @Override
        public void onCancel() {
            loader.hide();
        }
    };

    public LoginCallback facebookResponseListener = new LoginCallback() {

        @Override
        public void onSuccess(JSONObject user) {
            // A null user object is ignored, and nothing further happens for this attempt.
            if (user != null) {
                try {
                    facebookResponse = new FacebookResponse();
                    // The has() checks turn missing keys into null instead of letting getString
                    // throw a JSONException.
                    facebookResponse.setId(user.has("id") ? user.getString("id") : null);
                    facebookResponse.setName(user.has("name") ? user.getString("name") : null);
                    facebookResponse.setEmail(user.has("email") ? user.getString("email") : null);

                    ArrayList<DeviceIds> deviceDetails = buildDeviceList();
                    DeviceIds deviceId = buildDeviceId();
                    registration = new Registration();
                    registration.setFacebookUID(facebookResponse.getId());
                    registration.setName(facebookResponse.getName());
                    registration.setEmailId(facebookResponse.getEmail());
                    registration.setDevice(deviceDetails);
                    registration.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK);

                    UserLoginDetails userLoginDetails = new UserLoginDetails();
                    userLoginDetails.setName(facebookResponse.getName());
                    userLoginDetails.setEmail(facebookResponse.getEmail());
                    userLoginDetails.setDevice(deviceDetails);
                    userLoginDetails.setId(facebookResponse.getId());
                    userLoginDetails.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK);
                    userLoginDetails.setId(facebookResponse.getId());
                    // The success event is sent once the provider has answered, before the backend
                    // has confirmed the user.
                    WaselApplication.getUpShotTracker().sendSignIn("Success","Facebook");

                    // Email has to be asked for when the response does not contain it
                    if (TextUtils.isEmpty(facebookResponse.getEmail())) {
                        registration.setShouldReadEmailId(true);
                    }
                    CheckUserExistReqBody reqBody=new CheckUserExistReqBody();
                    reqBody.setUid(facebookResponse.getId());
                    // The backend request carries the Facebook access token held by FacebookHelper
                    // at this moment. Any exception while building the request falls into the
                    // catch below.
                    reqBody.setToken(FacebookHelper.getAccessToken().getToken());
                    reqBody.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK);
                    reqBody.setDevice(deviceId);
                    checkUserExist(reqBody);


                } catch (Exception e) {
                    // On failure the overlay is hidden and no exist-check is sent.
                    e.printStackTrace();
                    loader.hide();
                }
            }
        }

        @Override
        public void onError(String s) {
            loader.hide();
            WaselApplication.getUpShotTracker().sendSignIn("Fail","Facebook");

        }
    };

    /**
     * Hides the overlay when a Google sign-out finishes, whatever the returned status.
     */
    public ResultCallback<Status> googleSignOutListener = new ResultCallback<Status>() {
        @Override
        public void onResult(Status status) {
            loader.hide();
        }
    };

    public GoogleConnectionListener googlePlusListener = new GoogleConnectionListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            WaselApplication.getUpShotTracker().sendSignIn("Fail","GooglePlus");
            loader.hide();
        }
    };

    /**
     * Expects the result Intent from the Google sign-in activity. It builds the Registration from
     * the account's id, display name and email, and sends the account's id token for the backend
     * to check. Password fields are set to empty strings for the social account.
     */
    public void handleGoogleSignIn(Intent data) {

        com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        WaselApplication.getUpShotTracker().sendSignIn("Success","GooglePlus");
            ArrayList<DeviceIds> deviceDetails = buildDeviceList();
            DeviceIds deviceId = buildDeviceId();

            GoogleSignInAccount acct = result.getSignInAccount();
            registration = new Registration();
            registration.setGoogleUID(acct.getId());
            registration.setName(acct.getDisplayName());
            registration.setEmailId(acct.getEmail());
            registration.setPassword("");
            registration.setConfirmPassword("");
            registration.setDevice(deviceDetails);
            registration.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE);

            UserLoginDetails userLoginDetails = new UserLoginDetails();
            userLoginDetails.setName(acct.getDisplayName());
            userLoginDetails.setEmail(acct.getEmail());
            userLoginDetails.setDevice(deviceDetails);
            userLoginDetails.setId(acct.getId());
            userLoginDetails.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE);
            CheckUserExistReqBody reqBody=new CheckUserExistReqBody();
            reqBody.setUid(acct.getId());
            reqBody.setToken(acct.getIdToken());
            reqBody.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE);
            reqBody.setDevice(deviceId);
        // The overlay is hidden here, but checkUserExist shows it again straight away for the
        // network call.
        loader.hide();
        checkUserExist(reqBody);


    }

    /**
     * Starts the exist-check on WaselApi. It subscribes first and only then clears the composite:
     * clear() cancels the earlier checks, and the new subscription is added afterwards so it keeps
     * running.
     */
    public void checkUserExist(CheckUserExistReqBody bodyData) {
        loader.show();
            loginObservable = WaselApi.getInstance().checkUserExists(bodyData);
            subscription = (loginObservable.subscribe(checkUserSubscriber));
            subscriptions.clear();

            subscriptions.add(subscription);

    }


    /**
     * Handles the exist-check response. onCompleted or onError hide the overlay even when
     * handleLogin leaves it showing.
     */
    Observer<UserLoginDetails> checkUserSubscriber = new Observer<UserLoginDetails>() {

        @Override
        public void onNext(UserLoginDetails userLoginDetails) {
            handleLogin(userLoginDetails);
        }

        @Override
        public void onCompleted() {
            loader.hide();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            loader.hide();
        }

        private void handleLogin(UserLoginDetails userLoginDetails) {
            // A non-empty id other than "0" means a known account. For example, id "0" or "" takes
            // the else branch to the phone-number screen.
            if (!TextUtils.isEmpty(userLoginDetails.getId()) && !userLoginDetails.getId().equalsIgnoreCase("0")) {
                // The session is saved before navigation, so the next screens see a logged-in
                // user.
                userPreferences.saveUserDetails(userLoginDetails);
                WaselApplication.getUpShotTracker().sendLoginUser(userLoginDetails);
                WaselApplication.getUpShotTracker().setAppUid(userLoginDetails.getId());
                loader.hide();
                navigateAfterLogin();
            } else {
                // Unknown user: a phone number is needed to finish the registration
                Intent intent = new Intent(context, AddPhoneNumberActivity.class);
                // The stored Registration carries the provider data collected earlier, so the
                // phone-number screen can finish the sign-up.
                intent.putExtra("registrationData", registration);
                intent.putExtra("login_from", loginFrom);
                context.startActivity(intent);
            }
        }
    };

    /**
     * Public observer for a direct login response. A null response is ignored; a non-null one is
     * saved, tracked with its account type, and navigated from.
     */
    public Observer<UserLoginDetails> loginSubscriber = new Observer<UserLoginDetails>() {

        @Override
        public void onNext(UserLoginDetails userLoginDetails) {
            handleLogin(userLoginDetails);
        }

        @Override
        public void onCompleted() {
            loader.hide();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            loader.hide();
            // The failure event takes its account type from the stored registration rather than
            // from a response, since none exists on error.
            WaselApplication.getUpShotTracker().sendSignIn("Fail",WaselApplication.getUpShotTracker().getRegistrationAccountType(registration));

        }

        private void handleLogin(UserLoginDetails userLoginDetails) {
            if (userLoginDetails != null) {
                userPreferences.saveUserDetails(userLoginDetails);
                WaselApplication.getUpShotTracker().sendLoginUser(userLoginDetails);
                WaselApplication.getUpShotTracker().setAppUid(userLoginDetails.getId());
                WaselApplication.getUpShotTracker().sendSignIn("Success", WaselApplication.getUpShotTracker().getLoginAccountType(userLoginDetails));
                navigateAfterLogin();
            }
        }
    };


    /**
     * Chooses the next screen. With no saved current location, it always opens LocationActivity
     * with "DisplayLayout" 2 in a fresh task. Otherwise loginFrom decides. For example,
     * LOGIN_FROM_CHECKOUT_NORMAL reopens CheckoutActivity with CLEAR_TOP, and an unlisted value
     * starts MainActivity in a new, cleared task.
     */
    public void navigateAfterLogin() {
        Intent intent;
        Intent intent2;
        if (LocationPreferences.hasCurrentLocation()) {
            switch (loginFrom) {
                case RegistrationBundleKeyConstants.LOGIN_FROM_PROFILE_TAB:
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_SPECIAL:
                case RegistrationBundleKeyConstants.LOGIN_FROM_ORDER_HISTORY:
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_NORMAL:
                    intent = new Intent(context, CheckoutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case RegistrationBundleKeyConstants.LOGIN_FROM_VENDOR_CHECKOUT_SPECIAL:
                    // The vendor checkout case only closes the login screen, returning to the
                    // screen below it without starting anything.
                    loader.hide();
                    ((Activity) context).finish();
                    return;
                default:
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
            }
            intent2 = intent;
            // "login_from" is added only on this branch; the LocationActivity intent does not
            // carry it.
            intent2.putExtra("login_from", loginFrom);
        } else {
            intent2 = new Intent(context, LocationActivity.class);
            intent2.putExtra("DisplayLayout", 2);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent2);
        loader.hide();
        ((Activity) context).finish();

    }

}
