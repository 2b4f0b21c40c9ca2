package com.norbenix.waseldelivery.ui.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location chooser of the first run (GPS or manual), the manual search with its suggestions and recent
 * locations, and their error paths, against the stub server's geocode and autocomplete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationActivityTest {

    public static final String MOBILE = "33334444", PASSWORD = "Secret123";

    /**
     * The preference classes keep, in static fields, the preferences of the test before (a saved location, a
     * session); each test starts as a freshly installed app.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        for (String field : new String[]{"LocationPreferences.prefs", "SessionPreferences.instance",
                "CartPreferences.preferences", "AppSettingsPreferences.prefs", "ImageUrlPrefixPreferences.prefs"}) {
            Field f = Class.forName("com.norbenix.waseldelivery.data_saving." + field.substring(0, field.indexOf('.')))
                    .getDeclaredField(field.substring(field.indexOf('.') + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's position, as its GPS gives it. */
    public static void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Lets the app work (the server answers on other threads) until it shows a screen of this type. */
    public static Activity await(Activity activity, Class<?> type) throws Exception {
        for (int i = 0; i < 10 && !type.isInstance(activity); i++) {
            AppStart.settle();
            activity = AppStart.follow(activity);
        }
        assertTrue(activity.getClass().getSimpleName() + ": " + AppStart.visibleTexts(activity), type.isInstance(activity));
        return activity;
    }

    public static void awaitText(Activity activity, String text) throws Exception {
        for (int i = 0; i < 10 && !AppStart.visibleTexts(activity).contains(text); i++) {
            AppStart.settle();
        }
        assertTrue(AppStart.visibleTexts(activity).toString(), AppStart.visibleTexts(activity).contains(text));
    }

    public static void type(Activity activity, String text) {
        EditText entry = AppStart.editTexts(activity.getWindow().getDecorView(), new ArrayList<>()).get(0);
        entry.setText(text);
    }

    /** The text of the last toast (the app's toasts have their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    static List<UserLocation> history() {
        return new LocationSearchDatabase(WaselApplication.getInstance()).getRecentLocations(-1);
    }

    @Test
    public void firstRunGpsFixIsNamedSavedAndShownOnHome() throws Exception {
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        assertTrue(chooser instanceof LocationActivity);
        assertEquals(java.util.Arrays.asList("Where should we deliver?", "Use my current location", "Enter the location manually"),
                AppStart.visibleTexts(chooser));
        grantLocation();
        fix(26.2334, 50.5396);

        Activity main = await(AppStart.clickText(chooser, "Use my current location"), MainActivity.class);

        awaitText(main, "Seef Mall \u25BC");
        assertEquals("Seef Mall \u25BC", LocationPreferences.getCurrentLocName());
        assertEquals(26.2334, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(50.5396, LocationPreferences.getCurrentLng(), 1e-9);
        assertTrue(LocationPreferences.isCurrentLocChecked());
        assertEquals(1, history().size());
        assertEquals("Seef, Manama, Capital Governorate, Bahrain", history().get(0).getLocationArea());
    }

    @Test
    public void manualSearchSuggestsPlacesAndSavesThePickedOne() throws Exception {
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");

        type(chooser, "juff");
        awaitText(chooser, "Juffair, Manama, Bahrain");
        Activity main = await(AppStart.clickText(chooser, "Juffair, Manama, Bahrain"), MainActivity.class);

        awaitText(main, "Juffair \u25BC");
        assertEquals(26.21, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(50.603, LocationPreferences.getCurrentLng(), 1e-9);
        assertFalse(LocationPreferences.isCurrentLocChecked());
        assertEquals("Juffair", history().get(0).getLocationName());
    }

    @Test
    public void recentLocationOnFirstRunIsSetWithoutLookupAndOpensHome() throws Exception {
        AppStart.prepareHost();
        UserLocation earlier = new UserLocation();
        earlier.setSubLocality3("Old Souq");
        earlier.setCity("Manama");
        earlier.setCountry("Bahrain");
        earlier.setLatitude(26.2361);
        earlier.setLongitude(50.5757);
        new LocationSearchDatabase(WaselApplication.getInstance()).saveLocation(earlier);
        new LocationSearchDatabase(WaselApplication.getInstance()).saveLocation(earlier);
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");

        List<String> texts = AppStart.visibleTexts(chooser);
        assertTrue(texts.toString(), texts.contains("Recent locations"));
        assertEquals(1, Collections.frequency(texts, "Old Souq"));
        Activity main = await(AppStart.clickText(chooser, "Old Souq"), MainActivity.class);

        // the server would name these coordinates "Bab Al Bahrain": the saved place is used as it is
        awaitText(main, "Old Souq \u25BC");
        assertEquals(26.2361, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(1, history().size());
    }

    @Test
    public void gpsWithoutPermissionAsksForItAndExplainsARefusal() throws Exception {
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        fix(26.2334, 50.5396);

        AppStart.clickText(chooser, "Use my current location");
        ShadowActivity.PermissionsRequest asked = shadowOf(chooser).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        chooser.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppStart.settle();

        assertEquals("Please allow location access to find your location.", toast());
        assertFalse(chooser.isFinishing());
        assertFalse(LocationPreferences.hasCurrentLocation());
    }

    @Test
    public void gpsWithoutFixOpensSettingsOrWaitsForTheFix() throws Exception {
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        grantLocation();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        AppStart.clickText(chooser, "Use my current location");
        ShadowActivity.IntentForResult settings = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(201, settings.requestCode);
        shadowOf(chooser).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        AppStart.settle();
        // settings open once per request: back from them with GPS still off, the chooser just stays
        ShadowActivity.IntentForResult again = shadowOf(chooser).getNextStartedActivityForResult();
        assertTrue(again == null || !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(again.intent.getAction()));

        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart.clickText(chooser, "Use my current location");
        AppStart.settle();
        assertFalse(chooser.isFinishing());
        assertFalse(LocationPreferences.hasCurrentLocation());

        fix(26.2708, 50.6336);
        Activity main = await(chooser, MainActivity.class);
        awaitText(main, "Bahrain International Airport \u25BC");
    }

    @Test
    public void noSuggestionsClearTheListAndBringBackGpsAndHistory() throws Exception {
        Activity chooser = AppStart.signIn(MOBILE, PASSWORD);
        AppStart.clickText(chooser, "Enter the location manually");
        type(chooser, "riffa");
        awaitText(chooser, "Riffa Fort, East Riffa, Riffa, Bahrain");

        type(chooser, "riffaz");
        for (int i = 0; i < 10 && AppStart.visibleTexts(chooser).contains("Riffa Fort, East Riffa, Riffa, Bahrain"); i++) {
            AppStart.settle();
        }

        List<String> texts = AppStart.visibleTexts(chooser);
        assertFalse(texts.toString(), texts.contains("Riffa Fort, East Riffa, Riffa, Bahrain"));
        assertTrue(texts.contains("Use my current location"));
        assertFalse(LocationPreferences.hasCurrentLocation());
    }
}
