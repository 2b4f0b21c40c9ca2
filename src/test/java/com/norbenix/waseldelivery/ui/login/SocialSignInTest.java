/*
 * Tests Facebook and Google sign-in. account sets the system properties that decide which account
 * each sign-in returns, and forResult runs the sign-in screen that the splash starts for a result,
 * then follows what the app opens next. A known Google account signs straight in. An unknown
 * Facebook account goes to the phone step carrying its name and email. Before and after each test
 * the Facebook login is cleared, and after each test every property key in ACCOUNTS is removed so
 * no account carries over.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.StubServerProcess;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static com.norbenix.waseldelivery.AppStart.field;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Facebook and Google sign-in, through the SDK stand-ins. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialSignInTest {

    /**
     * Every key account can set, for both kinds, so the teardown removes all of them whatever a
     * test used.
     */
    private static final String[] ACCOUNTS = {"stub.google.account.id", "stub.google.account.email", "stub.google.account.name",
            "stub.facebook.account.id", "stub.facebook.account.email", "stub.facebook.account.name"};

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
        // Also logged out before each test, so every test starts without a Facebook session.
        LoginManager.getInstance().logOut();
    }

    @After
    public void signOutOfTheDevice() {
        for (String key : ACCOUNTS) {
            System.clearProperty(key);
        }
        LoginManager.getInstance().logOut();
    }

    @Test
    public void aKnownGoogleAccountIsSignedIn() throws Exception {
        account("google", "google-user-1001", "social.user@courier-app.example", "Social User");
        Activity splash = AppStart.launch();
        AppStart.click(splash, "Continue with Google");
        assertEquals(MainActivity.class, forResult(splash).getClass());
        // The known Google account maps to user "2" on the stub server.
        assertEquals("2", SessionPreferences.getInstance().getUserId());
    }

    @Test
    public void anUnknownFacebookAccountGoesToThePhoneStepWithItsNameAndEmail() throws Exception {
        String mobile = Server.randomMobile();
        account("facebook", "fb-" + mobile, "maya" + mobile + "@mail.example", "Maya Karim");
        Activity splash = AppStart.launch();
        AppStart.click(splash, "Continue with Facebook");
        Activity phone = forResult(splash);
        assertEquals(AddPhoneNumberActivity.class, phone.getClass());
        // The sign-in data reaches the phone step as the Serializable "registrationData" extra on
        // its intent.
        Registration registration = (Registration) phone.getIntent().getSerializableExtra("registrationData");
        assertEquals("Maya Karim", registration.getName());
        assertEquals("maya" + mobile + "@mail.example", registration.getEmailId());

        Activity card = AppStart.verifyCode(AppStart.registrationCodeStep(phone, mobile), StubServerProcess.otp(mobile));
        assertEquals(RegisterCardActivity.class, card.getClass());
        JsonObject saved = user(mobile);
        assertEquals("Maya Karim", saved.get("name").getAsString());
        assertEquals("maya" + mobile + "@mail.example", saved.get("email").getAsString());
        // Finishing the code step stores the Facebook id with the new user, along with its name
        // and email.
        assertEquals("fb-" + mobile, saved.get("_facebookUID").getAsString());
        assertEquals(2, saved.get("accountType").getAsInt());
    }

    @Test
    public void aCancelKeepsTheChoicesAndAnAccountWithoutEmailIsAskedForOne() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.click(splash, "Continue with Google");
        // With no account properties set, the sign-in returns to the splash itself. The user stays
        // signed out and both choices remain.
        assertEquals(splash, forResult(splash));
        assertFalse(SessionPreferences.getInstance().isLoggedIn());
        assertTrue(AppStart.visibleTexts(splash).contains("Continue with Facebook"));

        // A null email leaves its property unset, giving an account without an email.
        account("facebook", "fb-noemail-" + Server.randomMobile(), null, "Rami Fares");
        AppStart.click(splash, "Continue with Facebook");
        Activity phone = forResult(splash);
        assertEquals(AddPhoneNumberActivity.class, phone.getClass());
        field(phone, "Mobile number").setText(Server.randomMobile());
        // The phone step then refuses to continue, asking for the missing email.
        assertEquals(phone, AppStart.clickText(phone, "Continue"));
        assertEquals(phone.getString(R.string.empty_mail_id), toast());
    }

    private static void account(String kind, String id, String email, String name) {
        System.setProperty("stub." + kind + ".account.id", id);
        // System.setProperty throws on a null value, so a missing email is expressed by leaving
        // the key unset.
        if (email != null) {
            System.setProperty("stub." + kind + ".account.email", email);
        }
        System.setProperty("stub." + kind + ".account.name", name);
    }

    /**
     * Starts the screen this one asked for with startActivityForResult, lets it run, hands its result back as
     * Android does, and follows what the app starts then.
     */
    private static Activity forResult(Activity from) throws Exception {
        // The request is also popped from the application queue, so the follow below sees only
        // what the result causes.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity started = AppStart.start(asked.intent);
        AppStart.returnResult(from, started);
        return AppStart.follow(from);
    }
}
