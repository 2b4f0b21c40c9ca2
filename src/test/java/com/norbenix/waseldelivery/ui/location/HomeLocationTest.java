/*
 * Checks that the Home header's place name and the outlet distances follow a change of delivery
 * location. The first test chooses a new place on the search screen; the second takes one from GPS
 * when the main screen comes back from the background. A new distance such as "0.2 km" is awaited
 * as the sign that outlets were reloaded for the new place. LocationPreferences and the recent
 * locations are then read to confirm what was saved.
 */
package com.norbenix.waseldelivery.ui.location;

import android.app.Activity;
import android.content.Intent;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static com.norbenix.waseldelivery.AppStart.awaitText;
import static com.norbenix.waseldelivery.AppStart.gpsFix;
import static com.norbenix.waseldelivery.AppStart.grantLocation;
import static com.norbenix.waseldelivery.AppStart.recentLocations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery location on the Home header: changed by the user, or followed from GPS when the app comes back.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLocationTest {

    @Test
    public void headerChangeReloadsOutletsForTheNewPlace() throws Exception {
        Activity main = AppStart.openMainByGps(Server.SEEDED_MOBILE);
        awaitText(main, "0.1 km");

        Activity search = AppStart.clickText(main, "Seef Mall \u25BC");
        assertTrue(search instanceof LocationActivity);
        AppStart.fill(search, "adliya");
        awaitText(search, "Adliya, Manama, Bahrain");
        AppStart.clickText(search, "Adliya, Manama, Bahrain");
        // Settling is repeated up to ten times until the search screen finishes; the result is
        // handed back only after that.
        for (int i = 0; i < 10 && !search.isFinishing(); i++) {
            AppStart.settle();
        }
        // the host hands the result to the screen that asked for it
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, asked.requestCode);
        AppStart.returnResult(main, search);

        awaitText(main, "Adliya \u25BC");
        awaitText(main, "0.2 km");
        // The tolerance of 1e-9 requires the saved latitude to match Adliya's coordinate exactly.
        assertEquals(26.2115, LocationPreferences.getCurrentLat(), 1e-9);
    }

    @Test
    public void backFromBackgroundFollowsTheGpsLocation() throws Exception {
        AppStart.prepareHost();
        grantLocation();
        // The GPS fix and the saved current location share the same coordinates, so the screen
        // opens on Seef Mall.
        gpsFix(26.2334, 50.5396);
        UserLocation chosen = new UserLocation();
        chosen.setSubLocality3("Seef Mall");
        chosen.setCountry("Bahrain");
        chosen.setLatitude(26.2334);
        chosen.setLongitude(50.5396);
        chosen.setCurrentLoc(true);
        LocationPreferences.saveLocation(chosen);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppStart.prepareHost(), MainActivity.class)).setup();
        Activity main = controller.get();
        awaitText(main, "Seef Mall \u25BC");
        awaitText(main, "0.1 km");

        // Stopping, moving the GPS fix and then restarting stands for a return from the
        // background. The header must follow the fix to Juffair, save it as current, and put it
        // first among the recent locations.
        controller.pause().stop();
        gpsFix(26.21, 50.603);
        controller.restart().resume();

        awaitText(main, "Juffair \u25BC");
        awaitText(main, "0.4 km");
        assertEquals(26.21, LocationPreferences.getCurrentLat(), 1e-9);
        assertTrue(LocationPreferences.isCurrentLocChecked());
        assertEquals("Juffair", recentLocations().get(0).getLocationName());

        // back at a spot the geocoder can't name: the location stays as it was and nothing is saved
        int recent = recentLocations().size();
        controller.pause().stop();
        gpsFix(25.2048, 55.2708);
        controller.restart().resume();
        AppStart.settle();
        awaitText(main, "Juffair \u25BC");
        assertEquals(26.21, LocationPreferences.getCurrentLat(), 1e-9);
        assertEquals(recent, recentLocations().size());
    }
}
