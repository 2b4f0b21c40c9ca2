/*
 * Stand-in for the Facebook SDK: FacebookSdk. Its login and Graph API need Facebook's servers,
 * which no machine here has.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;

    public static synchronized void sdkInitialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
