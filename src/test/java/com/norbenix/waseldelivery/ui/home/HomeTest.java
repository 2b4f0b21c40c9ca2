package com.norbenix.waseldelivery.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.home.Outlets.OutletsFragment;
import com.norbenix.waseldelivery.ui.special_order.OrderAnythingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the category tabs, the outlets of a category, opening an outlet, the outlet filter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class HomeTest {

    @Test
    public void categoriesShowOneTabPerAmenityWithItsIcon() throws Exception {
        MainActivity main = openMain(ADLIYA);
        TabLayout tabs = main.findViewById(R.id.category_tabs);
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
        MainActivity main = openMain(place("Al Khobar", 26.2172, 50.1971, "Saudi Arabia"));
        assertTrue(AppStart.visibleTexts(main).contains("Coming soon"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.category_tabs).getVisibility());
    }

    @Test
    public void outletsOfACategoryShowNearestFirstWithTheirStatusAndFees() throws Exception {
        try {
            // Muharraq Coffee Stop closes in 30 minutes; Sitra Bakery is busy.
            openFor(COFFEE, -120, 30);
            MainActivity main = openMain(ADLIYA);
            Map<String, List<String>> rows = rows(page(main, 1));
            assertEquals(Arrays.asList("Manama Grill House", "Muharraq Coffee Stop", "Seef Sushi Bar", "Riffa Pizza Corner",
                    "Sitra Bakery", "Budaiya Burger"), new ArrayList<>(rows.keySet()));
            assertEquals(Arrays.asList("Partner", "Manama Grill House", "Arabic grills and wraps", "0.0 km", "|",
                    "BD 0.500", "Min. order ", "BD ", "2.000"), rows.get("Manama Grill House"));
            List<String> coffee = rows.get("Muharraq Coffee Stop");
            int minutes = Integer.parseInt(coffee.get(coffee.indexOf("Closing in") + 1));
            assertTrue(coffee + "", minutes > 25 && minutes <= 30);
            assertTrue(rows.get("Seef Sushi Bar").containsAll(Arrays.asList("Handling fee ", "5.000%")));
            assertTrue(rows.get("Sitra Bakery").contains("Busy, not accepting orders"));
            assertTrue(rows.get("Budaiya Burger").contains("Delivered by Budaiya Burger"));
        } finally {
            restoreCoffee();
        }
    }

    @Test
    public void pullingToRefreshReloadsTheCategoriesAndTheSettings() throws Exception {
        MainActivity main = openMain(ADLIYA);
        try {
            server("POST", "admin/appSettings", "{\"open\": false, \"message\": \"Closed for the night\"}");
            OutletsFragment food = page(main, 1);
            pull(food.rootView.findViewById(R.id.swipeRefreshLayout));
            assertTrue(AppStart.visibleTexts(main).contains("Closed for the night"));
            assertEquals(6, ((TabLayout) main.findViewById(R.id.category_tabs)).getTabCount());
            assertEquals("Manama Grill House", rows(page(main, 1)).keySet().iterator().next());
        } finally {
            server("POST", "admin/appSettings", "{\"open\": true, \"message\": \"We are closed right now. Please order again later.\"}");
        }
    }

    @Test
    public void anOutletWithOneBranchOpensItsMenu() throws Exception {
        Activity menu = AppStart.clickText(openMain(ADLIYA), "Seef Sushi Bar");
        assertTrue(menu instanceof LoadFragmentActivity);
        TabLayout tabs = menu.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Recommended", "Sushi", "Sides", "Drinks"), titles(tabs));
        assertEquals("3", WaselApplication.getCart().getOutlet().getId());
    }

    @Test
    public void anOutletWithoutMenuOpensItsOrderScreenWithTheStore() throws Exception {
        MainActivity main = openMain(ADLIYA);
        AppSettingsPreferences.setTutorialViewed();
        tab(main, "Pharmacy");
        Activity order = AppStart.clickText(main, "Al Dawa Pharmacy");
        assertTrue(order instanceof LoadFragmentActivity);
        Fragment shown = ((LoadFragmentActivity) order).getSupportFragmentManager().findFragmentByTag("loadedFragment");
        assertTrue(shown instanceof OrderAnythingFragment);
        assertEquals("10", shown.getArguments().getString("outletId"));
        assertTrue(AppStart.visibleTexts(order).contains("Al Dawa Pharmacy"));
    }

    @Test
    public void severalBranchesOpenTheBranchPickerWhereABusyBranchCannotBeChosen() throws Exception {
        try {
            server("POST", "admin/outlets/2", "{\"_busy\": true}");
            MainActivity main = openMain(ADLIYA);
            AppStart.clickText(main, "Manama Grill House");
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            List<String> shown = texts(picker, new ArrayList<String>());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Adliya", "Juffair", "Busy, not accepting orders")));
            click(picker, "Juffair");
            click(picker, "Confirm");
            assertNull(shadowOf(main).getNextStartedActivity());
            AppStart.clickText(main, "Manama Grill House");
            picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            click(picker, "Adliya");
            click(picker, "Confirm");
            Activity menu = AppStart.follow(main);
            assertTrue(menu instanceof LoadFragmentActivity);
            assertEquals("1", WaselApplication.getCart().getOutlet().getId());
        } finally {
            server("POST", "admin/outlets/2", "{\"_busy\": false}");
        }
    }

    @Test
    public void aClosedOutletShowsItsOpeningTimeAndDoesNotOpen() throws Exception {
        try {
            openFor(COFFEE, 60, 120);
            MainActivity main = openMain(ADLIYA);
            assertTrue(rows(page(main, 1)).get("Muharraq Coffee Stop").contains("06:00 AM - 10:00 PM"));
            assertSame(main, AppStart.clickText(main, "Muharraq Coffee Stop"));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            restoreCoffee();
        }
    }

    @Test
    public void theOutletFilterOrdersAndNarrowsTheOutletsShown() throws Exception {
        MainActivity main = openMain(ADLIYA);
        Activity filter = AppStart.clickText(main, "Filter");
        assertTrue(AppStart.visibleTexts(filter).containsAll(Arrays.asList("Arabic", "Japanese", "Cafe", "American")));
        AppStart.clickText(filter, "Rating: highest first");
        AppStart.clickText(filter, "Arabic");
        AppStart.clickText(filter, "Cafe");
        AppStart.clickText(filter, "Apply");
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppStart.settle();
        assertEquals(Arrays.asList("Muharraq Coffee Stop", "Manama Grill House", "Sitra Bakery"),
                new ArrayList<>(rows(page(main, 1)).keySet()));
    }

    // ---- shared by the tests of home, menu, search and deep links ----

    public static final UserLocation ADLIYA = place("Adliya", 26.2125, 50.5935, "Bahrain");
    /** Muharraq Coffee Stop, open 06:00-22:00 Bahrain time (03:00-19:00 UTC) in the seed. */
    public static final String COFFEE = "6";

    /** The outlet's owner sets its shift to run from this many minutes from now to that many (UTC). */
    public static void openFor(String outletId, int fromMinutes, int toMinutes) throws Exception {
        DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
        LocalTime now = LocalTime.now(ZoneOffset.UTC);
        server("POST", "admin/outlets/" + outletId, "{\"_shift\": \"" + now.plusMinutes(fromMinutes).format(hms) + "-"
                + now.plusMinutes(toMinutes).format(hms) + "\"}");
    }

    /** Puts the coffee stop's seeded shift back. */
    public static void restoreCoffee() throws Exception {
        server("POST", "admin/outlets/" + COFFEE, "{\"_shift\": \"03:00:00-19:00:00\"}");
    }

    public static UserLocation place(String area, double lat, double lng, String country) {
        UserLocation location = new UserLocation();
        location.setSubLocality1(area);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCountry(country);
        return location;
    }

    /**
     * Signs the seeded user in through the app's screens with this location saved, as the location screen saves
     * it on the first run; returns the main screen. The cart and the deep-link marks of earlier tests are cleared.
     */
    public static MainActivity openMain(UserLocation location) throws Exception {
        AppStart.prepareHost();
        SessionPreferences.getInstance().clearCredentials();
        WaselApplication.getCart().clear();
        CartPreferences.setStoreId("-1");
        CartPreferences.setDeepLinkSeen(false);
        LocationPreferences.saveLocation(location);
        return (MainActivity) AppStart.signIn("33334444", "Secret123");
    }

    /** The outlets page of this amenity on the home screen. */
    public static OutletsFragment page(MainActivity main, int amenityId) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof OutletsFragment && ((OutletsFragment) f).amenityId == amenityId) {
                    return (OutletsFragment) f;
                }
            }
        }
        throw new AssertionError("no outlets page for amenity " + amenityId);
    }

    /** Taps the home tab of this category. */
    public static void tab(MainActivity main, String name) throws Exception {
        TabLayout tabs = main.findViewById(R.id.category_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        AppStart.settle();
    }

    public static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Pulls the list down: the layout calls its refresh listener once the spinner is let go. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppStart.settle();
    }

    /** Clicks the visible view under root showing this text (or its nearest clickable parent). */
    public static void click(View root, String text) throws Exception {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root, new ArrayList<String>()));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** The visible texts of each row of the page's list by outlet name, scrolling down to each and back. */
    public static Map<String, List<String>> rows(OutletsFragment page) throws Exception {
        RecyclerView list = page.rootView.findViewById(R.id.restaurant_list);
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.put(((TextView) row.findViewById(R.id.outlet_title)).getText().toString(), texts(row, new ArrayList<String>()));
        }
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return rows;
    }

    public static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    /** Asks the stub server directly (its API or its admin calls); returns the body. */
    public static String server(String method, String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("wasel.server") + path).openConnection();
        http.setRequestMethod(method);
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
