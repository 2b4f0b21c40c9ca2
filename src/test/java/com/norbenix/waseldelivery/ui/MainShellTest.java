package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.location.LocationActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (the start) and job 9 (the main shell); the helpers the other tests of issue 7 share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void startLeadsToChoicesThenLocationThenMain() throws Exception {
        Activity splash = AppStart.launch();
        assertEquals(SplashScreenActivity.class, splash.getClass());
        assertTrue(AppStart.visibleTexts(splash).containsAll(java.util.Arrays.asList("Sign in", "Register")));

        Activity next = AppStart.signIn("33334444", "Secret123");
        assertEquals(LocationActivity.class, next.getClass());
        assertEquals(LocationActivity.class, AppStart.launch().getClass());

        saveLocation();
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }

    @Test
    public void tabsSwitchBackAsksBeforeQuittingAndOrderAnythingAsksToClear() throws Exception {
        saveLocation();
        AppSettingsPreferences.setTutorialViewed();
        Activity main = signedIn();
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
        assertTrue(dialogTexts().contains(main.getString(R.string.clear_cart_data)));
        clickDialog(main.getString(R.string.cancel));
        assertEquals("OrderAnythingFragment", shownFragment(main).getClass().getSimpleName());
        AppStart.clickText(main, "Home");
        clickDialog(main.getString(R.string.clear));
        assertEquals("HomeFragment", shownFragment(main).getClass().getSimpleName());
        assertTrue(TextUtils.isEmpty(WaselApplication.getCart().getOrderInstruction()));

        // back asks before quitting; Cancel keeps the app, Quit closes it
        main.onBackPressed();
        assertTrue(dialogTexts().contains(main.getString(R.string.quit_app_msg)));
        clickDialog(main.getString(R.string.cancel));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        clickDialog(main.getString(R.string.quit));
        assertTrue(main.isFinishing());
    }

    // ---- shared by the tests of issue 7 ----

    /** Signs the seeded user in through the app's screens; returns the screen shown after. */
    public static Activity signedIn() throws Exception {
        return AppStart.signIn("33334444", "Secret123");
    }

    /**
     * Clicks the view showing this text (or its nearest parent that listens) and lets the app run, without
     * starting what it asks for (see deliver).
     */
    public static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * What Android does with the screens asked for last: an intent for MainActivity (singleTask) goes to the
     * running one, which is paused, gets it in onNewIntent and resumes; the others start. Returns the screen
     * shown.
     */
    public static Activity deliver(Activity main) throws Exception {
        Activity shown = main;
        List<Intent> asked = new ArrayList<>();
        do {
            asked.clear();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                asked.add(0, next); // Robolectric hands the last one first
            }
            for (Intent intent : asked) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    returnTo(main, intent);
                    shown = main;
                } else if (intent.getComponent() != null) {
                    Activity started = AppStart.start(intent);
                    shown = started.isFinishing() ? shown : started;
                }
            }
        } while (!asked.isEmpty());
        return shown;
    }

    /**
     * The user is back on this screen (the one above it closed): Android pauses it when it was covered and
     * resumes it, handing it a new intent first when there is one.
     */
    public static void returnTo(Activity activity, Intent newIntent) throws Exception {
        Method pause = Activity.class.getDeclaredMethod("performPause");
        Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
        pause.setAccessible(true);
        resume.setAccessible(true);
        pause.invoke(activity);
        if (newIntent != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, newIntent);
        }
        resume.invoke(activity, false, "returnTo");
        AppStart.settle();
    }

    /**
     * Starts the screen this one asked for with startActivityForResult, lets it run, hands its result back as
     * Android does, and follows what the app starts then.
     */
    public static Activity forResult(Activity from) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity started = AppStart.start(asked.intent);
        shadowOf(from).receiveResult(asked.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppStart.settle();
        return AppStart.follow(from);
    }

    /** The visible text field with this hint. */
    public static EditText field(Activity activity, String hint) {
        return field(activity.getWindow().getDecorView(), hint);
    }

    public static EditText field(android.app.Dialog dialog, String hint) {
        return field(dialog.getWindow().getDecorView(), hint);
    }

    private static EditText field(View root, String hint) {
        for (EditText e : AppStart.editTexts(root, new ArrayList<>())) {
            if (e.getHint() != null && hint.contentEquals(e.getHint())) {
                return e;
            }
        }
        throw new AssertionError("no field \"" + hint + "\"");
    }

    public static Fragment shownFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** Clicks the view showing this text in the dialog shown last. */
    public static void clickDialog(String text) throws Exception {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) throws Exception {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), found);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                    if (c.hasOnClickListeners()) {
                        c.performClick();
                        AppStart.settle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" to click: " + found);
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    /**
     * A new install: the app's singletons drop the preferences of an earlier test's Application, and the
     * host is prepared.
     */
    public static void freshInstall() {
        try {
            for (Class<?> type : new Class<?>[]{SessionPreferences.class, LocationPreferences.class,
                    CartPreferences.class, AppSettingsPreferences.class}) {
                for (Field f : type.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                            && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppStart.prepareHost();
    }

    /** A delivery location chosen, as the location screen saves it. */
    public static void saveLocation() {
        UserLocation seef = new UserLocation();
        seef.setLatitude(26.234);
        seef.setLongitude(50.542);
        seef.setCity("Manama");
        seef.setCountry("Bahrain");
        seef.setFormattedAddress("Road 2803, Seef");
        LocationPreferences.saveLocation(seef);
    }

    public static String randomMobile() {
        return "3" + (1000000 + new Random().nextInt(8999999));
    }

    /** The text of the latest toast (the app's toasts carry their own layout). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /** The stub server's state (GET /admin/state) or another of its admin calls (POST with a JSON body). */
    public static JsonElement server(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wasel.server") + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.hasNext() ? s.next() : "null");
        }
    }

    /** The server's user with this mobile number. */
    public static JsonObject user(String mobile) throws Exception {
        for (JsonElement u : server("GET", "admin/state", null).getAsJsonObject().getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }
}
