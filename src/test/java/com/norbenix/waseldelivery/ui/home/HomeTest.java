/*
 * Opens the main screen as the seeded user at Adliya and checks Home: the category tabs, the
 * outlet rows of the first outlets page, what tapping an outlet opens, and the filter screen. The
 * tests treat the key order of outletRows as the list's order and each value as that row's texts
 * in the order shown. Tests that change server data (an outlet's shift, the app settings, a
 * branch's busy flag) do so inside try and undo it in finally, since the other tests expect the
 * seeded values.
 */
package com.norbenix.waseldelivery.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.home.Outlets.OutletsFragment;
import com.norbenix.waseldelivery.ui.special_order.OrderAnythingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.norbenix.waseldelivery.AppStart.ADLIYA;
import static com.norbenix.waseldelivery.AppStart.click;
import static com.norbenix.waseldelivery.AppStart.outletRows;
import static com.norbenix.waseldelivery.AppStart.outletsPage;
import static com.norbenix.waseldelivery.AppStart.titles;
import static com.norbenix.waseldelivery.Server.COFFEE_OUTLET;
import static com.norbenix.waseldelivery.Server.restoreCoffeeShift;
import static com.norbenix.waseldelivery.Server.setOutletShift;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the category tabs, the outlets of a category, opening an outlet, the outlet filter.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class HomeTest {

    @Test
    public void categoriesShowOneTabPerAmenityWithItsIcon() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.category_tabs);
        // Both the tab count and the order of the tabs must match these six names. Each tab must
        // also have its own icon drawable, or the loop below fails.
        String[] amenities = {"Food", "Grocery", "Pharmacy", "Flowers", "Electronics", "Miscellaneous"};
        assertEquals(amenities.length, tabs.getTabCount());
        for (int i = 0; i < amenities.length; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(amenities[i], ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.tab_icon)).getDrawable());
        }
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void outsideBahrainTheComingSoonPanelShowsInsteadOfTabs() throws Exception {
        // Al Khobar lies outside Bahrain. The tabs are hidden with INVISIBLE rather than GONE,
        // which the check below requires exactly.
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, AppStart.place("Al Khobar", 26.2172, 50.1971, "Saudi Arabia"));
        assertTrue(AppStart.visibleTexts(main).contains("Coming soon"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.category_tabs).getVisibility());
    }

    @Test
    public void outletsOfACategoryShowNearestFirstWithTheirStatusAndFees() throws Exception {
        try {
            // Muharraq Coffee Stop closes in 30 minutes; Sitra Bakery is busy.
            setOutletShift(COFFEE_OUTLET, -120, 30);
            MainActivity main = openMain();
            Map<String, List<String>> rows = outletRows(outletsPage(main, 1));
            // Rows are nearest first from Adliya, so Manama Grill House at 0.0 km leads.
            assertEquals(Arrays.asList("Manama Grill House", "Muharraq Coffee Stop", "Seef Sushi Bar", "Riffa Pizza Corner",
                    "Sitra Bakery", "Budaiya Burger"), new ArrayList<>(rows.keySet()));
            // The row's texts come split across its views: "|" is its own text, and the minimum
            // order appears as "Min. order ", "BD " and "2.000".
            assertEquals(Arrays.asList("Partner", "Manama Grill House", "Arabic grills and wraps", "0.0 km", "|",
                    "BD 0.500", "Min. order ", "BD ", "2.000"), rows.get("Manama Grill House"));
            List<String> coffee = rows.get("Muharraq Coffee Stop");
            // The minutes are the text right after "Closing in". The range 26..30 allows for time
            // passing between setting a 30-minute closing and drawing the row; for example, 29
            // still passes.
            int minutes = Integer.parseInt(coffee.get(coffee.indexOf("Closing in") + 1));
            assertTrue(coffee + "", minutes > 25 && minutes <= 30);
            // The handling fee appears as a percentage, "5.000%", next to its label, instead of a
            // BD amount.
            assertTrue(rows.get("Seef Sushi Bar").containsAll(Arrays.asList("Handling fee ", "5.000%")));
            assertTrue(rows.get("Sitra Bakery").contains("Busy, not accepting orders"));
            assertTrue(rows.get("Budaiya Burger").contains("Delivered by Budaiya Burger"));
        } finally {
            restoreCoffeeShift();
        }
    }

    @Test
    public void pullingToRefreshReloadsTheCategoriesAndTheSettings() throws Exception {
        MainActivity main = openMain();
        try {
            // The app is closed with a message through the admin endpoint after the screen has
            // loaded. Only the pull can bring that message onto the screen.
            Server.call("POST", "admin/appSettings", "{\"open\": false, \"message\": \"Closed for the night\"}");
            OutletsFragment food = outletsPage(main, 1);
            AppStart.pull(food.rootView.findViewById(R.id.swipeRefreshLayout));
            assertTrue(AppStart.visibleTexts(main).contains("Closed for the night"));
            // After the reload, there are still six tabs and the same first outlet.
            assertEquals(6, ((TabLayout) main.findViewById(R.id.category_tabs)).getTabCount());
            assertEquals("Manama Grill House", outletRows(outletsPage(main, 1)).keySet().iterator().next());
        } finally {
            // The app is reopened with its default message for the other tests.
            Server.call("POST", "admin/appSettings", "{\"open\": true, \"message\": \"We are closed right now. Please order again later.\"}");
        }
    }

    @Test
    public void anOutletWithOneBranchOpensItsMenu() throws Exception {
        // With a single branch, the tap goes straight to the menu, and the cart takes that outlet,
        // id "3".
        Activity menu = AppStart.clickText(openMain(), "Seef Sushi Bar");
        assertTrue(menu instanceof LoadFragmentActivity);
        TabLayout tabs = menu.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Recommended", "Sushi", "Sides", "Drinks"), titles(tabs));
        assertEquals("3", WaselApplication.getCart().getOutlet().getId());
    }

    @Test
    public void anOutletWithoutMenuOpensItsOrderScreenWithTheStore() throws Exception {
        MainActivity main = openMain();
        AppSettingsPreferences.setTutorialViewed();
        AppStart.homeTab(main, "Pharmacy");
        Activity order = AppStart.clickText(main, "Al Dawa Pharmacy");
        assertTrue(order instanceof LoadFragmentActivity);
        // The host activity keeps its fragment under the tag "loadedFragment". The outletId
        // argument "10" ties the order screen to Al Dawa Pharmacy.
        Fragment shown = ((LoadFragmentActivity) order).getSupportFragmentManager().findFragmentByTag("loadedFragment");
        assertTrue(shown instanceof OrderAnythingFragment);
        assertEquals("10", shown.getArguments().getString("outletId"));
        assertTrue(AppStart.visibleTexts(order).contains("Al Dawa Pharmacy"));
    }

    @Test
    public void severalBranchesOpenTheBranchPickerWhereABusyBranchCannotBeChosen() throws Exception {
        try {
            // Outlet 2 is the Juffair branch (the menu test below finds the cart on id "2" after
            // choosing Juffair).
            Server.call("POST", "admin/outlets/2", "{\"_busy\": true}");
            MainActivity main = openMain();
            AppStart.clickText(main, "Manama Grill House");
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            List<String> shown = AppStart.visibleTexts(picker);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Adliya", "Juffair", "Busy, not accepting orders")));
            // Confirming the busy Juffair branch must start nothing. Only the Adliya branch then
            // opens a menu, and the cart takes id "1".
            click(picker, "Juffair");
            click(picker, "Confirm");
            assertNull(shadowOf(main).getNextStartedActivity());
            Activity menu = AppStart.openMenu(main, "Manama Grill House", "Adliya");
            assertTrue(menu instanceof LoadFragmentActivity);
            assertEquals("1", WaselApplication.getCart().getOutlet().getId());
        } finally {
            Server.call("POST", "admin/outlets/2", "{\"_busy\": false}");
        }
    }

    @Test
    public void aClosedOutletShowsItsOpeningTimeAndDoesNotOpen() throws Exception {
        try {
            // By the reading of the shift given above, this one starts 60 minutes from now, so the
            // outlet is closed when the test runs.
            setOutletShift(COFFEE_OUTLET, 60, 120);
            MainActivity main = openMain();
            assertTrue(outletRows(outletsPage(main, 1)).get("Muharraq Coffee Stop").contains("06:00 AM - 10:00 PM"));
            // clickText hands back the same main activity because the tap starts no screen. The
            // empty started-activity queue confirms this.
            assertSame(main, AppStart.clickText(main, "Muharraq Coffee Stop"));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            restoreCoffeeShift();
        }
    }

    @Test
    public void theOutletFilterOrdersAndNarrowsTheOutletsShown() throws Exception {
        MainActivity main = openMain();
        Activity filter = AppStart.clickText(main, "Filter");
        assertTrue(AppStart.visibleTexts(filter).containsAll(Arrays.asList("Arabic", "Japanese", "Cafe", "American")));
        // The expected result keeps only Arabic and Cafe outlets, ordered by rating, highest
        // first.
        AppStart.clickText(filter, "Rating: highest first");
        AppStart.clickText(filter, "Arabic");
        AppStart.clickText(filter, "Cafe");
        AppStart.clickText(filter, "Apply");
        // Apply finishes the filter screen. returnResult then passes its result to the main
        // screen, which reorders the rows.
        assertTrue(filter.isFinishing());
        AppStart.returnResult(main, filter);
        assertEquals(Arrays.asList("Muharraq Coffee Stop", "Manama Grill House", "Sitra Bakery"),
                new ArrayList<>(outletRows(outletsPage(main, 1)).keySet()));
    }

    /** The seeded user signed in through the app's screens with the delivery location at Adliya: the main screen. */
    private static MainActivity openMain() throws Exception {
        return AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
    }
}
