/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKAppStatusUtil. The SDK is not served here and needs
 * the vendor's servers. Tells its listener when the app comes to the foreground (first activity
 * started) and goes to the background (last activity stopped). Removal from the recents list is
 * not seen here, so onAppRemovedFromRecentsList is never called.
 */
package com.brandkinesis.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BKAppStatusUtil {

    public interface BKAppStatusListener {
        void onAppComesForeground(Activity activity);

        void onAppGoesBackground();

        void onAppRemovedFromRecentsList();
    }

    private static final BKAppStatusUtil instance = new BKAppStatusUtil();

    public static BKAppStatusUtil getInstance() {
        return instance;
    }

    public void register(Application application, final BKAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    listener.onAppComesForeground(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    listener.onAppGoesBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityResumed(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
    }
}
