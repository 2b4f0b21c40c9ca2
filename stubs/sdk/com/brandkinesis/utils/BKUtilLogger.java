/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKUtilLogger. The SDK is not served here and needs
 * the vendor's servers. Writes to the device log only.
 */
package com.brandkinesis.utils;

import android.util.Log;

public class BKUtilLogger {

    public static void showErrorLog(String tag, String message) {
        Log.e(tag, message);
    }
}
