package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.content.Intent;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.norbenix.waseldelivery.ui.MainShellTest.clickDialog;
import static com.norbenix.waseldelivery.ui.MainShellTest.dialogTexts;
import static com.norbenix.waseldelivery.ui.MainShellTest.field;
import static com.norbenix.waseldelivery.ui.MainShellTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 (the forced update) and job 3 (service open or closed, and the settings refresh). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    private static final String CLOSED = "Closed for the holiday, back tomorrow";

    private String version, settings;

    @Before
    public void setUp() throws Exception {
        MainShellTest.freshInstall();
        version = server("POST", "admin/appVersion", "{}").toString();
        settings = server("POST", "admin/appSettings", "{}").toString();
    }

    /** The server is shared by the whole run: its version and settings go back as they were. */
    @After
    public void restoreServer() throws Exception {
        server("POST", "admin/appVersion", version);
        server("POST", "admin/appSettings", settings);
    }

    @Test
    public void newerForcedVersionKeepsTheAppOnTheUpdateScreen() throws Exception {
        MainShellTest.saveLocation();
        assertEquals(MainActivity.class, MainShellTest.signedIn().getClass());

        server("POST", "admin/appVersion", "{\"version\": \"v2.1.0\", \"forceUpdate\": true}");
        Activity shown = AppStart.launch();
        assertEquals(ForceUpdateActivity.class, shown.getClass());
        assertTrue(dialogTexts().contains(shown.getString(R.string.force_update_msg)));
        clickDialog(shown.getString(R.string.update));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.norbenix.waseldelivery", store.getDataString());

        // the server asks for the installed version: the app goes on, and the update screen closes itself
        server("POST", "admin/appVersion", "{\"version\": \"v2.0.2\", \"forceUpdate\": true}");
        assertEquals(MainActivity.class, AppStart.launch().getClass());
        Activity update = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ForceUpdateActivity.class));
        assertTrue(update.isFinishing());
    }

    @Test
    public void closedServiceShowsItsMessageBlocksOrderingAndRefreshesAtTheSettingsInterval() throws Exception {
        MainShellTest.saveLocation();
        AppSettingsPreferences.setTutorialViewed();
        server("POST", "admin/appSettings", "{\"open\": true, \"time\": 5, \"message\": \"" + CLOSED + "\"}");
        Activity main = MainShellTest.signedIn();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppSettingsPreferences.isOpen());
        assertFalse(AppStart.visibleTexts(main).contains(CLOSED));

        // the service closes; the app learns it at the next refresh, the settings' 5 minutes after the last one
        quiet();
        server("POST", "admin/appSettings", "{\"open\": false}");
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        quiet();
        assertTrue(AppSettingsPreferences.isOpen());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        quiet();
        assertFalse(AppSettingsPreferences.isOpen());
        assertTrue(AppStart.visibleTexts(main).contains(CLOSED));

        // ordering is blocked: the order-anything form takes no items
        AppStart.clickText(main, "Order");
        assertTrue(AppStart.visibleTexts(main).contains(CLOSED));
        assertFalse(field(main, "Anything the driver should know").isEnabled());
    }

    /** Lets the server's answers arrive without moving the clock (settle() runs the timers at once). */
    private static void quiet() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
