package com.norbenix.waseldelivery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.norbenix.waseldelivery.ui.home.Outlets.OutletsFragment;
import com.norbenix.waseldelivery.ui.login.AddPhoneNumberActivity;
import com.norbenix.waseldelivery.ui.login.OTPVerificationActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the Application and the launcher activity named in the manifest, against the
 * stub server (the setting "wasel.server", or one started here). It lets the main looper run, follows the
 * activities the app starts, prints the activity shown and its visible texts, and saves a screenshot under
 * target/screens/. Run: mvn test -Dtest=AppStart
 *
 * <p>Its static members are the tests' shared support on the device's side: the host (start, follow, results),
 * waiting for the app, the screens' views, and the paths through the app several tests take. The stub server's
 * side is {@link Server}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity shown = launch();
        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Visible texts: " + visibleTexts(shown));
        System.out.println("Screenshot: " + screenshot(shown, "start"));
    }

    // ---- the host ----

    /** How many screens follow() starts for one step before it takes the app for looping. */
    private static final int MOST_SCREENS = 20;

    /** The activities of the app's task, oldest first, as the host keeps them (destroyed ones drop out). */
    private static final List<Activity> TASK = new ArrayList<>();
    private static Application tracked;

    /** Starts the launcher activity, as a new start of the app, and follows what the app starts; returns the one shown. */
    public static Activity launch() throws Exception {
        Application app = prepareHost();
        TASK.clear();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launcher);
        return follow(activity);
    }

    /**
     * What Android does for an installed app and Robolectric doesn't: the package is signed, and the content
     * providers of the manifest (Picasso's, which gives it its context) are started. The host keeps the app's task.
     */
    public static Application prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        if (tracked != app) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{new Signature("0102030405060708")};
            Robolectric.setupContentProvider(PicassoProvider.class);
            TASK.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                    TASK.add(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    TASK.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }
            });
            tracked = app;
        }
        return app;
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    public static Activity start(Intent intent) throws Exception {
        prepareHost();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts each activity the app asked for, in the order it asked (an intent for a running singleTask or
     * singleTop activity, or one that clears the top down to a running one, goes to it through onNewIntent, as
     * Android does), and what those ask for in turn. Returns the activity shown then: the last one reached that is
     * not finishing, else the one given.
     */
    public static Activity follow(Activity activity) throws Exception {
        return follow(activity, startedIntents());
    }

    /** The same, for these intents the app started (taken with startedIntents()), then what it starts next. */
    public static Activity follow(Activity activity, List<Intent> asked) throws Exception {
        Application app = prepareHost();
        int screens = 0;
        while (!asked.isEmpty()) {
            for (Intent intent : asked) {
                if (intent.getComponent() == null) {
                    ResolveInfo inApp = app.getPackageManager().resolveActivity(intent, 0);
                    if (inApp == null || !app.getPackageName().equals(inApp.activityInfo.packageName)) {
                        continue; // another app's screen (a dialer, a browser, the store)
                    }
                    intent.setClassName(app, inApp.activityInfo.name);
                }
                if (++screens > MOST_SCREENS) {
                    throw new AssertionError("the app started more than " + MOST_SCREENS + " screens for one step, the last "
                            + intent);
                }
                Activity shown = deliver(app, intent);
                if (!shown.isFinishing()) {
                    activity = shown;
                }
            }
            asked = startedIntents();
        }
        return activity;
    }

    /** The intents of the screens the app asked for since the last look, in the order it asked. */
    public static List<Intent> startedIntents() {
        List<Intent> asked = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            asked.add(0, next); // Robolectric hands the last one first
        }
        return asked;
    }

    /** One intent the app started, handed over as Android would hand it. */
    private static Activity deliver(Application app, Intent intent) throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Activity running : running()) {
                running.finish();
            }
            return start(intent);
        }
        Activity running = null;
        for (Activity a : running()) {
            if (a.getClass().getName().equals(intent.getComponent().getClassName())) {
                running = a;
            }
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (running != null) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                List<Activity> task = running();
                for (Activity above : task.subList(task.indexOf(running) + 1, task.size())) {
                    above.finish();
                }
                if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || singleTop) {
                    newIntent(running, intent);
                    return running;
                }
                running.finish(); // a standard activity under CLEAR_TOP is made anew
            } else if ((singleTop && running == top()) || (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                newIntent(running, intent);
                return running;
            }
        }
        return start(intent);
    }

    /** The activities of the task that are not finishing, oldest first. */
    private static List<Activity> running() {
        List<Activity> running = new ArrayList<>();
        for (Activity a : TASK) {
            if (!a.isFinishing()) {
                running.add(a);
            }
        }
        return running;
    }

    private static Activity top() {
        List<Activity> running = running();
        return running.isEmpty() ? null : running.get(running.size() - 1);
    }

    /** A running activity gets an intent: Android pauses it, hands it the intent and resumes it. */
    private static void newIntent(Activity activity, Intent intent) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
        resume(activity);
    }

    private static void resume(Activity activity) throws Exception {
        Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
        resume.setAccessible(true);
        resume.invoke(activity, false, "AppStart");
        settle();
    }

    /** The user is back on this screen (the one above it closed): Android pauses it when it was covered and resumes it. */
    public static void returnTo(Activity activity) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        resume(activity);
    }

    /** Hands the result a finished screen set to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity caller, Activity finished) throws Exception {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    // ---- waiting for the app ----

    /** How many times settle() lets the clock run on to the app's latest timer. */
    private static final int CLOCK_STEPS = Integer.getInteger("appstart.steps", 8);
    /** How long a settle waits at most for the app's work in flight (ms). */
    private static final long MOST_WAIT = 15000;
    /** Work the app scheduled on RxJava's threads and that has not ended (a not started one counts for a while). */
    private static final Set<long[]> RX_WORK = ConcurrentHashMap.newKeySet();

    static {
        final Func1<Action0, Action0> before = RxJavaHooks.getOnScheduleAction();
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(Action0 scheduled) {
                final Action0 action = before == null ? scheduled : before.call(scheduled);
                final long[] work = {System.nanoTime(), 0}; // since, running
                RX_WORK.add(work);
                return new Action0() {
                    @Override
                    public void call() {
                        work[1] = 1;
                        try {
                            action.call();
                        } finally {
                            RX_WORK.remove(work);
                        }
                    }
                };
            }
        });
    }

    /**
     * Lets the app run as its user waits: the main looper's tasks, the app's requests and their answers, and the
     * clock moved on to the app's timers a few times (so delays, the splash's and the order sheet's, pass).
     */
    public static void settle() throws InterruptedException {
        awaitAnswers();
        for (int i = 0; i < CLOCK_STEPS; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            awaitAnswers();
        }
    }

    /**
     * Runs the main looper's due tasks until no work of the app is in flight (its requests on RxJava's and OkHttp's
     * threads, a debounce waiting, a worker thread of its own), without moving the clock.
     */
    public static void awaitAnswers() throws InterruptedException {
        long end = System.currentTimeMillis() + MOST_WAIT;
        int quiet = 0;
        while (quiet < 2) {
            ShadowLooper.idleMainLooper();
            String busy = busy();
            if (busy == null) {
                quiet++;
                Thread.sleep(1);
            } else if (System.currentTimeMillis() > end) {
                System.err.println("AppStart: still busy after " + MOST_WAIT + " ms: " + busy);
                return;
            } else {
                quiet = 0;
                Thread.sleep(3);
            }
        }
    }

    /** What of the app's work is in flight, or null. */
    private static String busy() {
        if (!ShadowLooper.shadowMainLooper().isIdle()) {
            return "the main looper";
        }
        long now = System.nanoTime();
        for (long[] work : RX_WORK) {
            if (work[1] == 1 || now - work[0] < 1_500_000_000L) {
                return "RxJava work " + (work[1] == 1 ? "running" : "pending");
            } else {
                RX_WORK.remove(work); // scheduled long ago and never started: unsubscribed before it ran
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith("okhttp3.") || type.startsWith("com.norbenix.") || type.startsWith("com.mastercard.")
                        || type.startsWith("eldeno.")) {
                    return "thread " + thread.getKey().getName();
                }
            }
        }
        return null;
    }

    /** One of the app's own API calls, run to its end as its subscriber on the main thread gets it. */
    public static <T> T await(Observable<T> call) throws Exception {
        final List<T> values = new ArrayList<>();
        final Throwable[] error = new Throwable[1];
        call.subscribe(values::add, e -> error[0] = e);
        for (int i = 0; i < 10 && values.isEmpty() && error[0] == null; i++) {
            settle();
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return values.get(0);
    }

    /** Lets the app work (the server answers on other threads) until it shows a screen of this type. */
    public static Activity awaitScreen(Activity activity, Class<?> type) throws Exception {
        for (int i = 0; i < 10 && !type.isInstance(activity); i++) {
            settle();
            activity = follow(activity);
        }
        assertTrue(activity.getClass().getSimpleName() + ": " + visibleTexts(activity), type.isInstance(activity));
        return activity;
    }

    /** Lets the app work until the screen shows this text. */
    public static void awaitText(Activity activity, String text) throws Exception {
        for (int i = 0; i < 10 && !visibleTexts(activity).contains(text); i++) {
            settle();
        }
        assertTrue(visibleTexts(activity).toString(), visibleTexts(activity).contains(text));
    }

    // ---- signing in, the delivery location, the device ----

    /** Delivery locations, as the location screen saves them. */
    public static final UserLocation SEEF = place("Seef", 26.234, 50.542, "Bahrain");
    public static final UserLocation ADLIYA = place("Adliya", 26.2125, 50.5935, "Bahrain");

    public static UserLocation place(String area, double latitude, double longitude, String country) {
        UserLocation location = new UserLocation();
        location.setSubLocality1(area);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCountry(country);
        return location;
    }

    /** A delivery location chosen before, as the location screen saves it on the first run. */
    public static void saveLocation(UserLocation location) {
        prepareHost();
        LocationPreferences.saveLocation(location);
    }

    /**
     * Signs in through the app's own screens: the splash's "Sign in", then the mobile number and password. Returns
     * the screen shown after (the location chooser when no location is saved yet, else the main screen).
     */
    public static Activity signIn(String mobile, String password) throws Exception {
        Activity signIn = clickText(launch(), "Sign in");
        List<EditText> fields = editTexts(signIn);
        fields.get(0).setText(mobile);
        fields.get(1).setText(password);
        return clickText(signIn, "Sign in");
    }

    /** Signs this user (password Server.PASSWORD) in through the app's screens with this location saved; the screen after. */
    public static Activity signInAt(UserLocation location, String mobile) throws Exception {
        saveLocation(location);
        return signIn(mobile, Server.PASSWORD);
    }

    /** Signs this user in with the delivery location at Seef; returns the main screen. */
    public static MainActivity openMain(String mobile) throws Exception {
        return openMain(mobile, SEEF);
    }

    public static MainActivity openMain(String mobile, UserLocation location) throws Exception {
        Activity shown = signInAt(location, mobile);
        assertEquals(visibleTexts(shown).toString(), MainActivity.class, shown.getClass());
        return (MainActivity) shown;
    }

    /** Signs in and chooses the GPS location (the device at Seef Mall) on the first run; returns the main screen. */
    public static Activity openMainByGps(String mobile) throws Exception {
        grantLocation();
        gpsFix(26.2334, 50.5396);
        Activity chooser = signIn(mobile, Server.PASSWORD);
        Activity main = awaitScreen(clickText(chooser, "Use my current location"), MainActivity.class);
        awaitText(main, "Seef Mall \u25BC");
        return main;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's position, as its GPS gives it. */
    public static void gpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** The device's network, taken away (false) or given back (true). */
    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The places the app keeps as recent locations, newest first. */
    public static List<UserLocation> recentLocations() {
        return new LocationSearchDatabase(WaselApplication.getInstance()).getRecentLocations(-1);
    }

    // ---- registering through the screens ----

    /** A new account registered through the app's screens (password Passw0rd), the card skipped: the main screen. */
    public static Activity registerThroughScreens(String name, String mobile) throws Exception {
        Activity card = verifyCode(registrationCodeStep(registrationPhoneStep(name, mobile + "@mail.example", "Passw0rd"),
                mobile), StubServerProcess.otp(mobile));
        return clickText(card, "Skip for now");
    }

    /** The splash's Register, the form filled and sent: the phone step. */
    public static Activity registrationPhoneStep(String name, String email, String password) throws Exception {
        Activity form = clickText(launch(), "Register");
        fillRegistrationForm(form, name, email, password, password);
        Activity phone = clickText(form, "Continue");
        assertEquals(AddPhoneNumberActivity.class, phone.getClass());
        return phone;
    }

    public static void fillRegistrationForm(Activity form, String name, String email, String password, String confirm) {
        field(form, "Full name").setText(name);
        field(form, "Email address").setText(email);
        field(form, "Password").setText(password);
        field(form, "Confirm password").setText(confirm);
    }

    /** The mobile number typed on the phone step and sent: the code screen. */
    public static Activity registrationCodeStep(Activity phone, String mobile) throws Exception {
        field(phone, "Mobile number").setText(mobile);
        Activity otp = clickText(phone, "Continue");
        assertEquals(OTPVerificationActivity.class, otp.getClass());
        return otp;
    }

    /** The code typed on the code screen and sent: the screen shown after. */
    public static Activity verifyCode(Activity otp, String code) throws Exception {
        ((EditText) otp.findViewById(R.id.dummy_et)).setText(code);
        return clickText(otp, "Verify");
    }

    // ---- the screens' views ----

    /** Clicks the visible view showing this text (or its nearest parent that listens for clicks) and follows what it starts. */
    public static Activity clickText(Activity activity, String text) throws Exception {
        click(activity, text);
        return follow(activity);
    }

    /** The same click, leaving what it starts to the test. */
    public static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * Clicks the visible view under root showing this text (or its nearest parent that listens for clicks; where
     * none listens, the tap does nothing, as on a device).
     */
    public static void click(View root, String text) throws Exception {
        View tapped = withText(root, text);
        if (tapped == null) {
            throw new AssertionError("no visible \"" + text + "\" to click: " + visibleTexts(root));
        }
        search:
        for (TextView shown : views(root, TextView.class)) {
            if (text.contentEquals(shown.getText())) {
                for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) {
                        tapped = v;
                        break search;
                    }
                }
            }
        }
        tapped.performClick();
        settle();
    }

    /** Clicks the view showing this text in the dialog shown last. */
    public static void clickInDialog(String text) throws Exception {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The visible texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The visible view under root showing this text, or null. */
    public static TextView withText(View root, String text) {
        for (TextView shown : views(root, TextView.class)) {
            if (text.contentEquals(shown.getText())) {
                return shown;
            }
        }
        return null;
    }

    /** The visible views of this type under root (root included), in screen order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collectViews(root, type, found);
        return found;
    }

    private static <T extends View> void collectViews(View view, Class<T> type, List<T> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The visible text fields of the screen, in screen order. */
    public static List<EditText> editTexts(Activity activity) {
        return editTexts(activity.getWindow().getDecorView());
    }

    public static List<EditText> editTexts(View root) {
        return views(root, EditText.class);
    }

    /** Types these texts into the screen's visible fields, the first into the first. */
    public static void fill(Activity activity, String... texts) {
        List<EditText> fields = editTexts(activity);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /** The visible text field with this hint. */
    public static EditText field(Activity activity, String hint) {
        return field(activity.getWindow().getDecorView(), hint);
    }

    public static EditText field(View root, String hint) {
        for (EditText e : editTexts(root)) {
            if (e.getHint() != null && hint.contentEquals(e.getHint())) {
                return e;
            }
        }
        throw new AssertionError("no field \"" + hint + "\"");
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : views(root, TextView.class)) {
            if (shown.getText().length() > 0) {
                texts.add(shown.getText().toString());
            }
        }
        return texts;
    }

    /** The text of the toast shown last (the app's toasts carry their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join(" ", visibleTexts(toast.getView()));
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
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    /**
     * After "Choose from gallery": grants the storage permission the screen asks for, then hands the gallery's pick
     * (a new photo) back to it.
     */
    public static void pickFromGallery(Activity screen) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.png");
        Bitmap bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }

    // ---- the home screen ----

    /** Taps the home tab of this category. */
    public static void homeTab(MainActivity main, String name) throws Exception {
        TabLayout tabs = main.findViewById(R.id.category_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        settle();
    }

    /** The outlets page of this amenity on the home screen. */
    public static OutletsFragment outletsPage(MainActivity main, int amenityId) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof OutletsFragment && ((OutletsFragment) f).amenityId == amenityId) {
                    return (OutletsFragment) f;
                }
            }
        }
        throw new AssertionError("no outlets page for amenity " + amenityId);
    }

    /** Opens the outlet's menu from the home screen, choosing the branch in the picker. */
    public static Activity openMenu(MainActivity main, String outlet, String branch) throws Exception {
        clickText(main, outlet);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(picker, branch);
        click(picker, "Confirm");
        return follow(main);
    }

    /** The visible texts of each row of the page's list by outlet name, scrolling down to each and back. */
    public static Map<String, List<String>> outletRows(OutletsFragment page) throws Exception {
        RecyclerView list = page.rootView.findViewById(R.id.restaurant_list);
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.put(((TextView) row.findViewById(R.id.outlet_title)).getText().toString(), visibleTexts(row));
        }
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return rows;
    }

    // ---- the cart and checkout ----

    public static final String CASH = "Cash or card on delivery";

    /**
     * The outlet's menu as the home list opens it (LoadFragmentActivity with the outlet and its branches), the items
     * clicked on it once each, then its cart button: returns the cart (CheckoutActivity).
     */
    public static Activity openCart(Activity from, String outletId, String... items) throws Exception {
        OutletList branches = await(WaselApi.getInstance().getNearbyOutlets(Long.parseLong(outletId), 26.234, 50.542, 0));
        Outlet outlet = branches.getOutlets().get(0);
        OutletDetailsResponse details = await(WaselApi.getInstance().getOutletDetails(outlet.getId()));
        outlet.setOutletItems(details.getOutletItems());
        outlet.setAddress(details.getAddress());
        Bundle bundle = new Bundle();
        bundle.putInt("amenityId", 1);
        bundle.putString("outletId", outlet.getId());
        bundle.putString("outletName", outlet.getName());
        bundle.putString("from", "outletsFragment");
        bundle.putString("ProductId", "0");
        bundle.putBoolean("isFromDeepLinking", false);
        bundle.putSerializable("Outlet_Locations", branches);
        bundle.putSerializable("Outlet_Details", outlet);
        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_OUTLET_DETAILS);
        Activity menu = start(new Intent(from, LoadFragmentActivity.class).putExtra(FragmentsIndex.FRAGMENT_DATA, bundle));
        for (String item : items) {
            clickText(menu, item);
        }
        Activity cart = clickText(menu, "View cart");
        assertEquals(CheckoutActivity.class, cart.getClass());
        return cart;
    }

    /** The cart's "Checkout": the confirm screen. */
    public static Activity checkout(Activity cart) throws Exception {
        Activity confirm = clickText(cart, "Checkout");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        return confirm;
    }

    /** "Place order" on the confirm screen, the payment mode chosen on the sheet, then the sheet's "Place Order". */
    public static void placeOrder(Activity confirm, String paymentMode) throws Exception {
        clickText(confirm, "Place order");
        clickInDialog(paymentMode);
        clickInDialog("Place Order");
    }

    /** Waits out the sheet that says the order is placed; returns the order's details it opens. */
    public static Activity orderPlaced(Activity confirm) throws Exception {
        Activity details = follow(confirm);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        assertTrue(confirm.isFinishing());
        return details;
    }

    /** The order number the details screen shows. */
    public static String orderId(Activity details) {
        for (String text : visibleTexts(details)) {
            if (text.startsWith("Order #")) {
                return text.substring(7);
            }
        }
        throw new AssertionError("no order number on " + visibleTexts(details));
    }

    /** Types the card on CardEditActivity and hands it back; returns the screen shown next (3-D Secure, if any). */
    public static Activity enterCard(Activity caller, Activity edit, String number, String expiry) throws Exception {
        assertEquals(CardEditActivity.class, edit.getClass());
        List<EditText> fields = editTexts(edit);
        fields.get(0).setText(number);
        fields.get(1).setText("Card Tester");
        fields.get(2).setText(expiry);
        fields.get(3).setText("123");
        clickText(edit, "Done");
        returnResult(caller, edit);
        return follow(caller);
    }

    /** Follows the 3-D Secure page's link ("done" or "fail") as its browser would, and hands the result back. */
    public static void answerThreeDSecure(Activity caller, Activity threeDSecure, String link) throws Exception {
        String html = threeDSecure.getIntent().getStringExtra("gateway.3dsecure.html");
        Matcher href = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, href.find());
        String next = Server.followLink(href.group(1));
        WebView web = (WebView) ((ViewGroup) threeDSecure.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        assertTrue(threeDSecure.isFinishing());
        returnResult(caller, threeDSecure);
    }

    /** A card number as the app lists it. */
    public static String shownCardNumber(String number) {
        return number.substring(0, 4) + " XXXX XXXX " + number.substring(12);
    }

    // ---- the profile's addresses ----

    /** The profile tab's "Manage addresses": the saved addresses screen. */
    public static Activity openSavedAddresses(Activity main) throws Exception {
        return awaitScreen(clickText(clickText(main, "Profile"), "Manage addresses"), LoadFragmentActivity.class);
    }

    /** The map of the map screen, as its fragment hands it over. */
    public static GoogleMap map(Activity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    /** Fills the address details screen, picks the type and saves; returns the saved addresses shown after. */
    public static Activity saveAddressDetails(Activity details, int typeButton, String door, String landmark) throws Exception {
        fill(details, door, landmark);
        details.findViewById(typeButton).performClick();
        return awaitScreen(clickText(details, "Save address"), LoadFragmentActivity.class);
    }

    // ---- pushes ----

    /** The one service Android hands the messaging events to (the manifest's MESSAGING_EVENT service). */
    public static FirebaseMessagingService messagingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        return (FirebaseMessagingService) Robolectric.buildService(type).create().get();
    }

    /** The notification the app posted last. */
    public static Notification lastNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.get(shown.size() - 1);
    }

    /** The intent a tapped notification's PendingIntent opens (the last of those it holds). */
    public static Intent opened(PendingIntent pending) {
        Intent[] intents = shadowOf(pending).getSavedIntents();
        return intents[intents.length - 1];
    }

    /**
     * The backend's push about an order (id: the kind of message), as FCM hands it to the app, with the tracking
     * link the order holds when the status begins a leg: the pickup when a driver takes it, then the delivery.
     */
    public static void pushOrderStatus(int id, String orderId, String userId, String status, String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("title", "Wasel");
        body.addProperty("id", id);
        body.addProperty("orderId", Integer.parseInt(orderId));
        body.addProperty("userId", userId);
        body.addProperty("status", status);
        String link = status.equals("ON_THE_WAY") ? "deliveryTracingLink" : status.equals("REQUEST_RECEIVED") ? "pickupTrackingLink" : null;
        if (link != null) {
            body.addProperty("link", Server.order(orderId).get(link).getAsString());
        }
        Bundle data = new Bundle();
        data.putString("body", body.toString());
        data.putString("message", text);
        messagingService().onMessageReceived(new RemoteMessage(data));
        settle();
    }
}
