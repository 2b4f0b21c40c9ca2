package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A place picked on the map, found by search or read from GPS: its coordinates and the address
 * parts the geocoder gives, from the most precise (subLocality3, a point of interest) to the
 * country. locDescription is the geocoder's full address line. currentLoc marks a GPS location.
 */
public class UserLocation extends BaseObservable implements Serializable {

    private double latitude;
    private double longitude;
    private String subLocality1;
    private String subLocality2;
    private String subLocality3;
    private String city;
    private String state;
    private String country;
    private String locDescription;
    private String formattedAddress;
    private boolean currentLoc;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSubLocality1() {
        return subLocality1;
    }

    public void setSubLocality1(String subLocality1) {
        this.subLocality1 = subLocality1;
    }

    public String getSubLocality2() {
        return subLocality2;
    }

    public void setSubLocality2(String subLocality2) {
        this.subLocality2 = subLocality2;
    }

    public String getSubLocality3() {
        return subLocality3;
    }

    public void setSubLocality3(String subLocality3) {
        this.subLocality3 = subLocality3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Null when the geocoder found nothing at this place.
     */
    public String getLocDescription() {
        return locDescription;
    }

    public void setLocDescription(String locDescription) {
        this.locDescription = locDescription;
    }

    /**
     * The name shown as the current location, e.g. "Juffair \u25BC": the location name followed by
     * " \u25BC", like the "Location \u25BC" placeholder; callers cut those two characters off again.
     */
    public String getFormattedAddress() {
        if (formattedAddress != null) {
            return formattedAddress;
        }
        String name = getLocationName();
        return TextUtils.isEmpty(name) ? null : name + " \u25BC";
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
        notifyPropertyChanged(59);
    }

    public boolean isCurrentLoc() {
        return currentLoc;
    }

    public void setCurrentLoc(boolean currentLoc) {
        this.currentLoc = currentLoc;
    }

    /**
     * The most precise address part known, e.g. "Seef Mall".
     */
    public String getLocationName() {
        for (String part : getParts()) {
            if (!TextUtils.isEmpty(part)) {
                return part;
            }
        }
        return "";
    }

    /**
     * The address parts after the location name, e.g. "Seef, Manama, Bahrain".
     */
    public String getLocationArea() {
        return join(true);
    }

    /**
     * Every address part, e.g. "Seef Mall, Seef, Manama, Bahrain".
     */
    public String getCompleteAddress() {
        return join(false);
    }

    /**
     * Drops the address parts, keeping the coordinates, before the place is looked up again.
     */
    public void clear() {
        subLocality1 = null;
        subLocality2 = null;
        subLocality3 = null;
        city = null;
        state = null;
        country = null;
        locDescription = null;
        formattedAddress = null;
    }

    /**
     * A new address at this place; its location line is the description.
     */
    public Address convertToAddress() {
        Address address = new Address();
        address.setLocation(getLocDescription());
        address.setCountry(country);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    private String[] getParts() {
        return new String[]{subLocality3, subLocality2, subLocality1, city, state, country};
    }

    private String join(boolean skipName) {
        StringBuilder joined = new StringBuilder();
        boolean skip = skipName;
        for (String part : getParts()) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (skip) {
                skip = false;
                continue;
            }
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(part);
        }
        return joined.toString();
    }
}
