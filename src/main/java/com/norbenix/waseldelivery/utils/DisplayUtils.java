package com.norbenix.waseldelivery.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversions for sizes given in dp and sp.
 */
public class DisplayUtils {

    /**
     * dp to pixels with the device's display metrics.
     */
    public static int dpToPx(float dp) {
        return dpToPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    /**
     * Pixels to sp, so a text size read with getTextSize() can be set back with
     * COMPLEX_UNIT_SP.
     */
    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    private static int dpToPx(DisplayMetrics metrics, float dp) {
        return Math.round(dp * metrics.density);
    }
}
