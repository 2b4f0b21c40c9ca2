/*
 * Sets up process-wide services when the app starts: crash reporting, analytics, the API mode,
 * activity lifecycle tracking and an app version check. BrandKinesis is initialised again each
 * time the app comes to the foreground. Static fields hold a cart, a tracker and a price formatter
 * shared by the whole process, and a count of started activities drives the foreground and
 * background flags. The settings accessors pass straight through to AppSettingsPreferences, so
 * each call reads or writes the stored settings.
 */
package com.norbenix.waseldelivery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.PriceFormatter;
import com.brandkinesis.BrandKinesis;
import com.brandkinesis.callback.BKAuthCallback;
import com.brandkinesis.utils.BKAppStatusUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

public class WaselApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, BKAppStatusUtil.BKAppStatusListener {

    /**
     * Set in onCreate and null before it runs, so getInstance must not be relied on earlier.
     */
    private static WaselApplication instance;
    private FirebaseAnalytics analytics;
    /**
     * Counts started activities, going up in onActivityStarted and down in onActivityStopped, so
     * zero means no activity is visible.
     */
    private int activityCount;
    /**
     * Both flags start true, so the first activity start after launch is reported as coming from
     * the background.
     */
    private boolean isInBackground = true, wasInBackground = true;
    private static Cart cart;
    private static BrandKinesisTracker upShotTracker;
    static {
        cart = new Cart();
        upShotTracker = new BrandKinesisTracker();
    }
    public static PriceFormatter appStarter;
    static {
        appStarter = new PriceFormatter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Enabling strict mode
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        BKAppStatusUtil.getInstance().register(this, this);

        // Assigned before verifyAppVersion, which receives this same instance.
        instance = this;
        Fabric.with(this, new Crashlytics());
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(true);

        WaselApi.setMode(1);

        registerActivityLifecycleCallbacks(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        SessionPreferences.getInstance().verifyAppVersion(instance);
        // The formatter gets the application context, which lives as long as the process, not the
        // context of any one activity.
        appStarter.setContext(getApplicationContext());
    }

    /**
     * Builds the configuration bundle and starts BrandKinesis; both authentication callbacks are
     * empty, so success and failure are handled the same way.
     */
    private void initBrandKinesis() {
        Bundle bundle = new Bundle();
        bundle.putString("bkApplicationID", "YOUR_BK_APPLICATION_ID");
        bundle.putString("bkApplicationOwnerID", getString(R.string.account_id));
        bundle.putBoolean("bkFetchLocation", true);
        bundle.putBoolean("bkDebugLogger", false);

        BrandKinesis.initialiseBrandKinesis(this, bundle, new BKAuthCallback() {
            @Override
            public void onAuthenticationError(String error) { }

            @Override
            public void onAuthenticationSuccess() { }
        });
    }

    @Override
    public void onAppComesForeground(Activity activity) {
        // Runs on every foreground event, so initialisation repeats each time the app returns.
        initBrandKinesis();
    }

    @Override
    public void onAppGoesBackground() { }

    @Override
    public void onAppRemovedFromRecentsList() { }

    public static WaselApplication getInstance() {
        return instance;
    }

    public static BrandKinesisTracker getUpShotTracker() {
        return upShotTracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        // Records the state from before this start: coming from zero visible activities sets
        // wasInBackground true, and a start while another activity is visible sets it false.
        if (isInBackground)
            wasInBackground = true;
        else
            wasInBackground = false;
        // For example, a count going from 0 to 1 leaves isInBackground false, and so does a second
        // activity starting before the first stops.
        isInBackground = (activityCount == 0);
    }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // When one activity opens another, the new one usually starts before the old one stops, so
        // the count stays above zero and the app is not marked as in the background.
        if (activityCount == 0)
            isInBackground = true;
        else
            isInBackground = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    public boolean isAppInBackground() {
        return isInBackground;
    }

    public boolean wasInBackground() {
        return wasInBackground;
    }

    /**
     * Lets a caller consume the flag after handling a return from the background, so the same
     * return is not handled twice.
     */
    public void clearWasInBackground() {
        wasInBackground = false;
    }

    public static Cart getCart() {
        return cart;
    }

    public static AppSettingsResponse getAppSettings() {
        return AppSettingsPreferences.loadSettings();
    }

    public static void saveAppSettings(AppSettingsResponse settingsResponse) {
        AppSettingsPreferences.saveSettings(settingsResponse);
    }

    public static boolean isDataSavingEnabled() {
        return AppSettingsPreferences.isOpen();
    }

}
