/*
 * Static wrappers over android.util.Log with the tag "Wasel Delivery"; each method writes only
 * when the master loggingEnabled flag and that level's own flag are both true.
 */
package com.norbenix.waseldelivery.utils.log;

import android.util.Log;

public class AppLog {
    private static String TAG = "Wasel Delivery";

    private static boolean loggingEnabled;

    /**
     * Each level flag is set once when the class loads.
     */
    private static boolean traceEnabled = false && loggingEnabled;
    private static boolean debugEnabled = false && loggingEnabled;
    private static boolean infoEnabled = false && loggingEnabled;
    private static boolean errorEnabled = true;
    private static boolean warningEnabled = false && loggingEnabled;

    public static void info(String message) {
        if (loggingEnabled && infoEnabled)
            Log.i(TAG, message);
    }

    public static void error(String message) {
        if (loggingEnabled && errorEnabled)
            Log.e(TAG, message);
    }

    public static void warning(String message) {
        if (loggingEnabled && warningEnabled)
            Log.e(TAG, message);
    }
}
