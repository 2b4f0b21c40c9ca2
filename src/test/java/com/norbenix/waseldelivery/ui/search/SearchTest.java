/*
 * Drives the Search tab of the main screen with Robolectric on a fixed 360x780 dp screen. The
 * tests type into the search box, read the visible result and recent-search lists, and tap rows.
 * Most tests start from openSearch, a signed-in seeded user at the ADLIYA location. Others call
 * openMain and tap "Search" themselves, so they can seed history with saved first. History is read
 * back from LocationSearchDatabase directly, so assertions check what was stored and not only what
 * is shown.
 */
package com.norbenix.waseldelivery.ui.search;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.models.Search;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norbenix.waseldelivery.AppStart.ADLIYA;
import static com.norbenix.waseldelivery.AppStart.click;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.outletRows;
import static com.norbenix.waseldelivery.AppStart.outletsPage;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.AppStart.withText;
import static com.norbenix.waseldelivery.Server.COFFEE_OUTLET;
import static com.norbenix.waseldelivery.Server.restoreCoffeeShift;
import static com.norbenix.waseldelivery.Server.setOutletShift;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Search tab: searching outlets, the recent searches and the category grid.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class SearchTest {

    @Test
    public void typingSearchesAfterAPauseAndAResultOpensItsOutlet() throws Exception {
        MainActivity main = openSearch();
        type(main, "sushi");
        // Exactly one outlet matches "sushi", and the list holds only its name.
        assertEquals(Arrays.asList("Seef Sushi Bar"), results(main));
        Activity menu = AppStart.clickText(main, "Seef Sushi Bar");
        assertTrue(menu instanceof LoadFragmentActivity);
        // The cart is now bound to the opened outlet, and "3" is the id of the outlet the search
        // returned.
        assertEquals("3", WaselApplication.getCart().getOutlet().getId());
        // Opening a result empties the box, while the typed text is kept as the newest history
        // entry at index 0.
        assertEquals("", input(main).getText().toString());
        assertEquals("sushi", history().get(0).getSearchedName());
    }

    @Test
    public void aBusyOrClosedResultSaysWhyAndOpensNothing() throws Exception {
        try {
            // The shift is changed before the screen opens so that the results reflect it; the
            // finally block runs restoreCoffeeShift even when an assertion fails.
            setOutletShift(COFFEE_OUTLET, 60, 120);
            MainActivity main = openSearch();
            type(main, "bakery");
            AppStart.clickText(main, "Sitra Bakery");
            // Sitra Bakery answers with a busy toast instead of opening a screen.
            assertEquals("Busy, not accepting orders", toast());
            type(main, "karak");
            AppStart.clickText(main, "Muharraq Coffee Stop");
            // The closed outlet's toast shows its opening hours.
            assertEquals("06:00 AM - 10:00 PM", toast());
            // Neither tap started an activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            restoreCoffeeShift();
        }
    }

    @Test
    public void aSearchWithoutResultsSaysNotFoundAndAnEmptyOneShowsTheStartAgain() throws Exception {
        MainActivity main = openSearch();
        type(main, "zzz");
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("Oops!", "No results found for \"zzz\"")));
        // Emptying the box replaces the not-found message with the category grid.
        type(main, "");
        assertFalse(visibleTexts(main).contains("Oops!"));
        assertTrue(visibleTexts(main).contains("Shop by category"));
    }

    @Test
    public void theClearButtonEmptiesTheBox() throws Exception {
        MainActivity main = openSearch();
        type(main, "pizza");
        assertEquals(Arrays.asList("Riffa Pizza Corner"), results(main));
        // The back button in the search bar empties the box and the results and brings back the
        // start view.
        main.findViewById(R.id.search_back_btn).performClick();
        AppStart.settle();
        assertEquals("", input(main).getText().toString());
        assertTrue(results(main).isEmpty());
        assertTrue(visibleTexts(main).contains("Shop by category"));
    }

    @Test
    public void recentSearchesShowTheLastThreeAndCanBeReusedRemovedAndCleared() throws Exception {
        // Opened without openSearch so that the seeded history exists before the Search tab first
        // reads it.
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        // Four searches, with pizza the oldest and burger the newest.
        saved("pizza", "grill", "bakery", "burger");
        AppStart.clickText(main, "Search");
        View recent = main.findViewById(R.id.searched_restaurant_list);
        // The inline list shows only the three newest, newest first, so pizza is left out here
        // while the full history screen below shows it.
        assertEquals(Arrays.asList("burger", "bakery", "grill"), visibleTexts(recent));
        Activity all = AppStart.clickText(main, "See all recent searches");
        assertTrue(all instanceof SearchHistoryActivity);
        assertTrue(visibleTexts(all).containsAll(Arrays.asList("burger", "bakery", "grill", "pizza")));

        // Tapping a recent search fills the box with its text and runs that search.
        click(recent, "grill");
        AppStart.settle();
        assertEquals("grill", input(main).getText().toString());
        assertEquals(Arrays.asList("Manama Grill House"), results(main));
        // Empties the box so that the recent-searches list is shown again for the remove step.
        main.findViewById(R.id.search_back_btn).performClick();
        AppStart.settle();

        remove(main, "bakery");
        // Removing bakery leaves the rest in newest-first order, and reusing grill above did not
        // move it ahead of burger.
        assertEquals(Arrays.asList("burger", "grill", "pizza"), names(history()));
        AppStart.clickText(main, "Clear");
        // The Clear link only asks; the dialog's own Clear button deletes the whole history.
        clickInDialog("Clear");
        assertTrue(history().isEmpty());
        // With no history left, the "Recent searches" heading is hidden.
        assertFalse(visibleTexts(main).contains("Recent searches"));
    }

    @Test
    public void aRepeatedSearchIsRemovedByItsOwnEntry() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        saved("pizza", "grill");
        AppStart.clickText(main, "Search");
        // The same text is searched and its result tapped twice.
        for (int i = 0; i < 2; i++) {
            type(main, "bakery");
            AppStart.clickText(main, "Sitra Bakery");
        }
        remove(main, "bakery");
        // A single tap on the x removes bakery entirely, so the repeat left no second bakery row.
        assertEquals(Arrays.asList("grill", "pizza"), names(history()));
    }

    @Test
    public void theCategoryGridOpensThatHomeTab() throws Exception {
        MainActivity main = openSearch();
        AppStart.clickText(main, "Pharmacy");
        TabLayout tabs = main.findViewById(R.id.category_tabs);
        // Pharmacy is the third tab, at position 2.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(outletRows(outletsPage(main, 3)).containsKey("Al Dawa Pharmacy"));
        // The second round returns to Search and taps Pharmacy again, checking that the grid still
        // selects the tab when the home screen was already on it.
        AppStart.clickText(main, "Search");
        AppStart.clickText(main, "Pharmacy");
        assertEquals(2, ((TabLayout) main.findViewById(R.id.category_tabs)).getSelectedTabPosition());
        assertTrue(outletRows(outletsPage(main, 3)).containsKey("Al Dawa Pharmacy"));
    }

    static MainActivity openSearch() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        AppStart.clickText(main, "Search");
        return main;
    }

    static EditText input(MainActivity main) {
        return main.findViewById(R.id.search_input);
    }

    /** Types into the search box and waits past the pause the search waits for. */
    static void type(MainActivity main, String text) throws Exception {
        input(main).setText(text);
        AppStart.settle();
    }

    static List<String> results(MainActivity main) {
        return visibleTexts(main.findViewById(R.id.restaurant_list));
    }

    /** Taps the x of the recent search with this text. */
    static void remove(MainActivity main, String text) throws Exception {
        // The row is the parent of the matching text view, and the x image is looked up inside
        // that row, so the text and the image must share a parent.
        View row = (View) withText(main.findViewById(R.id.searched_restaurant_list), text).getParent();
        row.findViewById(R.id.search_history_img).performClick();
        AppStart.settle();
    }

    /** Searches made on an earlier day, oldest first, a minute apart. */
    static void saved(String... searches) {
        // Writes straight to the app's search table without the UI; the delete first makes the
        // history exactly these searches.
        SQLiteDatabase db = new LocationSearchDatabase(WaselApplication.getInstance()).getWritableDatabase();
        db.execSQL("DELETE FROM Search");
        for (int i = 0; i < searches.length; i++) {
            // The minute digit is the index, so entries are a minute apart and at most ten
            // searches keep a valid time text.
            db.execSQL("INSERT INTO Search (searched_text, usedOn) VALUES (?, ?)",
                    new Object[]{searches[i], "2026-01-01 10:0" + i + ":00"});
        }
    }

    static List<Search> history() {
        // A new helper on each call, so the list reflects what is stored at that moment.
        return new LocationSearchDatabase(WaselApplication.getInstance()).getSearches();
    }

    static List<String> names(List<Search> searches) {
        // Keeps the history order, so assertions on the result check order too.
        List<String> names = new ArrayList<>();
        for (Search search : searches) {
            names.add(search.getSearchedName());
        }
        return names;
    }
}
