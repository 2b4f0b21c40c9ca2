/*
 * Drives the location chooser through Robolectric, starting from a sign-in of the seeded account,
 * which returns LocationActivity when no location is saved, as the first test asserts. The chooser
 * is then given either a GPS fix or a typed search. AppStart helpers set up the device
 * (grantLocation, gpsFix, locationManager shadows) and pump the main looper (settle, awaitText,
 * awaitScreen) until the stub server's geocode or autocomplete reply is handled. Each test checks
 * what lands in LocationPreferences and in the recent-locations store, and the name the home
 * screen shows with a trailing down-triangle.
 */
package com.norbenix.waseldelivery.ui.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import static com.norbenix.waseldelivery.AppStart.awaitScreen;
import static com.norbenix.waseldelivery.AppStart.awaitText;
import static com.norbenix.waseldelivery.AppStart.gpsFix;
import static com.norbenix.waseldelivery.AppStart.grantLocation;
import static com.norbenix.waseldelivery.AppStart.locationManager;
import static com.norbenix.waseldelivery.AppStart.recentLocations;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.PASSWORD;
import static com.norbenix.waseldelivery.Server.SEEDED_MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location chooser of the first run (GPS or manual), the manual search with its suggestions and recent
 * locations, and their error paths, against the stub server's geocode and autocomplete.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationActivityTest {

    @Test
    public void firstRunGpsFixIsNamedSavedAndShownOnHome() throws Exception {
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        assertTrue(chooser instanceof LocationActivity);
        // The chooser must show exactly these three texts in this order, so any extra visible text
        // on the screen fails this assertion.
        assertEquals(java.util.Arrays.asList("Where should we deliver?", "Use my current location", "Enter the location manually"),
                AppStart.visibleTexts(chooser));
        // Both the permission and the fix must exist before the click; without the permission the
        // click asks for it instead, as gpsWithoutPermissionAsksForItAndExplainsARefusal shows.
        grantLocation();
        gpsFix(26.2334, 50.5396);

        Activity main = awaitScreen(AppStart.clickText(chooser, "Use my current location"), MainActivity.class);

        // The stored name carries the same " ▼" suffix as the title, so the preference holds the
        // display text rather than the bare place name.
        awaitText(main, "Seef Mall \u25BC");
        assertEquals("Seef Mall \u25BC", LocationPreferences.getCurrentLocName());
        assertEquals(26.2334, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(50.5396, LocationPreferences.getCurrentLng(), 1e-9);
        assertTrue(LocationPreferences.isCurrentLocChecked());
        // One fix gives one recent entry, whose area field holds the full address line while the
        // title holds only the short name.
        assertEquals(1, recentLocations().size());
        assertEquals("Seef, Manama, Capital Governorate, Bahrain", recentLocations().get(0).getLocationArea());
    }

    @Test
    public void manualSearchSuggestsPlacesAndSavesThePickedOne() throws Exception {
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");

        // Suggestions come from the stub server's autocomplete and arrive after a reply, so the
        // test waits for the text before clicking it.
        AppStart.fill(chooser, "juff");
        awaitText(chooser, "Juffair, Manama, Bahrain");
        Activity main = awaitScreen(AppStart.clickText(chooser, "Juffair, Manama, Bahrain"), MainActivity.class);

        awaitText(main, "Juffair \u25BC");
        // The coordinates come from the picked suggestion rather than a fix, and
        // isCurrentLocChecked is false for a manual choice.
        assertEquals(26.21, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(50.603, LocationPreferences.getCurrentLng(), 1e-9);
        assertFalse(LocationPreferences.isCurrentLocChecked());
        assertEquals("Juffair", recentLocations().get(0).getLocationName());
    }

    @Test
    public void recentLocationOnFirstRunIsSetWithoutLookupAndOpensHome() throws Exception {
        // prepareHost runs before the app's database is used directly, and the records are written
        // before signIn so the chooser finds them when it opens.
        AppStart.prepareHost();
        UserLocation earlier = new UserLocation();
        earlier.setSubLocality3("Old Souq");
        earlier.setCity("Manama");
        earlier.setCountry("Bahrain");
        earlier.setLatitude(26.2361);
        earlier.setLongitude(50.5757);
        // The same place is saved twice. The list below must show it once, and the store still
        // holds one entry after picking it again, so repeated saves of one place do not add rows.
        new LocationSearchDatabase(WaselApplication.getInstance()).saveLocation(earlier);
        new LocationSearchDatabase(WaselApplication.getInstance()).saveLocation(earlier);
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");

        List<String> texts = AppStart.visibleTexts(chooser);
        assertTrue(texts.toString(), texts.contains("Recent locations"));
        assertEquals(1, Collections.frequency(texts, "Old Souq"));
        Activity main = awaitScreen(AppStart.clickText(chooser, "Old Souq"), MainActivity.class);

        // the server would name these coordinates "Bab Al Bahrain": the saved place is used as it is
        awaitText(main, "Old Souq \u25BC");
        // The saved coordinates are kept unchanged, and picking a recent place adds no new entry.
        assertEquals(26.2361, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(1, recentLocations().size());
    }

    @Test
    public void gpsWithoutPermissionAsksForItAndExplainsARefusal() throws Exception {
        // No grantLocation here, so the click below has to request the permission.
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        gpsFix(26.2334, 50.5396);

        AppStart.clickText(chooser, "Use my current location");
        // Robolectric shows no permission dialog, so the test reads the request from the shadow
        // and answers it by calling onRequestPermissionsResult itself with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(chooser).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        chooser.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // settle lets the denial handling run and post its toast before the checks.
        AppStart.settle();

        assertEquals("Please allow location access to find your location.", toast());
        // After a refusal the chooser stays open and no current location is stored.
        assertFalse(chooser.isFinishing());
        assertFalse(LocationPreferences.hasCurrentLocation());
    }

    @Test
    public void gpsWithoutFixOpensSettingsOrWaitsForTheFix() throws Exception {
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        grantLocation();
        // With the GPS provider off, the click must open the location source settings for a result
        // instead of waiting for a fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        AppStart.clickText(chooser, "Use my current location");
        ShadowActivity.IntentForResult settings = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(201, settings.requestCode);
        // Coming back cancelled with GPS still off must not reopen the settings, which the next
        // assertion checks.
        shadowOf(chooser).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        AppStart.settle();
        // settings open once per request: back from them with GPS still off, the chooser just stays
        ShadowActivity.IntentForResult again = shadowOf(chooser).getNextStartedActivityForResult();
        // Passes if nothing was started or if whatever was started is not the settings screen.
        assertTrue(again == null || !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(again.intent.getAction()));

        // With the provider on, the click waits for a fix: the chooser stays and nothing is saved
        // yet.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart.clickText(chooser, "Use my current location");
        AppStart.settle();
        assertFalse(chooser.isFinishing());
        assertFalse(LocationPreferences.hasCurrentLocation());

        // A fix arriving after the click completes the pending request, and awaitScreen picks up
        // the home screen started from the same chooser.
        gpsFix(26.2708, 50.6336);
        Activity main = awaitScreen(chooser, MainActivity.class);
        awaitText(main, "Bahrain International Airport \u25BC");
    }

    @Test
    public void noSuggestionsClearTheListAndBringBackGpsAndHistory() throws Exception {
        Activity chooser = AppStart.signIn(SEEDED_MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");
        AppStart.fill(chooser, "riffa");
        awaitText(chooser, "Riffa Fort, East Riffa, Riffa, Bahrain");

        // "riffaz" matches nothing on the stub server, so the suggestion list must empty itself.
        AppStart.fill(chooser, "riffaz");
        // At most ten settle rounds wait for the old suggestion to go, so a list that never clears
        // ends in the failing assertion below rather than an endless loop.
        for (int i = 0; i < 10 && AppStart.visibleTexts(chooser).contains("Riffa Fort, East Riffa, Riffa, Bahrain"); i++) {
            AppStart.settle();
        }

        List<String> texts = AppStart.visibleTexts(chooser);
        assertFalse(texts.toString(), texts.contains("Riffa Fort, East Riffa, Riffa, Bahrain"));
        // Once the list is empty, the GPS option shows again in its place.
        assertTrue(texts.contains("Use my current location"));
        assertFalse(LocationPreferences.hasCurrentLocation());
    }
}
