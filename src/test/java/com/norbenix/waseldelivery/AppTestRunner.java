package com.norbenix.waseldelivery;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric, with each test started as in a new process: Robolectric makes a new Application for each test but
 * keeps the classes loaded, so the app's static singletons (and the preferences they hold) are set back to what a
 * new process has before the Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static final String APP = "com.norbenix.waseldelivery.";
    private static final String[][] SINGLETONS = {
            {"data_saving.SessionPreferences", "instance"},
            {"data_saving.AmenityPreferences", "instance"},
            {"data_saving.AppSettingsPreferences", "prefs"},
            {"data_saving.CartPreferences", "preferences"},
            {"data_saving.ImageUrlPrefixPreferences", "prefs"},
            {"data_saving.LocationPreferences", "prefs"},
            {"utils.AesCipher", "instance"},
            {"ui.checkout.PaymentApiClient", "instance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (String[] singleton : SINGLETONS) {
            set(loader, singleton[0], singleton[1], null);
        }
        set(loader, "WaselApplication", "cart", Class.forName(APP + "models.Cart", true, loader).newInstance());
        set(loader, "WaselApplication", "upShotTracker",
                Class.forName(APP + "upShot.BrandKinesisTracker", true, loader).newInstance());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void set(ClassLoader loader, String type, String name, Object value) throws Exception {
        Field field = Class.forName(APP + type, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
