/*
 * Wraps a GoogleApiClient and the fused location provider so a single listener receives location
 * fixes and connection events. The constructor only builds the client; startLocationUpdates
 * connects it, and onConnected then requests updates, if location permission is held, before
 * telling the listener. Every provider callback is passed straight to the listener.
 * stopLocationUpdates removes the updates and disconnects, so a later start reconnects from
 * scratch.
 */
package com.norbenix.waseldelivery.utils.GpsLocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class GpsLocationManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private final Context context;
    private GpsLocationListener listener;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient; // Google API client object

    /**
     * Constructor for GpsLocationManager
     **/
    public GpsLocationManager(Context context, GpsLocationListener listener) {
        this.context = context;
        this.listener = listener;
        // The client is built but not connected; connection starts in startLocationUpdates.
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
    }

    /**
     * Check whether apiClient is connected or connecting
     **/
    public boolean isConnected() {
        // A client that is still connecting also counts as connected here.
        return apiClient.isConnected() || apiClient.isConnecting();
    }

    /**
     * Create location request for api client object
     **/
    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Interval and fastest interval are both 5000 ms, so fixes are wanted about every 5
        // seconds and never accepted faster.
        locationRequest.setInterval(5000L);
        locationRequest.setPriority(100);
        locationRequest.setFastestInterval(5000L);
    }

    /**
     * Method to start location updates
     **/
    public void startLocationUpdates() {
        // A connect already in progress will still reach onConnected, which requests updates, so
        // nothing more is needed.
        if (apiClient.isConnecting()) {
            return;
        }
        // Disconnecting first forces a fresh onConnected, which registers updates again.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        apiClient.connect();
        // Creating the request after connect() works because connection is asynchronous and the
        // request is read only in onConnected.
        createLocationRequest();
    }

    /**
     * Method to stop location updates
     **/
    public void stopLocationUpdates() {
        if (apiClient.isConnected()) {
            removeLocationUpdates();
        }
    }

    /**
     * Request for location updates
     **/
    private void requestLocationUpdates() {
        if (isConnected()) {
            // With neither fine nor coarse permission it returns silently, yet onConnected still
            // notifies the listener.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * Remove location updates
     **/
    private void removeLocationUpdates() {
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }

    /**
     * Get Last Known location
     **/
    public Location getLastLocation() {
        // Returns null without either location permission; the provider may also return null when
        // no location is known.
        if (
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return null;
        } else {
            return LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested before the listener is told the client connected.
        requestLocationUpdates();
        listener.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        listener.onConnectionSuspended(i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        listener.onConnectionFailed(connectionResult);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.onLocationChanged(location);
    }

}
