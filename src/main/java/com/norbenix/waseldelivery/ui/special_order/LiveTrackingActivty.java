/*
 * Shows a map and moves the camera to the device's location, taken from Google Play services'
 * fused location provider. onCreate loads the map in the background and, when Play services are
 * available, offers the location settings and builds the API client. onStart connects the client.
 * When it connects, the last known location is used and high-accuracy updates are requested. The
 * first update moves the camera and stops further updates. The camera only moves once onMapReady
 * has set the map; before that a toast is shown instead.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.norbenix.waseldelivery.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class LiveTrackingActivty extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        OnMapReadyCallback {


    private GoogleMap map;
    /**
     * Stays null when Play services are unavailable, because buildApiClient is then never called.
     */
    private GoogleApiClient apiClient;
    /**
     * The map centre from the last camera move.
     */
    private LatLng lastLatLng;
    Context hostContext;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tracking);
        hostContext = this;
        SupportMapFragment mapFragment1 = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getResources().getString(R.string.app_name);
        getSupportActionBar().setTitle(title);

        // The map arrives later in onMapReady, so map may still be null when the first locations
        // come in.
        mapFragment1.getMapAsync(this);

        if (checkPlayServices()) {
            // Play services are available: offer the location settings and connect.
            AlertDialog.Builder alertGPSenabled = new AlertDialog.Builder(hostContext);
            alertGPSenabled.setMessage("Location not enabled!");
            alertGPSenabled.setPositiveButton("Open location settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent callGPSSettingIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                }
            });
            alertGPSenabled.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // The settings dialog is shown every time Play services are found, whether or not
            // location is turned on.
            alertGPSenabled.show();
            // The client is built here but only connects in onStart.
            buildApiClient();
        }
        else {
            Toast.makeText(hostContext,"Location not supported in this device",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Follow the camera target while the map is moved.

        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition position) {
                lastLatLng = position.target;
                // Every camera move removes all markers and shapes from the map.
                map.clear();
                try {
                    Location newLoc=new Location("");
                    newLoc.setLatitude(lastLatLng.latitude);
                    newLoc.setLongitude(lastLatLng.longitude);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
        }

    }

    @Override
    public void onConnected(Bundle bundle) {

        // Without fine or coarse location permission the method returns early, so no location is
        // read and no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (mLastLocation != null) {
            // With no last known location the camera is not moved here; the update requested below
            // moves it later.
            moveCameraTo(mLastLocation);
        } else
        {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        try {
            LocationRequest mLocationRequest=new LocationRequest();
            // Updates are asked for every 10 seconds and accepted as often as every 5, at high
            // accuracy.
            mLocationRequest.setInterval(10 * 1000);
            mLocationRequest.setFastestInterval(5 * 1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    apiClient, mLocationRequest, this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected right away.
        apiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (location != null) {
                moveCameraTo(location);
            }
            // Updates stop after the first callback, so only one fix after each connection moves
            // the camera.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).
                        addApi(LocationServices.API).
                        build();
    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // When Play services are missing apiClient is null; the exception from this call is
            // caught and printed, and the screen keeps running.
            apiClient.connect();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a connected client is disconnected, so a missing or never-connected client is
        // skipped.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }

    }

    // Check if play services is available
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false, and a dialog is shown first when the user
        // can fix the problem.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();

            }
            return false;
        }
        return true;
    }

    private void moveCameraTo(Location lastLocation) {
        // The permission is checked again because setMyLocationEnabled below needs it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if(map!=null) {

            map.getUiSettings().setZoomControlsEnabled(false);
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // Zoom 19 gives a street-level close-up, and a 70 degree tilt gives a slanted view.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(19f).tilt(70).build();

            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
        }
    }
}
