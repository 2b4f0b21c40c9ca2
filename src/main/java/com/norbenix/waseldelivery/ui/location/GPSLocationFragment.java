/*
 * Shows the screen that offers a location either from GPS or by manual search, and hands both
 * choices to the hosting LocationActivity. A GPS tap starts the activity's permission and location
 * flow. A manual tap records layout 1 in the activity intent and adds the manual search screen on
 * top. While the screen is visible, it opens an analytics page view in onResume and closes it in
 * onPause.
 */
package com.norbenix.waseldelivery.ui.location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.network_interface.location.LocationResolver;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

public class GPSLocationFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private TextView gpsButton;
    private TextView manualButton;
    private LocationResolver locationRequest = null;
    private String screenKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is created again, so
        // setupViews and its click wiring run only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gps_location_layout, container, false);
            context = getActivity();
            setupViews(rootView);
        }


        return rootView;
    }

    private void setupViews(View view) {
        gpsButton = (TextView) view.findViewById(R.id.find_gps_loc_button2);
        gpsButton.setOnClickListener(this);
        manualButton = (TextView) view.findViewById(R.id.find_manual_loc_button2);
        manualButton.setOnClickListener(this);

        KeyboardUtils.setupHideKeyboard(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker brandKinesisTracker = WaselApplication.getUpShotTracker();
        if (!brandKinesisTracker.isActivityActive()) {
            brandKinesisTracker.showActivity(context, "LocationSelectionScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        // screenKey is overwritten on every call. Each key needs the matching closeEvent call in
        // onPause() so no page view stays open.
        screenKey = brandKinesisTracker.createPageView("LocationSelectionScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_gps_loc_button2:
                ((LocationActivity) getActivity()).requestLocationPermission();
                break;

            case R.id.find_manual_loc_button2:
                // Storing 1 in the intent keeps the launching intent in step with the screen now
                // shown, matching the value the activity reads in onCreate.
                getActivity().getIntent().putExtra("DisplayLayout", 1);
                ((LocationActivity) getActivity()).addLayoutFragment(1);
                break;
        }
    }
}
