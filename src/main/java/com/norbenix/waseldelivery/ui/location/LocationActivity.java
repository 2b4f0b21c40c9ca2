/*
 * Lets the user pick a delivery location, either from a GPS fix or from a place chosen on the
 * manual search screen, and turns it into a saved address. Both paths feed a LocationResolver,
 * which publishes its answer into the shared subject: a UserLocation goes to saveLocation and a
 * String goes to showError. A resolved address is stored in the search history and the
 * preferences. It is then either returned to the caller with RESULT_OK or, when no current
 * location existed yet, used to start MainActivity in a fresh task. displayLayout tracks which
 * screen is shown (1 is manual, anything else is GPS) and labels the analytics event.
 */
package com.norbenix.waseldelivery.ui.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbenix.waseldelivery.constants.PermissionConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.location.LocationResolver;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationListener;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationManager;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.gms.common.ConnectionResult;

public class LocationActivity extends AppCompatActivity implements GpsLocationListener {


    public ProgressOverlay progressHelper;
    private GpsLocationManager gpsLocation;
    private LocationResolver locationFetcher = null;
    private int displayLayout;
    private RelativeLayout mainLayout;

    /**
     * Carries results from the resolver: a UserLocation on success or a String error message.
     */
    rx.subjects.PublishSubject<Object> subject = rx.subjects.PublishSubject.create();
    /**
     * Holds at most one subscription to subject at a time; see subscribeToLocationUpdates.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1, the manual screen. With no intent the field stays 0,
            // which shows the GPS screen.
            displayLayout = intent.getIntExtra("DisplayLayout", 1);
        }
        setContentView(R.layout.location_lyt);


        WaselApplication.getUpShotTracker().sendNotificationStatus(NotificationManagerCompat.from(this).areNotificationsEnabled());
        initViews();
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        progressHelper = new ProgressOverlay(this, mainLayout);
        // The first screen goes through addFragment, so it is entry one on the back stack and Back
        // from it finishes the activity.
        addLayoutFragment(displayLayout);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    // 1 shows the manual search screen, any other value the GPS screen
    public void replaceLayoutFragment(int layout) {
        Fragment fragment;
        if (layout == 1) {
            fragment = new ManualLocationFragment();
        } else {
            fragment = new GPSLocationFragment();
        }
        // Unlike addLayoutFragment, the swap is not put on the back stack and is executed at once,
        // so the back stack count does not change.
        replaceFragment(fragment);
        displayLayout = layout;
    }

    public void addLayoutFragment(int layout) {
        Fragment fragment;
        if (layout == 1) {
            fragment = new ManualLocationFragment();
        } else {
            fragment = new GPSLocationFragment();
        }
        addFragment(fragment);
        displayLayout = layout;
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(R.id.location_frame, fragment);
        // Each added screen becomes a back stack entry named after its class. onBackPressed
        // finishes the activity once the count is one or less.
        ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.location_frame, fragment);
        ft.commit();
        getSupportFragmentManager().executePendingTransactions();
    }


    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is used: the location is sent for resolving and updates stop right
        // after.
        sendLocation(location);
        gpsLocation.stopLocationUpdates();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A cached last location, when present, is used straight away; otherwise the result waits
        // for onLocationChanged.
        Location location = gpsLocation.getLastLocation();
        if (location != null) {
            gpsLocation.stopLocationUpdates();
            sendLocation(location);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        progressHelper.hide();
        ToastUtils.showShortToast(getResources().getString(R.string.loc_fetch_failed));
    }

    @Override
    public void onConnectionSuspended(int cause) {
        progressHelper.hide();
        ToastUtils.showShortToast(getResources().getString(R.string.suspended_conn));
    }

    public void requestLocation(boolean showSettings) {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS must be enabled for updates to start. Otherwise the settings screen opens, or, when
        // showSettings is false, the progress overlay is hidden.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            subscribeToLocationUpdates();
            progressHelper.show();
            // Any previous manager is stopped before a new one replaces it, so this method never
            // leaves two update streams running.
            if (gpsLocation != null) {
                gpsLocation.stopLocationUpdates();
            }
            gpsLocation = new GpsLocationManager(this, this);
            gpsLocation.startLocationUpdates();
        } else {
            if (showSettings) {
                // showing location settings
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 201 comes back through onActivityResult, which retries with
                // showSettings false. If GPS is still disabled, the progress is hidden instead of
                // settings reopening in a loop.
                startActivityForResult(settingsIntent, 201);
            } else {
                progressHelper.hide();
            }
        }

    }

    private void subscribeToLocationUpdates() {
        // Clearing first keeps a single subscriber on subject. This runs on every request, so
        // without it each result would reach saveLocation once per earlier request.
        subscriptions.clear();

        rx.Subscription subscription = subject.subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object respObj) {

                if (respObj instanceof UserLocation) {
                    saveLocation((UserLocation) respObj);
                } else if (respObj instanceof String) {
                    showError((String) respObj);
                }
            }
        });
        subscriptions.add(subscription);
    }

    public void requestLocationPermission() {
        // Permission is requested only when neither fine nor coarse location is granted; coarse
        // alone is enough to go on to requestLocation.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PermissionConstants.REQUEST_LOCATION_PERMISSION);
            return;
        }
        requestLocation(true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionConstants.REQUEST_LOCATION_PERMISSION) {
            // Only the first result is checked, which belongs to fine location, the sole
            // permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation(true);
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.allow_loc));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {
            requestLocation(false);
        }
    }

    private void sendLocation(Location location) {

        subscribeToLocationUpdates();
        if (locationFetcher == null) {
            // The resolver is created and started once, then reused by later requests until
            // onDestroy quits it.
            locationFetcher = new LocationResolver(subject);
            locationFetcher.start();
        }

        UserLocation searchLocation = new UserLocation();
        searchLocation.setLatitude(location.getLatitude());
        searchLocation.setLongitude(location.getLongitude());
        // Only this GPS path sets the current-location flag; requestPlaceDetails does not.
        searchLocation.setCurrentLoc(true);

        locationFetcher.requestByLatLng(searchLocation);
    }

    public void requestPlaceDetails(String placeId) {
        subscribeToLocationUpdates();
        if (locationFetcher == null) {
            locationFetcher = new LocationResolver(subject);
            locationFetcher.start();
        }

        locationFetcher.requestByPlaceId(placeId);

        // The overlay is hidden again when saveLocation or showError runs.
        progressHelper.show();
    }

    public void saveLocation(final UserLocation location) {
        // The work is posted to the UI thread, whichever thread emitted into the subject.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // An address counts only if it is non-null and not blank after trimming. For
                // example, "  " takes the else branch and cancels.
                if (location != null && location.getFormattedAddress() != null && !TextUtils.isEmpty(location.getFormattedAddress()) && !TextUtils.isEmpty(location.getFormattedAddress().trim())) {
                    if (displayLayout == 1) {
                        WaselApplication.getUpShotTracker().sendLocation("Manual", location);
                    } else {
                        WaselApplication.getUpShotTracker().sendLocation("GPS", location);
                    }

                    // saving search result in db
                    LocationSearchDatabase searchDb = new LocationSearchDatabase(WaselApplication.getInstance());
                    searchDb.saveLocation(location);

                    // With a location already stored, the result goes back to the caller. On the
                    // first pick, the location is saved and MainActivity is started in a new task
                    // with older activities cleared.
                    if (LocationPreferences.hasCurrentLocation()) {
                        finishWithLocation(location);
                    } else {
                        Intent main = new Intent(LocationActivity.this, MainActivity.class);
                        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        LocationPreferences.saveLocation(location);
                        startActivity(main);
                        LocationActivity.this.finish();
                    }
                } else {
                    // The analytics event is still sent in this branch, with a location that may
                    // be null or lack an address.
                    setResult(RESULT_CANCELED, null);
                    if (displayLayout == 1) {
                        WaselApplication.getUpShotTracker().sendLocation("Manual", location);
                    } else {
                        WaselApplication.getUpShotTracker().sendLocation("GPS", location);
                    }
                }

                // Runs on both branches, ending the progress shown by requestLocation or
                // requestPlaceDetails.
                progressHelper.hide();
            }
        });
    }

    public void finishWithLocation(UserLocation location) {
        // The location is stored before finishing, so the preferences hold it once the caller
        // resumes.
        LocationPreferences.saveLocation(location);

        Intent output = new Intent(this, MainActivity.class);
        // The caller receives the address text and coordinates under the keys location, lat and
        // lng.
        output.putExtra("location", location.getFormattedAddress());
        output.putExtra("lat", location.getLatitude());
        output.putExtra("lng", location.getLongitude());
        setResult(RESULT_OK, output);
        finish();
    }

    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(message);
                progressHelper.hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity when the back stack holds one entry or less; otherwise the
        // default handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the subject listener, the GPS updates and the resolver started during this
        // activity's life.
        subscriptions.clear();
        if (gpsLocation != null) {
            gpsLocation.stopLocationUpdates();
        }
        if (locationFetcher != null) {
            locationFetcher.quit();
        }
    }
}
