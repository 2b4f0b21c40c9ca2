/*
 * Stand-in for Google Play services location: FusedLocationProviderApi. The served build needs the
 * Google Play services app, which no machine here has. It answers from the device's
 * android.location.LocationManager: the last location is the newest last known location of its
 * providers, and updates come from its enabled providers (GPS only for high accuracy, never the
 * passive one) on the main thread.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);
        android.location.LocationListener updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        listeners.put(listener, updates);
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)
                    || (LocationManager.GPS_PROVIDER.equals(provider) && request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY)) {
                continue;
            }
            manager.requestLocationUpdates(provider, request.interval, 0f, updates, Looper.getMainLooper());
        }
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener updates = listeners.remove(listener);
        if (updates != null) {
            locationManager(client).removeUpdates(updates);
        }
        return new PendingResult<>(new Status(0));
    }
}
