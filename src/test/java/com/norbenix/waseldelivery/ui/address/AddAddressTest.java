package com.norbenix.waseldelivery.ui.address;

import android.Manifest;
import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.location.LocationActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.home;
import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.manageAddresses;
import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.map;
import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.saveDetails;
import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.serverAddresses;
import static com.norbenix.waseldelivery.ui.address.ManageAddressTest.text;
import static com.norbenix.waseldelivery.ui.location.LocationActivityTest.awaitText;
import static com.norbenix.waseldelivery.ui.location.LocationActivityTest.fix;
import static com.norbenix.waseldelivery.ui.location.LocationActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen that pins an address: camera moves, place search and "my location", then the details screen
 * (from the profile), or straight back with the place (order-anything's pick-up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAddressTest {

    @Before
    @After
    public void freshInstall() throws Exception {
        new LocationActivityTest().freshInstall();
    }

    static void moveMap(Activity activity, double lat, double lng) throws Exception {
        GoogleMap map = map(activity);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), map.getCameraPosition().zoom));
        AppStart.settle();
    }

    static void assertCamera(Activity activity, double lat, double lng) {
        LatLng target = map(activity).getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-9);
        assertEquals(lng, target.longitude, 1e-9);
    }

    @Test
    public void pinFollowsSearchMyLocationAndDragThenSavesToTheUser() throws Exception {
        String mobile = ManageAddressTest.newUser();
        Activity add = AppStart.clickText(manageAddresses(home(mobile)), "+ Add new address");
        assertTrue(AppStart.visibleTexts(add).contains("Delivery address"));
        awaitText(add, "Seef Mall, Seef, Manama, Bahrain");

        LocationActivityTest.type(add, "riffa");
        awaitText(add, "Riffa Fort, East Riffa, Riffa, Bahrain");
        AppStart.clickText(add, "Riffa Fort, East Riffa, Riffa, Bahrain");
        AppStart.settle();
        assertCamera(add, 26.1197, 50.5653);

        fix(26.1736, 50.5478);
        add.findViewById(R.id.imageMarker).performClick();
        awaitText(add, "Isa Town, Bahrain");
        assertCamera(add, 26.1736, 50.5478);

        moveMap(add, 26.2115, 50.5915);
        awaitText(add, "Adliya, Manama, Bahrain");
        Activity details = AppStart.clickText(add, "Confirm location");
        assertTrue(AppStart.visibleTexts(details).contains("Adliya, Manama, Bahrain"));
        saveDetails(details, R.id.btnOffice, "Flat 7", "By the park");

        List<JsonObject> addresses = serverAddresses(mobile);
        assertEquals(1, addresses.size());
        assertEquals("OFFICE", text(addresses.get(0), "addressType"));
        assertEquals("Flat 7", text(addresses.get(0), "doorNumber"));
        assertEquals("By the park", text(addresses.get(0), "landmark"));
        assertEquals("Adliya, Manama, Bahrain", text(addresses.get(0), "location"));
        assertEquals(26.2115, addresses.get(0).get("latitude").getAsDouble(), 1e-9);
        assertEquals(50.5915, addresses.get(0).get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void pickUpPlaceGoesBackToOrderAnything() throws Exception {
        AppStart.prepareHost();
        AppSettingsPreferences.setTutorialViewed();
        Activity main = home(LocationActivityTest.MOBILE);
        AppStart.clickText(main, "Order");
        main.findViewById(R.id.pickup_location_text).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(106, asked.requestCode);
        Activity add = AppStart.start(asked.intent);
        assertTrue(AppStart.visibleTexts(add).contains("Pickup address"));

        moveMap(add, 26.2334, 50.5204);
        awaitText(add, "Bahrain Fort, Karbabad, Manama, Bahrain");
        AppStart.clickText(add, "Confirm location");
        assertTrue(add.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(main).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppStart.settle();

        assertTrue(AppStart.visibleTexts(main).contains("Bahrain Fort, Karbabad, Manama, Bahrain"));
    }

    @Test
    public void myLocationNeedsPermissionAndBahrainAndAPlaceIsNeeded() throws Exception {
        Activity add = AppStart.clickText(manageAddresses(home(LocationActivityTest.MOBILE)), "+ Add new address");
        awaitText(add, "Seef Mall, Seef, Manama, Bahrain");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        add.findViewById(R.id.imageMarker).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        LocationActivityTest.grantLocation();
        fix(25.2048, 55.2708);
        add.findViewById(R.id.imageMarker).performClick();
        AppStart.settle();
        assertEquals("We only deliver within Bahrain.", toast());
        assertCamera(add, 26.2334, 50.5396);

        // a point no place is known near: nothing to confirm
        moveMap(add, 25.8, 50.6);
        AppStart.settle();
        assertFalse(AppStart.visibleTexts(add).contains("Seef Mall, Seef, Manama, Bahrain"));
        AppStart.clickText(add, "Confirm location");
        assertEquals("Please enter an address.", toast());
        assertFalse(add.isFinishing());
    }
}
