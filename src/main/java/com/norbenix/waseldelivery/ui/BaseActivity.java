/*
 * Base activity that tracks Rx network subscriptions, checks the app version and keeps app
 * settings up to date. On creation it registers a connectivity receiver and requests the app
 * version. When the app is returning from the background, it also requests app settings. Each
 * subscription goes into one CompositeSubscription, which onDestroy clears along with the receiver
 * and the refresh timer. Settings fetched through refreshAppSettings restart a countdown, so they
 * are fetched again after the interval the server returns for as long as the response reports
 * open.
 */
package com.norbenix.waseldelivery.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.VersionResponse;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.norbenix.waseldelivery.views.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses assign this; subscribe and addSubscription show it only when it is non-null.
     */
    public ProgressOverlay loader;
    private CompositeSubscription subscriptions;
    private CountDownTimer countdownTimer;
    /**
     * The last interval in minutes, reused to retry after a failed refresh; it stays 0 until a
     * timer has been started.
     */
    private int refreshMinutes;
    private OnValueChangedListener viewListener;
    private NetworkReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The composite must exist before checkAppVersion, which adds its subscription to it.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
        checkAppVersion();
        if (WaselApplication.getInstance().wasInBackground()) {
            loadAppSettings();
            // For MainActivity with the current location already checked, it returns early and the
            // background flag stays set.
            if (this instanceof MainActivity && LocationPreferences.isCurrentLocChecked()) {
                return;
            }
            WaselApplication.getInstance().clearWasInBackground();
        }
    }

    /**
     * Subscribes at once and tracks the subscription so onDestroy can cancel it. Hiding the
     * overlay is left to the subscriber or to unsubscribeAll.
     */
    public <T> Subscription subscribe(Observable<T> observable, Observer<T> subscriber) {
        if (loader != null) {
            loader.show();
        }
        Subscription subscription = (observable.subscribe(subscriber));

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(subscription);
        return subscription;
    }

    /**
     * For subscriptions the caller has already started; it tracks the subscription and shows the
     * overlay.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(subscription);
        if (loader != null) {
            loader.show();
        }
    }

    public void setViewListener(OnValueChangedListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
    /**
     * Runs without the overlay; the result is handled by versionSubscriber.
     */
    private void checkAppVersion() {

        Observable<VersionResponse> observable = WaselApi.getInstance().getAppVersion();
        subscriptions.add(observable.subscribe(versionSubscriber));
    }

    /**
     * One-shot settings fetch; unlike refreshAppSettings, it never starts the refresh timer.
     */
    public void loadAppSettings() {

        Observable<AppSettingsResponse> observable = WaselApi.getInstance().getAppSettings();
        subscriptions.add(observable.subscribe(appSettingsSubscriber));
    }

    public void refreshAppSettings() {

        Observable<AppSettingsResponse> observable = WaselApi.getInstance().getAppSettings();
        subscriptions.add(observable.subscribe(refreshSettingsSubscriber));
    }

    /**
     * Cancels any running timer so only one countdown exists. The length is computed in long
     * milliseconds: for example, 5 minutes gives 5 * 60 * 1000L = 300000. When it ends,
     * refreshAppSettings runs, and its subscriber may start the timer again, which makes the
     * cycle.
     */
    private void startRefreshTimer(int minutes) {
        if (countdownTimer != null)
            countdownTimer.cancel();

        refreshMinutes = minutes;
        countdownTimer = new CountDownTimer(minutes * 60 * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            public void onFinish() {
                refreshAppSettings();
            }

        };

        countdownTimer.start();
    }

    /**
     * Removes one leading v or V, splits on dots and pads the shorter version with "0". It
     * compares part by part numerically and returns the first non-zero result. For example,
     * "v2.0.2" against "2.0" compares 2=2, 0=0, then 2 against "0", giving a positive result.
     * Parts that are not numbers are compared as text, ignoring case.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.replaceFirst("^[vV]", "").split("\\.");
        String[] pb = b.replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(sa), Integer.parseInt(sb));
            } catch (NumberFormatException e) {
                c = sa.compareToIgnoreCase(sb);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    Observer<VersionResponse> versionSubscriber = new Observer<VersionResponse>() {

        @Override
        public void onNext(VersionResponse versionResponse) {
            handleVersion(versionResponse);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        private void handleVersion(VersionResponse response) {
            // Without the force-update flag, the version is not compared at all.
            if (!response.isForceUpdate()) {
                return;
            }
            // Numeric comparison per component. Server versions "v2.0.1" and "v2.0.2" give a result of 0 or
            // more and count as up to date; "v2.1.0" gives a negative result and does not.
            int compareResult = compareVersions("v2.0.2", response.getVersion());
            boolean isUpToDate = compareResult >= 0;

            if (!isUpToDate) {
                // Already on the force-update screen, so it is not opened a second time.
                if (BaseActivity.this.getClass().getName().equalsIgnoreCase(ForceUpdateActivity.class.getName())) {
                    return;
                }

                // The force-update screen is not launched while the app is in the background.
                if (!WaselApplication.getInstance().isAppInBackground()) {
                    Intent forceUpdateIntent = new Intent(getBaseContext(), ForceUpdateActivity.class);
                    startActivity(forceUpdateIntent);
                }
            } else {
                // Once the version is current, an open force-update screen closes itself.
                if (BaseActivity.this.getClass().getName().equalsIgnoreCase(ForceUpdateActivity.class.getName())) {
                    finish();
                }
            }
        }
    };

    public Observer<AppSettingsResponse> appSettingsSubscriber = new Observer<AppSettingsResponse>() {

        @Override
        public void onNext(AppSettingsResponse appSettingsResponse) {
            handleAppSettings(appSettingsResponse);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        private void handleAppSettings(AppSettingsResponse response) {
            WaselApplication.saveAppSettings(response);

            if (viewListener != null) {
                viewListener.onValueChanged(response.getMessage(), response.isOpen());
            }
        }
    };

    public Observer<AppSettingsResponse> refreshSettingsSubscriber = new Observer<AppSettingsResponse>() {

        @Override
        public void onNext(AppSettingsResponse appSettingsResponse) {
            handleRefreshSettings(appSettingsResponse);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Retries with the previous interval, but only if a timer has run before; otherwise a
            // failed refresh ends the cycle.
            if (refreshMinutes > 0) {
                startRefreshTimer(refreshMinutes);
            }
        }

        private void handleRefreshSettings(AppSettingsResponse response) {
            WaselApplication.saveAppSettings(response);

            if (viewListener != null) {
                viewListener.onValueChanged(response.getMessage(), response.isOpen());
            }

            // The timer is restarted only while the response reports open; a closed response lets
            // the cycle stop.
            if (response.isOpen()) {
                startRefreshTimer(response.getTime());
            }
        }
    };
    /**
     * clear() cancels the tracked subscriptions but keeps the composite usable for later
     * additions, unlike unsubscribe().
     */
    public void unsubscribeAll(){
        if(subscriptions!=null)subscriptions.clear();
        if(loader!=null)loader.hide();
    }
    @Override
    protected void onDestroy(){
        // Every activity built on this class resets the cart store id to "-1" when it is
        // destroyed.
        CartPreferences.setStoreId("-1");
        unsubscribeAll();
        super.onDestroy();
        if(networkReceiver!=null)unregisterReceiver(networkReceiver);
        // Cancelling the timer stops a pending refresh from firing after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
