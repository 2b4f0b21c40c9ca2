/*
 * Shows the splash screen, gives an optional tutorial a fixed time window, then sends logged-in
 * users into the post-login flow or shows the sign-in choices. onResume starts a timer on
 * splashHandler while showTutorial asks BrandKinesis for a tutorial, and the tutorial callbacks
 * and handler messages share tutorialState to decide when proceedToNextScreen runs. The login
 * choices live in a ViewStub that is inflated once and faded in. Their click listeners are public
 * fields, and the activity is handed to both bindings. Social logins go through SocialLoginHelper,
 * which also owns the loader and the RxJava subscriptions cleared in onDestroy.
 */
package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.SplashScreenBinding;
import com.norbenix.waseldelivery.models.Notifications;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.social_login_listeners.SocialLoginHelper;
import com.norbenix.waseldelivery.ui.login.RegisterActivity;
import com.norbenix.waseldelivery.ui.login.SignInActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.PlayServicesUtils;
import com.norbenix.waseldelivery.utils.Facebook.FacebookHelper;
import com.norbenix.waseldelivery.utils.GooglePlus.GooglePlusHelper;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.BrandKinesis;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.brandkinesis.callback.BKActivityCallback;
import com.brandkinesis.utils.BKUtilLogger;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Used for both waits: the first wait before leaving the splash, and the tutorial's display
     * time once it appears.
     */
    private static int splashDelayMillis = 3000;
    private ImageView logoImage, splashImage;
    private Resources resources;
    private SplashScreenBinding binding;
    /**
     * tutorialState holds this value only after the tutorial activity is created, which tells the
     * message-1 handler not to leave the splash.
     */
    private int expectedTutorialState = 2;
    private int tutorialState = 0;
    private SocialLoginHelper socialLoginHelper;
    private ViewStub inflateStub;

    /**
     * Handles the device-token update: an error becomes a short toast with a readable message, and
     * a success is only logged.
     */
    Observer<Response> responseSubscriber = new Observer<Response>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(Response response) {
            logResponse(response);
        }

        public void logResponse(Response response) {
            AppLog.error("response :" + response);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SplashScreenActivity.this, R.layout.activity_splash_screen);
        binding.setActivity(this);
        resources = getResources();
        // The helper is built before the token upload below because sendDeviceToken stores its
        // subscription in the helper.
        socialLoginHelper = new SocialLoginHelper(this, binding.rootLayout, 1);


        inflateStub = binding.splashStub.getViewStub();
        logoImage = binding.splashImage;
        splashImage = binding.splashImageLogin;

        // The Firebase token can still be empty on first launch, so it is saved and sent only when
        // present.
        final String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            SessionPreferences.getInstance().savePushNotificationId(token);
            sendDeviceToken(token);
        }

        // Feeds each signing certificate into a SHA digest; the digest itself is not used.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.norbenix.waseldelivery", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }


    }

    private void sendDeviceToken(String deviceToken) {
        // Sent only for a logged-in user, because the request carries the stored user id. The
        // subscription goes into the helper's collection so onDestroy can clear it.
        if (SessionPreferences.getInstance().isLoggedIn()) {
            Notifications notificationsRequest = new Notifications();
            notificationsRequest.setAndroid(true);
            notificationsRequest.setDeviceToken(deviceToken);
            notificationsRequest.setUserId(SessionPreferences.getInstance().getUserId());
            Observable<Response> responseObservable = WaselApi.getInstance().updateNotifications(notificationsRequest);
            socialLoginHelper.subscription = responseObservable.subscribe(responseSubscriber);
            socialLoginHelper.subscriptions.add(socialLoginHelper.subscription);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("inflate_state", binding.splashStub.isInflated());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while the login choices are not inflated. Coming back from the background
        // restarts the splash timer, but returning after the choices are shown does nothing.
        if (PlayServicesUtils.checkPlayServices(this) && !binding.splashStub.isInflated()) {
            checkAppVersion();

        }
    }

    @Override
    protected void onPause() {
        // Drops both pending timers so that no navigation fires while the activity is in the
        // background. onResume schedules them again.
        splashHandler.removeMessages(1);
        splashHandler.removeMessages(2);
        super.onPause();
    }

    /**
     * Resets the tutorial state before each attempt, so a value left from an earlier resume cannot
     * stop the first timer. For example, when no tutorial appears, message 1 fires after 3000 ms,
     * sees 0 instead of 2 and proceeds.
     */
    private void checkAppVersion() {
        tutorialState = 0;
        showTutorial();

        if (splashHandler != null) {

            splashHandler.sendEmptyMessageDelayed(1, splashDelayMillis);
        }
    }

    /**
     * Replaces the pending message 1 with message 2. The screen then leaves 3000 ms after the
     * tutorial appeared, not 3000 ms after the splash started.
     */
    private void scheduleTutorialTimeout() {
        if (splashHandler != null) {
            splashHandler.removeMessages(1);
            splashHandler.sendEmptyMessageDelayed(2, splashDelayMillis);
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread. Message 1 is the plain splash timeout. Message 2 ends a showing tutorial.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Skipped when a tutorial is showing; in that case message 2 takes over the
                // navigation.
                if (tutorialState != expectedTutorialState) {
                    proceedToNextScreen();
                }
            } else if (msg.what == 2) {
                BrandKinesis bkInstance = BrandKinesis.getBKInstance();
                // The SDK instance may be null, so the tutorial is removed only when it exists,
                // and navigation still happens either way.
                if (bkInstance != null) {
                    bkInstance.removeTutorial(SplashScreenActivity.this);
                }

                proceedToNextScreen();
            }
        }
    };

    private void showTutorial() {
        BrandKinesis bkInstance = BrandKinesis.getBKInstance();
        if (bkInstance != null) {
            BKUtilLogger.showErrorLog("bk_test", "showActivity bk splash --" + bkInstance);
            // Asks for the tutorial tied to the "Splash" screen. Only the error and created
            // callbacks change state here.
            bkInstance.getActivity(this, BKActivityTypes.ACTIVITY_TUTORIAL, "Splash", new BKActivityCallback() {
                @Override
                public void brandKinesisActivityPerformedActionWithParams(BKActivityTypes bkActivityTypes, Map<String, Object> map) {
                    switch (bkActivityTypes) {
                        case ACTIVITY_TUTORIAL: {
                            break;
                        }

                    }
                }

                @Override
                public void onActivityError(int i) {
                    BKUtilLogger.showErrorLog("bk_test", "showActivity enter error:" + i);
                    // Stores the SDK's error code as the state, so the pending message 1 sees a
                    // value other than the expected one and proceeds.
                    tutorialState = i;
                }

                @Override
                public void onActivityDestroyed(BKActivityTypes bkTutorialActivity) {

                }

                @Override
                public void onActivityCreated(BKActivityTypes bkTutorialActivity) {
                    // Marks the tutorial as showing and switches from the splash timeout to the
                    // tutorial timeout.
                    tutorialState = expectedTutorialState;
                    scheduleTutorialTimeout();
                }
            });
        }
    }

    private void proceedToNextScreen() {
        // Logged-in users skip the login choices entirely; everyone else sees them.
        if (SessionPreferences.getInstance().isLoggedIn()) {
            socialLoginHelper.navigateAfterLogin();
        } else {
            showSplashContent();
        }
    }

    @Override
    public void onDestroy() {
        socialLoginHelper.subscriptions.clear();
        super.onDestroy();
    }

    private void showSplashContent() {
        // Reports whether the user has allowed notifications each time the login choices are
        // shown.
        WaselApplication.getUpShotTracker().sendNotificationStatus(NotificationManagerCompat.from(this).areNotificationsEnabled());
        // The listener must be set before inflate() to bind the inflated layout to this activity.
        // Later calls only make the existing stub visible again.
        binding.splashStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                DataBindingUtil.bind(inflated).setVariable(35, SplashScreenActivity.this);
            }
        });
        if (!binding.splashStub.isInflated()) {
            inflateStub.inflate();
        } else {
            inflateStub.setVisibility(View.VISIBLE);
        }
        // Swaps the plain logo for the login-screen image while the choices appear.
        logoImage.setVisibility(View.GONE);
        splashImage.setVisibility(View.VISIBLE);
        ViewTreeObserver observer = binding.splashStub.getRoot().getViewTreeObserver();
        // Waits until just before the first draw to start a 500 ms decelerating fade-in of the
        // inflated root.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Animation inAnimation;
                inAnimation = new AlphaAnimation(0f, 1f);
                inAnimation.setInterpolator(new DecelerateInterpolator());
                inAnimation.setDuration(500);


                AnimationSet set = new AnimationSet(false);
                set.addAnimation(inAnimation);
                binding.splashStub.getRoot().setAnimation(set);
                // A ViewTreeObserver can stop being alive, so removal then goes through the view's
                // current observer. Removing the listener makes the fade run once.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                } else {
                    binding.splashStub.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning false cancels this draw pass, and the next pass draws with the
                // animation already set.
                return false;
            }
        });
    }

    public View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent registerIntent = new Intent(SplashScreenActivity.this, SignInActivity.class);
            startActivity(registerIntent);
        }
    };
    public View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent registerIntent = new Intent(SplashScreenActivity.this, RegisterActivity.class);
            startActivity(registerIntent);

        }
    };

    public View.OnClickListener facebookLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the loader only when a network is available; the loader is hidden again in
            // onActivityResult when the login is cancelled or fails.
            if (NetworkUtils.isNetworkAvailable()) {
                socialLoginHelper.loader.show();
                FacebookHelper.requestProfile(SplashScreenActivity.this, socialLoginHelper.facebookResponseListener);
            } else {
                ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
            }

        }
    };

    public View.OnClickListener googlePlusLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable()) {
                socialLoginHelper.loader.show();
                GooglePlusHelper.signIn(SplashScreenActivity.this, socialLoginHelper.googlePlusListener);
            } else {
                ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
            }

        }
    };
    public View.OnClickListener continueClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Records the skip and goes to the post-login destination without signing in.
            WaselApplication.getUpShotTracker().sendSkipEvent();
            socialLoginHelper.navigateAfterLogin();

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any result other than OK hides the loader and ends here, so the handlers below see only
        // successful results.
        if (resultCode != Activity.RESULT_OK) {
            socialLoginHelper.loader.hide();
            return;
        }
        switch (requestCode) {
            // Facebook SDK login request code
            case 64206:
                FacebookHelper.onActivityResult(requestCode, resultCode, intent);
                break;
            // Google sign-in request code
            case 7:
                socialLoginHelper.handleGoogleSignIn(intent);
                break;
            default:
                // Unknown request codes still hide the loader, so it is not left on screen.
                socialLoginHelper.loader.hide();
                break;
        }

    }
}
