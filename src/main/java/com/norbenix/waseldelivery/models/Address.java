package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A saved delivery address (also an outlet's address). addressType is "HOME", "OFFICE" or the
 * user's own name for it; castOff marks the user's default address. id is the server's and stays
 * with the address when it is sent back.
 */
public class Address implements Serializable {

    private String id;
    private String addressType;
    private String doorNumber;
    private String landmark;
    private String location;
    private String country;
    private double latitude;
    private double longitude;
    private boolean castOff;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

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

    public boolean isCastOff() {
        return castOff;
    }

    /**
     * Door number, landmark and location in one line, empty parts left out: "Flat 2, Near the
     * mosque, Juffair".
     */
    public String getCompleteAddress() {
        StringBuilder complete = new StringBuilder();
        for (String part : new String[]{doorNumber, landmark, location}) {
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                if (complete.length() > 0) {
                    complete.append(", ");
                }
                complete.append(part.trim());
            }
        }
        return complete.toString();
    }
}
