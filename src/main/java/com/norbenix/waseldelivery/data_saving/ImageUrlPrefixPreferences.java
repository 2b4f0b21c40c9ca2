/*
 * Reads an image URL prefix from its own private SharedPreferences file, binding that file on
 * first use.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbenix.waseldelivery.WaselApplication;

public class ImageUrlPrefixPreferences {
    private static final String TAG = ImageUrlPrefixPreferences.class.getSimpleName();
    private static SharedPreferences prefs;

    private static void initPrefs(){
        if(prefs == null) {
            prefs = WaselApplication.getInstance().getSharedPreferences("ImageUrlPrefixPreference",
                    Context.MODE_PRIVATE);
        }
    }

    public static String getImageUrlPrefix() {
        initPrefs();
        if(prefs != null) {
            // The same fixed default is returned when the key is absent or when prefs could not be
            // bound.
            return prefs.getString("imageUrlPrefix", "http://images.example/");
        }
        return "http://images.example/";
    }
}
