package com.norbenix.waseldelivery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the Application and the launcher activity named in the manifest, against the
 * stub server (the setting "wasel.server", or one started here). It lets the main looper run, follows the
 * activities the app starts, prints the activity shown and its visible texts, and saves a screenshot under
 * target/screens/. Run: mvn test -Dtest=AppStart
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

    /** Starts the launcher activity and follows what the app starts until it settles; returns the one shown. */
    public static Activity launch() throws Exception {
        Application app = prepareHost();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launcher);
        return follow(activity);
    }

    /**
     * What Android does for an installed app and Robolectric doesn't: the package is signed, and the content
     * providers of the manifest (Picasso's, which gives it its context) are started.
     */
    public static Application prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102030405060708")};
        Robolectric.setupContentProvider(PicassoProvider.class);
        return app;
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    public static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts each activity the app asks for, in turn; returns the last one that is not finishing. */
    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            Activity started = start(next);
            if (!started.isFinishing()) {
                activity = started;
            }
        }
        return activity;
    }

    /** Runs the main looper, its delayed tasks included, and gives the stub server's answers time to arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            Thread.sleep(50);
        }
    }

    /**
     * Signs in through the app's own screens: the splash's "Sign in", then the mobile number and password. Returns
     * the screen shown after (the location chooser when no location is saved yet, else the main screen).
     */
    public static Activity signIn(String mobile, String password) throws Exception {
        Activity signIn = clickText(launch(), "Sign in");
        List<EditText> fields = editTexts(signIn.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(mobile);
        fields.get(1).setText(password);
        return clickText(signIn, "Sign in");
    }

    /** Clicks the visible view showing this text (or its nearest parent that listens for clicks) and follows what it starts. */
    public static Activity clickText(Activity activity, String text) throws Exception {
        View view = clickable(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no visible \"" + text + "\" to click on " + activity.getClass().getSimpleName()
                    + ": " + visibleTexts(activity));
        }
        view.performClick();
        settle();
        return follow(activity);
    }

    private static View clickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text fields under a view, in screen order. */
    public static List<EditText> editTexts(View view, List<EditText> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof EditText) {
                found.add((EditText) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    editTexts(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
        return found;
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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
}
