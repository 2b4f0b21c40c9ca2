/*
 * Lets the user pick a delivery location on a Google map whose camera is held inside a fixed box,
 * by dragging the map, typing a search or taking a GPS fix, and then passes the chosen
 * UserLocation on. Typed text is debounced and sent to PlaceSearcher; its results fill
 * LocationSearchAdapter, and a tapped suggestion is resolved by place id through LocationResolver.
 * When the camera settles after a drag, the centre is resolved by coordinates; both lookups
 * publish to locationResultSubject, which feeds showLocation. The flag isUpdatingFromText and the
 * field lastSearchText stop search-driven camera moves and text set by code from starting another
 * lookup.
 */
package com.norbenix.waseldelivery.ui.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.PermissionConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.databinding.ProfileBinding;
import com.norbenix.waseldelivery.models.LocationSearchResult;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.location.LocationResolver;
import com.norbenix.waseldelivery.network_interface.location.PlaceSearcher;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationListener;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationManager;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;
import com.norbenix.waseldelivery.viewlisteners.OnItemClickListener;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own GPS callback, suggestion-click listener and map-ready callback, so the
 * GPS client, the adapter and the map fragment all call back into this one instance.
 */
public class AddAddressActivity extends FragmentActivity implements GpsLocationListener,
        OnItemClickListener, OnMapReadyCallback {

    private final int defaultMode = 1;
    private static String MAP_LOCATION_TAG = "MAP LOCATION";
    private ProfileBinding binding;
    private String fromScreen;
    private GpsLocationManager gpsClient;
    private GoogleMap googleMap = null;
    private LatLng selectedLatLng = null;
    private UserLocation userLocation = null;
    /**
     * Carries either a resolved UserLocation or an error String from LocationResolver; the
     * subscriber set up in initViews dispatches on the runtime type and ignores anything else.
     */
    private rx.subjects.PublishSubject<Object> locationResultSubject = rx.subjects
            .PublishSubject.create();
    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private ProgressOverlay progressHelper;
    private String lastSearchText = "";

    private PlaceSearcher searchService = null;
    private LocationResolver locationRequester;
    private LocationSearchAdapter addressAdapter;
    /**
     * Same pattern for PlaceSearcher: a SearchResults object refreshes the suggestion list, and a
     * String is shown as an error.
     */
    private rx.subjects.PublishSubject<Object> searchSubject = rx.subjects
            .PublishSubject.create();

    /**
     * Set by searchAddress and consumed by the next camera idle, so the settle after a
     * search-driven move keeps the searched text instead of resolving the map centre; showLocation
     * also reads it to show lastSearchText.
     */
    private boolean isUpdatingFromText = false;
    /**
     * Timestamps from the camera listeners; showLocation only animates when lastIdleTime >=
     * lastCameraMoveTime, meaning no user-started move is still in progress.
     */
    long lastCameraMoveTime =0,lastIdleTime=0;
    private String screenName;
    /**
     * Camera targets are clamped to this box, and starting or GPS positions outside it are
     * replaced or refused. The default point (26.0667, 50.5577) lies inside it: latitude 25.790989
     * to 26.367031, longitude 50.327298 to 50.750829.
     */
    private LatLngBounds bahrainBounds = new LatLngBounds(
            new LatLng(25.790989, 50.327298),
            new LatLng(26.367031, 50.750829));
    private double defaultLatitude = 26.0667, defaultLongitude = 50.5577;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_address);
        initViews();
    }

    private void initViews() {
        // A location passed by the caller, such as SaveAddressActivity's edit button, is edited in
        // place; otherwise the screen starts from the stored current location.
        if(getIntent().hasExtra("address")) {
            userLocation = (UserLocation) getIntent().getSerializableExtra("address");
        } else {
            userLocation = new UserLocation();

            userLocation.setLatitude(LocationPreferences.getCurrentLat());
            userLocation.setLongitude(LocationPreferences.getCurrentLng());
            // the stored name ends with two trailing characters that are cut off here
            StringBuffer locDesc = new StringBuffer(LocationPreferences.getCurrentLocName());
            locDesc.replace(locDesc.length() - 2, locDesc.length(), "");
            userLocation.setLocDescription(locDesc.toString());
        }

        LatLng location = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        // Example: a position of (24.5, 50.5) is south of the box, so both coordinates fall back
        // to the defaults while the description is kept.
        if (!bahrainBounds.contains(location)){
            userLocation.setLatitude(defaultLatitude);
            userLocation.setLongitude(defaultLongitude);
        }

        fromScreen = getIntent().getStringExtra("from");
        binding.setVariable(89, fromScreen);
        binding.backButton.getDrawable().setAutoMirrored(true);
        progressHelper = new ProgressOverlay(this, binding.headerLayout);
        compositeSubscription = new rx.subscriptions.CompositeSubscription();

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        addressAdapter = new LocationSearchAdapter(this);
        addressAdapter.setItemClickListener(this);
        binding.listView.setLayoutManager(llManager);
        binding.listView.setAdapter(addressAdapter);
        // Search results refresh the suggestion list; a String is shown as a toast and hides the
        // progress overlay.
        searchSubject.subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PlaceSearcher.SearchResults) {
                    onSearchResults((PlaceSearcher.SearchResults) o);
                } else if (o instanceof String) {
                    showError((String) o);
                }
            }
        });
        searchService = new PlaceSearcher(searchSubject);
        // Started once here; onDestroy quits it and drops the reference.
        searchService.start();

        // The map is requested only after progressContainer has been laid out and a further 1000
        // ms delay. Until onMapReady runs, googleMap stays null, and toggleMapType and
        // onLocationChanged skip their map work.
        new PreDrawHelper().waitForLayout(binding.progressContainer, new PreDrawHelper.LayoutCallback() {
            @Override
            public void onLayoutReady() {
                Handler h = new Handler();
                h.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        MapFragment mapFragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.map));
                        if (mapFragment != null) {
                            mapFragment.getMapAsync(AddAddressActivity.this);
                        }
                    }
                }, 1000);
            }
        });

        locationResultSubject.subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof UserLocation) {
                    onUserLocationResult((UserLocation) o);
                } else if (o instanceof String) {
                    showError((String) o);
                }
            }
        });

        binding.setClickListener(clickListener);

        // The keyboard's search action searches at once, bypassing the 500 ms debounce set up in
        // bindSearchInput.
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress(binding.searchInput.getText().toString());
                    return true;
                }

                return false;
            }
        });
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
        ((GradientDrawable) binding.clearIcon.getBackground()).setColor(getResources().getColor(android.R.color.white));
    }


    // This callback is triggered when the map is ready to be used.
    @Override
    public void onMapReady(GoogleMap map) {
        // Clears the previous map instance before the reference is replaced.
        if (googleMap != null) {
            googleMap.clear();
        }

        googleMap = map;
        // The camera target is clamped to the box and the zoom is kept at 9 or above.
        googleMap.setLatLngBoundsForCameraTarget(bahrainBounds);
        googleMap.setMinZoomPreference(9f);
        googleMap.setMaxZoomPreference(100);

        // The initial camera goes to the location prepared in initViews at zoom 14.
        showLocation(userLocation, 14f);

        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                lastCameraMoveTime = Calendar.getInstance().getTimeInMillis();
            }
        });

        // On each settle the map centre becomes the selected point. After a drag, the old address
        // details are cleared and a lookup by coordinates starts; its result arrives on
        // locationResultSubject and updates the search text through showLocation.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                lastIdleTime = Calendar.getInstance().getTimeInMillis();
                if(googleMap!=null)
                googleMap.clear();
                selectedLatLng = googleMap.getCameraPosition().target;
                try {
                    // a camera move caused by a typed search only updates the coordinates
                    if (isUpdatingFromText) {
                        userLocation.setLatitude(selectedLatLng.latitude);
                        userLocation.setLongitude(selectedLatLng.longitude);
                        isUpdatingFromText = false;
                        return;
                    }

                    userLocation.clear();
                    userLocation.setLatitude(selectedLatLng.latitude);
                    userLocation.setLongitude(selectedLatLng.longitude);

                    // The resolver is created lazily and shared with fetchPlaceDetails, so
                    // whichever path runs first creates and starts it.
                    if (locationRequester == null) {
                        locationRequester = new LocationResolver(locationResultSubject);
                        locationRequester.start();
                    }

                    locationRequester.requestByLatLng(userLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
        }


    }

    /**
     * When the GPS provider is on, any previous client is stopped before a new one starts, so only
     * one delivers fixes. When GPS is off, doNavigateToSettings chooses between opening the system
     * location settings (request 201) and just hiding the overlay; onActivityResult calls back
     * with false, so a user who leaves GPS off is not sent to settings again.
     */
    public void requestCurrentLocation(boolean doNavigateToSettings) {
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm != null ? lm.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
        if(gpsEnabled){
            progressHelper.show();
            if (gpsClient != null) {
                gpsClient.stopLocationUpdates();
            }
            gpsClient = new GpsLocationManager(this, this );
            gpsClient.startLocationUpdates();
        } else if(doNavigateToSettings){
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 201);
        } else {
            progressHelper.hide();
        }
    }

    /**
     * Routes clicks by view id. clearIcon is the current-location action: with neither fine nor
     * coarse location permission it asks for fine location, otherwise it starts a GPS fetch that
     * may open settings.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == binding.backButton.getId()) {
                finish();
            } else if (v.getId() == binding.searchIcon.getId()) {
                clearSearchField();
            } else if (v.getId() == binding.titleText.getId()) {
                confirmAddress();
            } else if (v.getId() == binding.clearIcon.getId()) {
                if (ActivityCompat.checkSelfPermission(AddAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(AddAddressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                    String[] needs = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    for (String need : needs) {
                        ActivityCompat.shouldShowRequestPermissionRationale(AddAddressActivity.this, need);
                    }

                    ActivityCompat.requestPermissions(AddAddressActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PermissionConstants.REQUEST_LOCATION_PERMISSION);
                } else {
                    requestCurrentLocation(true);
                }
            } else if (v.getId() == binding.moreIcon.getId()) {
                toggleMapType();
            }
        }
    };

    /**
     * Empties both the field and the list. Resetting lastSearchText means retyping the previous
     * query starts a search again instead of matching the old text.
     */
    private void clearSearchField() {
        lastSearchText = "";
        binding.searchInput.setText("");
        addressAdapter.clearResults();
    }


    /**
     * Requires a description and nonzero coordinates; showLocation blanks the description for
     * results outside Bahrain, so such a pick is rejected here. Special orders return the location
     * to the caller with RESULT_OK; every other caller goes on to SaveAddressActivity, and this
     * screen finishes either way.
     */
    private void confirmAddress() {
        if (TextUtils.isEmpty(userLocation.getLocDescription())
                || userLocation.getLatitude() == 0
                || userLocation.getLongitude() == 0) {
            ToastUtils.showShortToast(getString(R.string.empty_address));
            return;
        }

        if("specialOrder".equalsIgnoreCase(fromScreen)) {
            Intent intent = new Intent();
            intent.putExtra("address", userLocation);
            intent.putExtra("from",fromScreen);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), SaveAddressActivity.class);
        intent.putExtra("address", userLocation);
        intent.putExtra("from", fromScreen);
        startActivity(intent);
        finish();
    }

    /**
     * Makes location the current selection, recentres the map and updates the search text. The
     * camera animates only if both latitude and longitude differ from its target and no drag is in
     * progress; e.g. with the camera at (26.2, 50.6) and a result at (26.2, 50.58), it stays put
     * because the latitudes match. A null country also counts as outside Bahrain.
     */
    private void showLocation(UserLocation location, float zoom) {
        if (!"Bahrain".equalsIgnoreCase(location.getCountry())) {
            location.setLocDescription("");
        }

        userLocation = location;
        LatLng loc = googleMap.getCameraPosition().target;

        if (loc.latitude != userLocation.getLatitude()
                && loc.longitude != userLocation.getLongitude() && lastIdleTime>=lastCameraMoveTime) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                   new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), zoom));
        }

        String fullAddress = "";
        // After a typed search the field keeps the query or chosen suggestion text, and that text
        // also becomes the stored description.
        if(isUpdatingFromText) {
            fullAddress = lastSearchText;

            userLocation.setLocDescription(lastSearchText);
        } else {
            fullAddress = location.getLocDescription();
        }
        // lastSearchText is set before setText, so the debounced change event finds matching text
        // in onSearchTextChanged and does not search again.
        if (!fullAddress.equalsIgnoreCase(lastSearchText)) {
            lastSearchText = fullAddress;
            binding.searchInput.setText(lastSearchText);
            binding.searchInput.setSelection(binding.searchInput.getText().length());

        }
    }

    /**
     * Resolves a suggestion's place id to full details. The UserLocation arrives on
     * locationResultSubject, and the overlay stays up until onUserLocationResult or showError
     * hides it.
     */
    public void fetchPlaceDetails(String place_id) {
        if (locationRequester == null) {
            locationRequester = new LocationResolver(locationResultSubject);
            locationRequester.start();
        }

        locationRequester.requestByPlaceId(place_id);
        progressHelper.show();
    }

    protected void toggleMapType() {
        if (googleMap != null) {
            // The icon is set to the drawable for the type not shown now, and the map switches
            // between normal and satellite.
            if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                binding.moreIcon.setImageResource(R.drawable.map_normal);
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                binding.moreIcon.setImageResource(R.drawable.map_satellite);
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }

    /**
     * Results without a description are dropped, but the overlay is hidden either way. The current
     * zoom is kept.
     */
    public void onUserLocationResult(final UserLocation result) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (result != null && result.getLocDescription() != null) {
                    showLocation(result, googleMap.getCameraPosition().zoom);
                }
                progressHelper.hide();
            }
        });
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

    /**
     * The item list is read on the calling thread and applied on the UI thread; an empty list
     * clears the old suggestions.
     */
    public void onSearchResults(PlaceSearcher.SearchResults resp) {
        final ArrayList<LocationSearchResult> items = resp.items;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressHelper.hide();
                if (items.size() > 0) {
                    addressAdapter.replaceResults(items);
                } else {
                    addressAdapter.clearResults();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        bindSearchInput();
    }

    @Override
    public void onResume(){
        super.onResume();

        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        if("specialOrder".equalsIgnoreCase(fromScreen)) {
            if(!upShotTracker.isActivityActive()) {
                upShotTracker.showActivity(this, "PickupLocationScreen",  BKActivityTypes.ACTIVITY_ANY, null);
            }
            upShotTracker.createPageView("PickupLocationScreen");
        } else {
            // Only this branch stores screenName, the value onPause passes to closeEvent.
            screenName = upShotTracker.createPageView("AddAddressScreen");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        upShotTracker.closeEvent(screenName);
    }

    private void bindSearchInput() {
        rx.Subscriber subscriber = new rx.Subscriber() {

            @Override
            public void onNext(Object event) {
                onTextChanged((CharSequence) event);
            }

            @Override
            public void onCompleted() {
                AppLog.warning("TextViewAfterTextChangeEvent = onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                AppLog.warning("TextViewAfterTextChangeEvent = "
                        + e.getMessage());
            }

            private void onTextChanged(CharSequence s) {
                binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.location_small, 0, s.length() > 0 ? R.drawable.close : 0,0);

                onSearchTextChanged(s);
            }

        };

        // Text changes are debounced and delivered on the main thread: typing five letters with
        // gaps under 500 ms gives one event, 500 ms after the last key. The trailing close icon
        // shows only while the field is non-empty.
        rx.Subscription searchSubscription = com.jakewharton.rxbinding.widget.RxTextView
                .textChanges(binding.searchInput)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(searchSubscription);
    }

    /**
     * One character or more starts a search unless the text equals lastSearchText, ignoring case,
     * which is how text set by showLocation or onItemClick avoids a loop. An empty field clears
     * the list.
     */
    private void onSearchTextChanged(CharSequence s) {
        int min_char = 1;
        if (s.length() >= min_char) {
            if (lastSearchText.equalsIgnoreCase(s.toString())) {
                return;
            }
            searchAddress(s.toString());
        }else{
            addressAdapter.clearResults();
        }
    }

    /**
     * Marks the next camera settle as search-driven before the request goes out.
     */
    private void searchAddress(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        progressHelper.show();
        isUpdatingFromText = true;
        searchService.search(query);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only the location is saved. onRestoreInstanceState runs after onCreate and replaces the
        // location that initViews built; onMapReady, which is requested after layout and a
        // one-second delay, then reads the restored value.
        state.putSerializable("loc", userLocation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state != null) {
            userLocation = (UserLocation) state.getSerializable("loc");
        }
    }

    @Override
    public void onDestroy(){
        // Quits both lookup workers, then clears the text subscription, stops GPS updates and
        // clears the map before the superclass call.
        if (locationRequester != null) {
            locationRequester.quit();
            locationRequester = null;
        }

        if(searchService != null) {
            searchService.quit();
            searchService = null;
        }

        compositeSubscription.clear();
        if (gpsClient != null) {
            gpsClient.stopLocationUpdates();
        }
        if (googleMap != null) {
            googleMap.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only rows whose view carries a tag count as suggestions. lastSearchText is set before
        // setText so the change event does not search again; the list is then cleared and focus
        // leaves the field.
        if(view.getTag() != null) {
            LocationSearchResult sugg = addressAdapter.getResult(position);
            fetchPlaceDetails(sugg.getPlace_id());

            lastSearchText = sugg.getDescription();

            binding.searchInput.setText(lastSearchText);
            binding.searchInput.setSelection(binding.searchInput.getText().length());
            binding.searchInput.clearFocus();
            addressAdapter.clearResults();
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        // One fix is enough: updates stop after the first callback. Fixes outside the box are
        // refused with a toast in moveCameraToLocation.
        if (googleMap != null && loc != null) {
            moveCameraToLocation(loc);
        }
        gpsClient.stopLocationUpdates();
        progressHelper.hide();
    }

    /**
     * Keeps the current zoom; once the animation settles, the camera idle handler resolves the new
     * centre.
     */
    private void moveCameraToLocation(Location loc){
        LatLng location = new LatLng(loc.getLatitude(), loc.getLongitude());
        if (!bahrainBounds.contains(location)) {
            ToastUtils.showShortToast(getString(R.string.map_out_of_bahrain_msg));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, googleMap.getCameraPosition().zoom));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A last known location is used at once and updates stop; without one, updates keep
        // running until onLocationChanged.
        Location loc = gpsClient.getLastLocation();
        if(loc != null){
            gpsClient.stopLocationUpdates();
            if (googleMap != null) {
                moveCameraToLocation(loc);
            }
        }
        progressHelper.hide();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from location settings retries the GPS fetch once, without sending the user
        // to settings again.
        if(requestCode == 201){
            requestCurrentLocation(false);
        }
    }
}
