/*
 * Tests password reset end to end. codeFor walks from the splash through Sign in, "Forgot
 * password?", the phone step and the code the stub server issued, and lands on
 * ResetPasswordActivity. The tests then read the stored password from the server's user record via
 * Server.user and check which password sign-in accepts. setUp saves a location first, so finishing
 * sign-in ends on MainActivity, as asserted, rather than on the location chooser.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.Activity;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.StubServerProcess;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.AppStart.field;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A forgotten password is replaced after the code sent to the phone. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgotPasswordTest {

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
    }

    @Test
    public void phoneCodeAndNewPasswordThenOnlyTheNewOneSignsIn() throws Exception {
        // A fresh random number gives an account of this run's own, so the seeded account is left
        // untouched.
        String mobile = Server.randomMobile();
        Activity card = AppStart.verifyCode(AppStart.registrationCodeStep(AppStart.registrationPhoneStep("Sami Noor",
                "sami" + mobile + "@mail.example", "OldPass1"), mobile), StubServerProcess.otp(mobile));
        // The card offer is skipped to finish sign-up. The credentials are then cleared so the
        // reset starts from a signed-out app.
        AppStart.clickText(card, "Skip for now");
        SessionPreferences.getInstance().clearCredentials();

        Activity reset = codeFor(mobile);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        field(reset, "New password").setText("NewPass2");
        field(reset, "Confirm password").setText("NewPass2");
        // Submit with matching passwords leaves the reset screen for SignInActivity with the
        // success toast.
        Activity signIn = AppStart.clickText(reset, "Submit");
        assertEquals(SignInActivity.class, signIn.getClass());
        assertEquals(reset.getString(R.string.reset_pwd_success_msg), toast());
        assertEquals("NewPass2", user(mobile).get("_password").getAsString());

        field(signIn, "Mobile number").setText(mobile);
        field(signIn, "Password").setText("OldPass1");
        // The old password is refused: clickText returns the same sign-in screen instead of a new
        // one.
        assertEquals(signIn, AppStart.clickText(signIn, "Sign in"));
        assertEquals("The mobile number or password is not correct", toast());
        field(signIn, "Password").setText("NewPass2");
        assertEquals(MainActivity.class, AppStart.clickText(signIn, "Sign in").getClass());
        // The session's user id must equal the id of the server record whose password was reset.
        assertEquals(user(mobile).get("id").getAsString(), SessionPreferences.getInstance().getUserId());
    }

    @Test
    public void anUnknownNumberAndUnfitPasswordsAreRefused() throws Exception {
        Activity phone = AppStart.clickText(AppStart.clickText(AppStart.launch(), "Sign in"), "Forgot password?");
        field(phone, "Mobile number").setText("39990000");
        // An unknown number keeps the phone step open and shows the server's error text as a
        // toast.
        assertEquals(phone, AppStart.clickText(phone, "Continue"));
        assertEquals("No account uses this mobile number", toast());

        // The seeded number is used, so the next assertion can check that its known password
        // survives every refusal.
        Activity reset = codeFor("33334444");
        // Each row is new password, confirmation and expected toast: empty, too short, then
        // mismatched. Each row is submitted on the same reset screen.
        String[][] cases = {{"", "", reset.getString(R.string.empty_pwd)},
                {"Secre", "Secre", reset.getString(R.string.no_min_pwd_char)},
                {"Secret99", "Secret98", reset.getString(R.string.pwd_mismatch)}};
        for (String[] c : cases) {
            field(reset, "New password").setText(c[0]);
            field(reset, "Confirm password").setText(c[1]);
            assertEquals(reset, AppStart.clickText(reset, "Submit"));
            assertEquals(c[2], toast());
        }
        // After all three refusals the server still holds the seeded password, and the reset
        // screen has not closed.
        assertEquals("Secret123", user("33334444").get("_password").getAsString());
        assertFalse(reset.isFinishing());
    }

    /** Sign in, "Forgot password?", the mobile number and the code it gets: the reset screen. */
    private static Activity codeFor(String mobile) throws Exception {
        Activity phone = AppStart.clickText(AppStart.clickText(AppStart.launch(), "Sign in"), "Forgot password?");
        assertEquals(AddPhoneNumberActivity.class, phone.getClass());
        // registrationCodeStep also serves the reset phone step, and verifyCode returns whatever
        // screen follows the accepted code.
        return AppStart.verifyCode(AppStart.registrationCodeStep(phone, mobile), StubServerProcess.otp(mobile));
    }
}
