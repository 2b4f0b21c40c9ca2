package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.content.Intent;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.field;
import static com.norbenix.waseldelivery.Server.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forced update, and the service open or closed with the settings refresh. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    private static final String CLOSED = "Closed for the holiday, back tomorrow";

    private String version, settings;

    @Before
    public void keepServer() throws Exception {
        version = call("POST", "admin/appVersion", "{}");
        settings = call("POST", "admin/appSettings", "{}");
    }

    /** The server is shared by the whole run: its version and settings go back as they were. */
    @After
    public void restoreServer() throws Exception {
        call("POST", "admin/appVersion", version);
        call("POST", "admin/appSettings", settings);
    }

    @Test
    public void newerForcedVersionKeepsTheAppOnTheUpdateScreen() throws Exception {
        AppStart.openMain(Server.SEEDED_MOBILE);

        call("POST", "admin/appVersion", "{\"version\": \"v2.1.0\", \"forceUpdate\": true}");
        Activity shown = AppStart.launch();
        assertEquals(ForceUpdateActivity.class, shown.getClass());
        assertTrue(dialogTexts().contains(shown.getString(R.string.force_update_msg)));
        clickInDialog(shown.getString(R.string.update));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.norbenix.waseldelivery", store.getDataString());

        // versions compare part by part: 2.0.10 is newer than the installed 2.0.2
        call("POST", "admin/appVersion", "{\"version\": \"v2.0.10\", \"forceUpdate\": true}");
        assertEquals(ForceUpdateActivity.class, AppStart.launch().getClass());

        // the server asks for the installed version: the app goes on, and the update screen closes itself
        call("POST", "admin/appVersion", "{\"version\": \"v2.0.2\", \"forceUpdate\": true}");
        assertEquals(MainActivity.class, AppStart.launch().getClass());
        Activity update = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ForceUpdateActivity.class));
        assertTrue(update.isFinishing());
    }

    @Test
    public void closedServiceShowsItsMessageBlocksOrderingAndRefreshesAtTheSettingsInterval() throws Exception {
        AppStart.prepareHost();
        AppSettingsPreferences.setTutorialViewed();
        call("POST", "admin/appSettings", "{\"open\": true, \"time\": 5, \"message\": \"" + CLOSED + "\"}");
        Activity main = AppStart.openMain(Server.SEEDED_MOBILE);
        assertTrue(AppSettingsPreferences.isOpen());
        assertFalse(AppStart.visibleTexts(main).contains(CLOSED));

        // a refresh that fails for want of network is tried again 5 minutes later
        AppStart.awaitAnswers();
        AppStart.online(false);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        AppStart.awaitAnswers();
        AppStart.online(true);

        // the service closes; the app learns it at the next refresh, the settings' 5 minutes after the last one
        call("POST", "admin/appSettings", "{\"open\": false}");
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        AppStart.awaitAnswers();
        assertTrue(AppSettingsPreferences.isOpen());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        AppStart.awaitAnswers();
        assertFalse(AppSettingsPreferences.isOpen());
        assertTrue(AppStart.visibleTexts(main).contains(CLOSED));

        // ordering is blocked: the order-anything form takes no items
        AppStart.clickText(main, "Order");
        assertTrue(AppStart.visibleTexts(main).contains(CLOSED));
        assertFalse(field(main, "Anything the driver should know").isEnabled());
    }
}
