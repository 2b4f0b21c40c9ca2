/*
 * Tests sign-in with mobile and password, both from the splash and from the profile tab inside the
 * app. Checks read SessionPreferences for the signed-in user and the stub server's record for the
 * device registered at sign-in. setUp saves a location so a splash sign-in ends on MainActivity.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.AppStart.field;
import static com.norbenix.waseldelivery.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign in with mobile and password, from the splash and from inside the app. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
    }

    @Test
    public void signInFromTheSplashRegistersThisDevice() throws Exception {
        Activity main = AppStart.signIn(Server.SEEDED_MOBILE, Server.PASSWORD);
        assertEquals(MainActivity.class, main.getClass());
        // The seeded account's id on the stub server is "1".
        assertEquals("1", SessionPreferences.getInstance().getUserId());
        boolean known = false;
        // Sign-in must add this device's push id to the user's device list on the server. `|=`
        // scans every entry, so a match anywhere counts.
        for (JsonElement d : Server.user("33334444").getAsJsonArray("device")) {
            known |= d.getAsJsonObject().get("deviceToken").getAsString().equals(SessionPreferences.getInstance().getPushNotificationId());
        }
        assertTrue(known);
    }

    @Test
    public void signInFromTheProfileTabReturnsToIt() throws Exception {
        Activity main = AppStart.clickText(AppStart.launch(), "Skip and explore");
        // From the profile tab, sign-in opens LoginActivity, not the splash flow's SignInActivity.
        Activity login = AppStart.clickText(AppStart.clickText(main, "Profile"), main.getString(R.string.sign_in));
        assertEquals(LoginActivity.class, login.getClass());
        field(login, "Mobile number").setText("33334444");
        field(login, "Password").setText("Secret123");
        AppStart.click(login, "Sign in");
        // After sign-in the login screen finishes and control returns to the same MainActivity,
        // still on tab 4, now showing the user and a sign-out entry.
        assertTrue(login.isFinishing());
        assertEquals(main, AppStart.follow(main));
        assertEquals(4, ((MainActivity) main).getCurrentTab());
        assertTrue(AppStart.visibleTexts(main).contains("Test User"));
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.sign_out)));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        Activity signIn = AppStart.clickText(AppStart.launch(), "Sign in");
        // Empty fields are checked phone first: with both empty the phone toast shows, and the
        // password toast only once a number is filled.
        AppStart.clickText(signIn, "Sign in");
        assertEquals(signIn.getString(R.string.empty_phone_no), toast());
        field(signIn, "Mobile number").setText("33334444");
        AppStart.clickText(signIn, "Sign in");
        assertEquals(signIn.getString(R.string.empty_pwd), toast());

        field(signIn, "Password").setText("Secret124");
        assertEquals(signIn, AppStart.clickText(signIn, "Sign in"));
        assertEquals("The mobile number or password is not correct", toast());
        // A wrong password keeps the screen open and leaves the session signed out.
        assertFalse(signIn.isFinishing());
        assertFalse(SessionPreferences.getInstance().isLoggedIn());
    }
}
