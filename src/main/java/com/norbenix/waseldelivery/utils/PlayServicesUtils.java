package com.norbenix.waseldelivery.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Google Play services check made before the app goes on from the splash screen.
 */
public class PlayServicesUtils {

    /**
     * True when Play services are available. Otherwise false, and when the user can fix it
     * (install, update, enable) the dialog that offers the fix is shown; 9000 is its request code.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
            }
            return false;
        }
        return true;
    }
}
