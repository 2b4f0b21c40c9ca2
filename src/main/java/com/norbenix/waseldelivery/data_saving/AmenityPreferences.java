/*
 * Keeps a set of amenity entries in a private SharedPreferences file, each stored as a single
 * "id-imageUrl-name" string, together with a flag that marks fresh data. saveAmenityIds replaces
 * the stored set and raises the flag. getAmenities and getAmenityName read the set, clear the
 * flag, and parse the entries back into Amenity objects or a single name. One lazily created
 * instance is shared through getInstance, and initPrefs opens the preferences file only once per
 * instance.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.utils.log.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * SharedPreferences to store amenities.
 */
public class AmenityPreferences {
    private static final String TAG = AmenityPreferences.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused afterwards. The constructor has package
     * access, but any extra instance still binds to the same named preferences file.
     */
    private static AmenityPreferences instance; //Main instance
    private SharedPreferences prefs;

    AmenityPreferences() {
        initPrefs();
    }

    public static AmenityPreferences getInstance() {
        if(instance == null) {
            instance = new AmenityPreferences();
        }
        return instance;
    }

    public void initPrefs() {
        if(prefs == null) {
            prefs = WaselApplication.getInstance().getSharedPreferences("AmenityPreference",
                    Context.MODE_PRIVATE);
        }
    }

    public Set<String> getAmenityIds() {
        Set<String> sAmenityIds;

        try {
            // Falls back to an empty set when nothing was saved. If prefs is null, getStringSet
            // throws a NullPointerException, which is logged and also answered with an empty set.
            sAmenityIds = prefs.getStringSet("amenity_id", Collections.<String>emptySet());
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return Collections.emptySet();
        }
        return sAmenityIds;
    }

    public boolean areAmenitiesUpdated() {
        boolean isAmenitiesUpdated = false;

        try {
            // True only between a non-empty saveAmenityIds call and the next resetUpdatedFlag.
            // Every read through getAmenities or getAmenityName triggers that reset.
            isAmenitiesUpdated = prefs.getBoolean("amenities_updated", false);
        } catch (NullPointerException ne) {
            AppLog.error(Log.getStackTraceString(ne));
        }
        return isAmenitiesUpdated;
    }

    public boolean saveAmenityIds(Set<String> sAmenityIds) {
        try {
            SharedPreferences.Editor editor = prefs.edit();

            // An empty set writes nothing, so the previous ids and flag survive, yet the method
            // still returns true. A null set throws inside the try and returns false.
            if(sAmenityIds.size() > 0) {
                editor.putStringSet("amenity_id", sAmenityIds);
                editor.putBoolean("amenities_updated", true);
            }
            editor.apply();

            return true;
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
        }
        return false;
    }

    public void resetUpdatedFlag() {
        try {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("amenities_updated", false);

            editor.apply();
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
        }
    }

    public List<Amenity> getAmenities() {
        List<Amenity> amenities = new ArrayList<>();

        try {
            AmenityPreferences amenityPreferences = AmenityPreferences.getInstance();
            Set<String> sAmenityIds = amenityPreferences.getAmenityIds();
            // The flag is cleared before parsing, so it is lost even when a malformed entry later
            // makes this method return an empty list.
            amenityPreferences.resetUpdatedFlag();

            // Each entry is stored as "id-imageUrl-name"
            for(String value : sAmenityIds) {
                // The name is everything after the second dash, so it may itself contain "-".
                // For example, "3-12-Wi-Fi" gives id 3, imageUrl 12, name "Wi-Fi". Any entry
                // with fewer than three parts or a non-numeric number makes the whole result
                // empty. Set order is undefined, so list order is not stable.
                String[] data = value.split("-", 3);
                Amenity amenity2 = new Amenity();
                amenity2.setId(Integer.parseInt(data[0]));
                amenity2.setImageUrl(Integer.parseInt(data[1]));
                amenity2.setName(data[2]);

                amenities.add(amenity2);
            }
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
            return new ArrayList<>();
        }

        return amenities;
    }

    public String getAmenityName(int amenityId) {
        String amenityName = "";

        try {
            AmenityPreferences amenityPreferences = AmenityPreferences.getInstance();
            Set<String> sAmenityIds = amenityPreferences.getAmenityIds();
            amenityPreferences.resetUpdatedFlag();

            for(String value : sAmenityIds) {
                // Only the id and name are parsed here, so unlike getAmenities a non-numeric
                // middle part is tolerated. For the set {"3-12-Wi-Fi"}, amenityId 3 gives "Wi-Fi"
                // and amenityId 4 gives "". A malformed entry reached before the match ends the
                // search and returns "".
                String[] data = value.split("-", 3);
                Amenity amenity2 = new Amenity();
                amenity2.setId(Integer.parseInt(data[0]));
                amenity2.setName(data[2]);

                if(amenity2.getId() == amenityId) {
                    amenityName = amenity2.getName();
                    break;
                }
            }
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
        }
        return amenityName;
    }
}
