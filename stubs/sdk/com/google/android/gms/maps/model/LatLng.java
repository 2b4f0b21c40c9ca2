/*
 * Stand-in for Google Maps (Play services): LatLng. The served build needs the Google Play services
 * app, which no machine here has.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
