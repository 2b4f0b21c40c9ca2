/*
 * Stand-in for Firebase Analytics: FirebaseAnalytics. The served build needs the Google Play
 * services app and Google's servers, which no machine here has. It records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
