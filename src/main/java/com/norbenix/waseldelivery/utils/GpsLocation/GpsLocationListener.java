package com.norbenix.waseldelivery.utils.GpsLocation;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the callbacks GpsLocationManager forwards. onConnected arrives after location updates
 * have been requested.
 */
public interface GpsLocationListener {

    /**
     * Returns location changes of user
     **/
    void onLocationChanged(Location location);

    /**
     * Returns bundle data
     **/
    void onConnected(Bundle bundle);

    /**
     * Returns connection result after connection failed
     **/
    void onConnectionFailed(ConnectionResult connectionResult);

    /**
     * Returns result after location connection suspended
     **/
    void onConnectionSuspended(int i);
}
