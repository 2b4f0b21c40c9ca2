/*
 * Saves a full login through the SessionPreferences singleton and checks that every field reads
 * back equal and that the user counts as logged in. It then reads the raw SharedPreferences by
 * reflection to check that each value was written and does not contain its plain text. Last, it
 * raises the package's versionCode through Robolectric's package manager shadow. The next
 * verifyAppVersion returns false and logs the user out, and the one after returns true.
 */
package com.norbenix.waseldelivery.data_saving;

import com.norbenix.waseldelivery.AppTestRunner;
import android.app.Application;
import android.content.SharedPreferences;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.models.UserLoginDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionPreferencesTest {

    /** A login is saved encrypted and read back equal; the same version keeps it, a new one wipes it. */
    @Test
    public void loginSavedEncryptedLoadsBackAndAVersionChangeWipesIt() throws Exception {
        Application app = AppStart.prepareHost();
        SessionPreferences session = SessionPreferences.getInstance();
        UserLoginDetails login = new UserLoginDetails();
        login.setId("42");
        login.setName("Sara Ali");
        login.setEmail("sara@mail.example");
        login.setMobile("36001234");
        login.setImageUrl("images/users/42.png");
        login.setAccountType(2);
        login.setAccessToken("access-token-42");
        login.setRefreshToken("refresh-token-42");
        assertTrue(session.saveUserDetails(login));

        UserLoginDetails loaded = session.getUserLoginDetails();
        assertEquals(fields(login), fields(loaded));
        assertTrue(session.isLoggedIn());
        SharedPreferences stored = stored(session);
        // The keys as the session stores them, each paired with the plain value that must not
        // appear inside it.
        String[][] plain = {{"id", login.getId()}, {"Name", login.getName()}, {"Email", login.getEmail()},
                {"PhoneNo", login.getMobile()}, {"imageUrl", login.getImageUrl()},
                {"accessToken", login.getAccessToken()}, {"refereshToken", login.getRefreshToken()}};
        for (String[] pair : plain) {
            String raw = stored.getString(pair[0], "");
            // An empty string means nothing was stored under that key, and containing the plain
            // value means it was stored readable; either fails.
            assertFalse(pair[0] + ": " + raw, raw.isEmpty() || raw.contains(pair[1]));
        }

        // With the version unchanged the check passes and leaves the login in place.
        assertTrue(session.verifyAppVersion(app));
        assertTrue(session.isLoggedIn());
        // The shadow's package info is changed in place, as an app update would raise the
        // installed versionCode.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode++;
        assertFalse(session.verifyAppVersion(app));
        assertFalse(session.isLoggedIn());
        // After the wipe the token reads back as an empty string, not null.
        assertEquals("", session.getUserLoginDetails().getAccessToken());
        // The new version is now recorded, so checking again passes.
        assertTrue(session.verifyAppVersion(app));
    }

    /**
     * All eight fields are joined into one string, so a single assertEquals compares them all and
     * prints them all on failure.
     */
    private static String fields(UserLoginDetails d) {
        return String.join("|", d.getId(), d.getName(), d.getEmail(), d.getMobile(), d.getImageUrl(),
                String.valueOf(d.getAccountType()), d.getAccessToken(), d.getRefreshToken());
    }

    /** The preferences the session writes to (the process-wide instance may outlive a test's Application). */
    private static SharedPreferences stored(SessionPreferences session) throws Exception {
        // The private field "preferences" is read by reflection because the session exposes no
        // accessor for it.
        Field field = SessionPreferences.class.getDeclaredField("preferences");
        field.setAccessible(true);
        return (SharedPreferences) field.get(session);
    }
}
