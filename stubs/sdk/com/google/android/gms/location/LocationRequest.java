/*
 * Stand-in for Google Play services location: LocationRequest. The served build needs the Google
 * Play services app, which no machine here has. The interval becomes the minimum time between
 * updates asked of android.location.LocationManager; high accuracy also asks the GPS provider.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * LocationManager has no fastest rate; updates come at the interval.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
