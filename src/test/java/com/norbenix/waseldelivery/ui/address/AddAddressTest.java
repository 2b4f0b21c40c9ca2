/*
 * Drives AddAddressActivity against the Server backend, reaching it as a user does: from the
 * profile's saved addresses, or from the Order screen's pick-up field. Each test moves the map
 * camera by place search, by the marker's my-location tap or by moveMap, then waits for the place
 * line the screen shows, and then confirms. On the profile route confirm leads to the details
 * screen, and the saved record is read back from Server.addresses. On the pick-up route the screen
 * finishes with a result. The two helpers both work on the GoogleMap that AppStart.map finds in
 * the activity.
 */
package com.norbenix.waseldelivery.ui.address;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.norbenix.waseldelivery.AppStart.awaitText;
import static com.norbenix.waseldelivery.AppStart.gpsFix;
import static com.norbenix.waseldelivery.AppStart.map;
import static com.norbenix.waseldelivery.AppStart.openMainByGps;
import static com.norbenix.waseldelivery.AppStart.openSavedAddresses;
import static com.norbenix.waseldelivery.AppStart.saveAddressDetails;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.addresses;
import static com.norbenix.waseldelivery.Server.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen that pins an address: camera moves, place search and "my location", then the details screen
 * (from the profile), or straight back with the place (order-anything's pick-up).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAddressTest {

    /**
     * Moves the camera as a drag would, keeping the current zoom so only the target changes. It
     * then settles, so whatever the screen does on the move has run before the caller waits for
     * text.
     */
    private static void moveMap(Activity activity, double lat, double lng) throws Exception {
        GoogleMap map = map(activity);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), map.getCameraPosition().zoom));
        AppStart.settle();
    }

    /**
     * Checks the camera target to within 1e-9 degrees, so the screen must have moved to exactly
     * the coordinates given, not merely near them.
     */
    private static void assertCamera(Activity activity, double lat, double lng) {
        LatLng target = map(activity).getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-9);
        assertEquals(lng, target.longitude, 1e-9);
    }

    @Test
    public void pinFollowsSearchMyLocationAndDragThenSavesToTheUser() throws Exception {
        // A new user, so the address list checked at the end holds only what this test saves and
        // its size can be asserted as exactly one.
        String mobile = Server.User.create().mobile;
        Activity add = AppStart.clickText(openSavedAddresses(openMainByGps(mobile)), "+ Add new address");
        assertTrue(AppStart.visibleTexts(add).contains("Delivery address"));
        // The screen names a place before any search or tap; later steps must replace this text.
        awaitText(add, "Seef Mall, Seef, Manama, Bahrain");

        // Typing a query fills a suggestion list. Clicking a suggestion moves the camera to that
        // place's coordinates, which are checked exactly after settling.
        AppStart.fill(add, "riffa");
        awaitText(add, "Riffa Fort, East Riffa, Riffa, Bahrain");
        AppStart.clickText(add, "Riffa Fort, East Riffa, Riffa, Bahrain");
        AppStart.settle();
        assertCamera(add, 26.1197, 50.5653);

        // The fix is set before the marker tap, so my-location moves the camera to it and the
        // shown name follows the new centre.
        gpsFix(26.1736, 50.5478);
        add.findViewById(R.id.imageMarker).performClick();
        awaitText(add, "Isa Town, Bahrain");
        assertCamera(add, 26.1736, 50.5478);

        // The last drag decides what is saved. The details screen takes the place at the camera's
        // final position, not the earlier search or GPS result, as the saved latitude and
        // longitude show.
        moveMap(add, 26.2115, 50.5915);
        awaitText(add, "Adliya, Manama, Bahrain");
        Activity details = AppStart.clickText(add, "Confirm location");
        assertTrue(AppStart.visibleTexts(details).contains("Adliya, Manama, Bahrain"));
        // R.id.btnOffice is the type stored as OFFICE, and the two strings become doorNumber and
        // landmark in that order.
        saveAddressDetails(details, R.id.btnOffice, "Flat 7", "By the park");

        List<JsonObject> addresses = addresses(mobile);
        assertEquals(1, addresses.size());
        assertEquals("OFFICE", string(addresses.get(0), "addressType"));
        assertEquals("Flat 7", string(addresses.get(0), "doorNumber"));
        assertEquals("By the park", string(addresses.get(0), "landmark"));
        assertEquals("Adliya, Manama, Bahrain", string(addresses.get(0), "location"));
        assertEquals(26.2115, addresses.get(0).get("latitude").getAsDouble(), 1e-9);
        assertEquals(50.5915, addresses.get(0).get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void myLocationLeavesNoGpsRunningAndWaitsForTheMap() throws Exception {
        Activity addresses = openSavedAddresses(AppStart.openMain(Server.SEEDED_MOBILE));
        AppStart.grantLocation();
        // Counted before the map screen exists, so a listener it adds and does not take back shows
        // as a difference at the end.
        int running = shadowOf(AppStart.locationManager()).getLocationUpdateListeners().size();
        AppStart.click(addresses, "+ Add new address");
        // The first intent the list started is replayed below into two separate activities, so
        // both get the extras the real flow passes.
        Intent asked = AppStart.startedIntents().get(0);
        // no fix yet, so the updates keep running; tapped twice, then the screen is left
        ActivityController<AddAddressActivity> waiting = Robolectric.buildActivity(AddAddressActivity.class, asked).setup();
        waiting.get().findViewById(R.id.imageMarker).performClick();
        ShadowLooper.idleMainLooper();
        waiting.get().findViewById(R.id.imageMarker).performClick();
        ShadowLooper.idleMainLooper();
        // The count is compared only after the whole lifecycle down to destroy, so a listener kept
        // past these steps fails the test.
        waiting.pause().stop().destroy();
        assertEquals(running, shadowOf(AppStart.locationManager()).getLocationUpdateListeners().size());

        // a fix known before the delayed map is there
        gpsFix(26.1736, 50.5478);
        // A second screen built from the same intent; the marker is tapped right after setup,
        // while the map may not be ready yet.
        Activity add = Robolectric.buildActivity(AddAddressActivity.class, asked).setup().get();
        add.findViewById(R.id.imageMarker).performClick();
        AppStart.settle();
        awaitText(add, "Seef Mall, Seef, Manama, Bahrain");
    }

    @Test
    public void pickUpPlaceGoesBackToOrderAnything() throws Exception {
        AppStart.prepareHost();
        AppSettingsPreferences.setTutorialViewed();
        Activity main = openMainByGps(Server.SEEDED_MOBILE);
        AppStart.clickText(main, "Order");
        main.findViewById(R.id.pickup_location_text).performClick();
        // The request code is pinned because returnResult hands the place back under it. A change
        // on one side only would leave the pick-up field empty.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(106, asked.requestCode);
        Activity add = AppStart.start(asked.intent);
        // The heading shows which route opened the screen.
        assertTrue(AppStart.visibleTexts(add).contains("Pickup address"));

        moveMap(add, 26.2334, 50.5204);
        awaitText(add, "Bahrain Fort, Karbabad, Manama, Bahrain");
        AppStart.clickText(add, "Confirm location");
        // On this route confirm finishes the screen and starts nothing, unlike the profile route,
        // which opens the details screen.
        assertTrue(add.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Feeds the finished screen's result to main, which must show the place name in the
        // pick-up text.
        AppStart.returnResult(main, add);

        assertTrue(AppStart.visibleTexts(main).contains("Bahrain Fort, Karbabad, Manama, Bahrain"));
    }

    @Test
    public void myLocationNeedsPermissionAndBahrainAndAPlaceIsNeeded() throws Exception {
        Activity add = AppStart.clickText(openSavedAddresses(openMainByGps(Server.SEEDED_MOBILE)), "+ Add new address");
        awaitText(add, "Seef Mall, Seef, Manama, Bahrain");
        // Permission is denied only after the first place shows, so the map is ready when the
        // marker is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        add.findViewById(R.id.imageMarker).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        // Without the permission, the tap asks for fine location under code 101 instead of moving
        // the camera.
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        AppStart.grantLocation();
        // A fix outside Bahrain is refused with a toast. The camera is then checked at a Bahrain
        // point, not at the fix.
        gpsFix(25.2048, 55.2708);
        add.findViewById(R.id.imageMarker).performClick();
        AppStart.settle();
        assertEquals("We only deliver within Bahrain.", toast());
        assertCamera(add, 26.2334, 50.5396);

        // a point no place is known near: the geocoder's empty answer is ignored and the moved map's place has no name
        moveMap(add, 25.8, 50.6);
        AppStart.settle();
        AppStart.clickText(add, "Confirm location");
        // With no place name, confirm shows a toast and the screen stays open instead of moving
        // on.
        assertEquals("Please enter an address.", toast());
        assertFalse(add.isFinishing());
    }
}
