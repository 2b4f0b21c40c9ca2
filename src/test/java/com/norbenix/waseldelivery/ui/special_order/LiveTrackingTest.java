/*
 * Places an order for a fresh user and opens its details from the Orders tab. It then gives the
 * app location permission and a last-known GPS fix, opens live tracking, and checks that the map
 * camera is centred on that fix.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live tracking map, opened from the "Live tracking" header of an order's details. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTrackingTest {

    @Test
    public void theLiveTrackingMapShowsWhereTheDeviceIs() throws Exception {
        Server.User user = Server.User.create();
        user.placeNormal();
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        Activity details = AppStart.clickText(history, "Manama Grill House");

        // the device is at Bab Al Bahrain, and the app may read its location
        AppStart.grantLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.2361);
        here.setLongitude(50.5757);
        here.setTime(System.currentTimeMillis());
        // The permission and the fix are both in place before the tracking screen is opened.
        shadowOf(AppStart.locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity tracking = AppStart.clickText(details, "Live tracking");
        assertEquals(LiveTrackingActivty.class, tracking.getClass());
        // A one-element array holds the map because the callback lambda can only assign through an
        // effectively final variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) tracking).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        // The map callback may arrive later, so the looper is settled before map[0] is read.
        AppStart.settle();
        // The camera target has to match the fix to within 0.00001 degrees.
        assertEquals(26.2361, map[0].getCameraPosition().target.latitude, 0.00001);
        assertEquals(50.5757, map[0].getCameraPosition().target.longitude, 0.00001);
    }
}
