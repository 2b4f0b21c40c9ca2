/*
 * Walks a user from launch through sign-in and choosing a location to the main screen. After each
 * step it relaunches to check where the app now starts. A second test clicks every bottom tab and
 * matches the shown fragment and MainActivity's tab index. It then checks the dialogs that guard
 * leaving an unsaved special order and quitting with back.
 */
package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.location.LocationActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start and the main shell. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    @Test
    public void startLeadsToChoicesThenLocationThenMain() throws Exception {
        Activity splash = AppStart.launch();
        assertEquals(SplashScreenActivity.class, splash.getClass());
        // Signed out, the splash offers the sign in and register choices.
        assertTrue(AppStart.visibleTexts(splash).containsAll(java.util.Arrays.asList("Sign in", "Register")));

        Activity next = AppStart.signIn(Server.SEEDED_MOBILE, Server.PASSWORD);
        // Signing in without a saved location leads to the location screen.
        assertEquals(LocationActivity.class, next.getClass());
        // A relaunch also goes back to the location screen, so the login is kept while a location
        // is still missing.
        assertEquals(LocationActivity.class, AppStart.launch().getClass());

        AppStart.saveLocation(AppStart.SEEF);
        // Once a location is saved, launch goes straight to the main screen.
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }

    @Test
    public void tabsSwitchBackAsksBeforeQuittingAndOrderAnythingAsksToClear() throws Exception {
        AppStart.prepareHost();
        AppSettingsPreferences.setTutorialViewed();
        Activity main = AppStart.openMain(Server.SEEDED_MOBILE);
        // Each row gives the tab label clicked, the index getCurrentTab must report and the
        // fragment class expected. Order comes last, so the loop ends on the order form that is
        // filled in next.
        String[][] tabs = {{"Search", "1", "SearchFragment"}, {"Orders", "3", "OrderHistoryFragment"},
                {"Profile", "4", "ProfileFragment"}, {"Home", "0", "HomeFragment"}, {"Order", "2", "OrderAnythingFragment"}};
        for (String[] tab : tabs) {
            AppStart.clickText(main, tab[0]);
            assertEquals(tab[2], shownFragment(main).getClass().getSimpleName());
            assertEquals(Integer.parseInt(tab[1]), ((MainActivity) main).getCurrentTab());
        }

        // an unsaved special order: leaving asks to clear it; Cancel stays, Clear empties it and goes on
        field(main, "Anything the driver should know").setText("Two loaves of bread");
        AppStart.clickText(main, "Home");
        // Leaving the form with text typed in shows the clear-cart question instead of switching
        // tabs.
        assertTrue(dialogTexts().contains(main.getString(R.string.clear_cart_data)));
        clickInDialog(main.getString(R.string.cancel));
        // Cancel leaves the order form in place.
        assertEquals("OrderAnythingFragment", shownFragment(main).getClass().getSimpleName());
        AppStart.clickText(main, "Home");
        clickInDialog(main.getString(R.string.clear));
        assertEquals("HomeFragment", shownFragment(main).getClass().getSimpleName());
        // After Clear the cart's order instruction is empty.
        assertTrue(TextUtils.isEmpty(WaselApplication.getCart().getOrderInstruction()));

        // back asks before quitting; Cancel keeps the app, Quit closes it
        main.onBackPressed();
        // Back on the main screen asks before quitting rather than closing at once.
        assertTrue(dialogTexts().contains(main.getString(R.string.quit_app_msg)));
        clickInDialog(main.getString(R.string.cancel));
        // Cancel keeps the activity running.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        clickInDialog(main.getString(R.string.quit));
        // Quit finishes the main activity.
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the fragment now in fragment_container; the cast needs a FragmentActivity.
     */
    private static Fragment shownFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
