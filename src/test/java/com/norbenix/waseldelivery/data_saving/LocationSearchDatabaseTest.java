/*
 * Saves two locations and two searches, ages every stored row by a minute between rounds, then
 * saves the first location and search again. The checks confirm that each appears once, newest
 * first. A limit of -1 returns both location rows, and a limit of 1 returns one. Searches come
 * back by name in the same most-recent order.
 */
package com.norbenix.waseldelivery.data_saving;

import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.Search;
import com.norbenix.waseldelivery.models.UserLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationSearchDatabaseTest {

    /** Saving a location or a search again keeps one row of it and brings it to the top. */
    @Test
    public void keepsEachLocationAndSearchOnceNewestFirst() {
        // The database is built on WaselApplication.getInstance(), so the host is prepared first.
        AppStart.prepareHost();
        LocationSearchDatabase db = new LocationSearchDatabase(WaselApplication.getInstance());
        UserLocation seef = location("Seef", 26.234, 50.542);
        UserLocation juffair = location("Juffair", 26.2149, 50.6081);

        db.saveLocation(seef);
        db.saveSearch("shawarma");
        aMinuteLater(db);
        db.saveLocation(juffair);
        db.saveSearch("sushi");
        aMinuteLater(db);
        // A new object with equal values rather than the same instance, so a repeat must be
        // matched on the stored values.
        db.saveLocation(location("Seef", 26.234, 50.542));
        db.saveSearch("shawarma");

        List<String> places = new ArrayList<>();
        for (UserLocation l : db.getRecentLocations(-1)) {
            places.add(l.getSubLocality1() + "@" + l.getLatitude() + "," + l.getLongitude());
        }
        // Seef, saved again last, comes first and Juffair, a minute older, second, with no second
        // Seef row.
        assertEquals(Arrays.asList("Seef@26.234,50.542", "Juffair@26.2149,50.6081"), places);
        assertEquals(1, db.getRecentLocations(1).size());
        List<String> searches = new ArrayList<>();
        for (Search s : db.getSearches()) {
            searches.add(s.getSearchedName());
        }
        assertEquals(Arrays.asList("shawarma", "sushi"), searches);
    }

    private static UserLocation location(String area, double latitude, double longitude) {
        UserLocation location = new UserLocation();
        location.setSubLocality1(area);
        location.setCity("Manama");
        location.setCountry("Bahrain");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** The rows carry the time of use to the second: the clock moves on a minute for all rows saved so far. */
    private static void aMinuteLater(LocationSearchDatabase db) {
        // Instead of waiting, each row saved so far is moved back a minute so the next saves are
        // strictly newer. For example, a row at 12:00:00 becomes 11:59:00 while a save in the same
        // second stamps 12:00:00.
        db.getWritableDatabase().execSQL("UPDATE Location SET usedOn = datetime(usedOn, '-1 minute')");
        db.getWritableDatabase().execSQL("UPDATE Search SET usedOn = datetime(usedOn, '-1 minute')");
    }
}
