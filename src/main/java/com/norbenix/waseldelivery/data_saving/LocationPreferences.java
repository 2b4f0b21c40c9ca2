/*
 * Stores a user location in a private SharedPreferences file and reads each value back with a
 * fixed default. The stored values are the coordinates as text, the address name, the country and
 * two flags. saveLocation writes all fields in one apply, and the getters parse or return them.
 * hasCurrentLocation decides whether a location was saved by comparing the stored name with the
 * name getter's placeholder default.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.util.Log;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.utils.log.AppLog;

public class LocationPreferences {
    private static final String TAG = LocationPreferences.class.getSimpleName();
    private static SharedPreferences prefs;

    private static void initPrefs(){
        if(prefs == null) {
            prefs = WaselApplication.getInstance().getSharedPreferences("LocationPreference",
                    Context.MODE_PRIVATE);
        }
    }

    public static boolean saveLocation(UserLocation location) {
        initPrefs();

        if(prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // Coordinates are kept as strings because SharedPreferences has no double type;
            // getCurrentLat and getCurrentLng parse them back.
            editor.putString("currentLocLat", String.valueOf(location.getLatitude()));
            editor.putString("currentLocLng", String.valueOf(location.getLongitude()));
            // A null formatted address removes the key, so getCurrentLocName returns its
            // placeholder and hasCurrentLocation reports false.
            editor.putString("currentLocName", location.getFormattedAddress());

            editor.putString("country", location.getCountry());

            editor.putBoolean("isCurrentLocChecked", location.isCurrentLoc());
            // Every save resets the used flag to false; only setCurrentLocUsed raises it again.
            editor.putBoolean("isCurrentLocUsed", false);

            editor.apply();

            return true;
        }
        return false;
    }

    public static double getCurrentLat() {
        initPrefs();
        if(prefs != null) {
            try {
                // With nothing saved, the fixed default coordinate text is parsed instead, so this
                // always yields a number. Check hasCurrentLocation to know whether a location was
                // actually saved.
                return Double.parseDouble(prefs.getString("currentLocLat", "26.228516"));
            } catch (ParseException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return Double.parseDouble("26.228516");
    }

    public static double getCurrentLng() {
        initPrefs();
        if(prefs != null) {
            try {
                return Double.parseDouble(prefs.getString("currentLocLng", "50.58605"));
            } catch (ParseException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return Double.parseDouble("50.58605");
    }

    public static String getCurrentLocName() {
        initPrefs();
        if(prefs != null) {
            try {
                // This placeholder text must stay identical to the one hasCurrentLocation compares
                // against.
                return prefs.getString("currentLocName", "Location \u25BC");
            } catch (NumberFormatException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return "Location \u25BC";
    }

    public static String getCountry() {
        initPrefs();
        if(prefs != null) {
            try {
                return prefs.getString("country", "Bahrain");
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return "Bahrain";
    }

    public static boolean isCurrentLocChecked() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                // Holds whatever the last saveLocation copied from location.isCurrentLoc(), or
                // false before any save.
                status = prefs.getBoolean("isCurrentLocChecked", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    public static void setCurrentLocUsed(boolean used) {
        initPrefs();
        if(prefs != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isCurrentLocUsed", used);
                editor.apply();
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
    }

    public static boolean hasCurrentLocation() {
        String locName = getCurrentLocName();
        // The comparison ignores case, so a saved address that equals the placeholder text in any
        // casing also counts as no location.
        if(locName.equalsIgnoreCase("Location \u25BC")){
            return false;
        }
        return true;
    }
}
