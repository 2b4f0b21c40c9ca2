/*
 * Tests registration: the form, then the phone step with its country picker, then the four-digit
 * code, then the card offer shown after sign-up. AppStart.registrationPhoneStep fills and submits
 * the form, registrationCodeStep submits the number, and verifyCode enters the code read from the
 * stub server through StubServerProcess.otp. Results are checked against the server's user record
 * through Server.user. setUp saves a location so that sign-up ends on MainActivity.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.google.gson.JsonObject;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.field;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register (form, phone step, code) and the card offered after sign-up. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
    }

    @Test
    public void registerThroughFormPhoneStepAndCode() throws Exception {
        String mobile = Server.randomMobile();
        Activity phone = AppStart.registrationPhoneStep("Nora Haddad", "nora" + mobile + "@mail.example", "Passw0rd");
        // The phone step starts with +973 selected, and clicking it opens the country picker
        // dialog.
        assertTrue(AppStart.visibleTexts(phone).contains("+973"));
        AppStart.clickText(phone, "+973");
        // The search field belongs to the dialog's own window, so it is found from the latest
        // dialog's decor view. settle lets the list filter to Kuwait.
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Search country").setText("Kuw");
        AppStart.settle();
        // The row's text is built from R.string.country_code_format, so the expected label follows
        // any change to that format.
        clickInDialog(phone.getString(R.string.country_code_format, "Kuwait", "+965"));
        clickInDialog("Done");
        assertTrue(AppStart.visibleTexts(phone).contains("+965"));

        Activity card = AppStart.verifyCode(AppStart.registrationCodeStep(phone, mobile), StubServerProcess.otp(mobile));
        assertEquals(RegisterCardActivity.class, card.getClass());
        assertEquals(MainActivity.class, AppStart.clickText(card, "Skip for now").getClass());

        JsonObject saved = user(mobile);
        assertEquals("Nora Haddad", saved.get("name").getAsString());
        // The chosen code is stored with the user as _countryCode, not the default +973.
        assertEquals("+965", saved.get("_countryCode").getAsString());
        assertEquals("Passw0rd", saved.get("_password").getAsString());
        assertEquals(saved.get("id").getAsString(), SessionPreferences.getInstance().getUserId());
    }

    @Test
    public void aCardSavedAfterSignUpIsKeptAndTheAppGoesOn() throws Exception {
        String mobile = Server.randomMobile();
        Activity card = AppStart.verifyCode(AppStart.registrationCodeStep(AppStart.registrationPhoneStep("Omar Saleh", "omar" + mobile + "@mail.example", "Passw0rd"), mobile),
                StubServerProcess.otp(mobile));
        // Add card first asks for confirmation. OK then starts the card entry screen for a result.
        AppStart.click(card, "Add card");
        clickInDialog(card.getString(R.string.ok));
        Intent request = shadowOf(card).getNextStartedActivityForResult().intent;
        // The start is also queued on the application, and is popped here so later follow calls do
        // not see it again.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardEditActivity.class.getName(), request.getComponent().getClassName());
        // The card entry screen runs as its own activity, and returnResult hands its result back
        // to the card offer as Android would.
        Activity entry = AppStart.start(request);
        field(entry, "Card number").setText("4242 4242 4242 4242");
        field(entry, "Name on card").setText("Omar Saleh");
        field(entry, "MM/YY").setText("09/31");
        field(entry, "CVV").setText("123");
        AppStart.click(entry, "Done");
        AppStart.returnResult(card, entry);

        assertEquals(card.getString(R.string.add_card_success_msg), toast());
        assertEquals(MainActivity.class, AppStart.follow(card).getClass());
        // Only the last four digits of the card end up in the saved record.
        JsonObject saved = user(mobile).getAsJsonArray("_cards").get(0).getAsJsonObject();
        assertEquals("4242", saved.get("last4Digits").getAsString());
    }

    @Test
    public void theFormAndThePhoneStepRefuseWrongInput() throws Exception {
        Activity form = AppStart.clickText(AppStart.launch(), "Register");
        // Columns are name, password, confirmation, email and expected toast. Apart from the
        // first, each row keeps the earlier fields valid and breaks one, so every row tests one
        // rule.
        String[][] cases = {
                {"", "", "", "", form.getString(R.string.empty_name)},
                {"Nora 2", "Passw0rd", "Passw0rd", "n@mail.example", form.getString(R.string.invalid_name)},
                {"Nora", "", "", "n@mail.example", form.getString(R.string.empty_pwd)},
                {"Nora", "Pass", "Pass", "n@mail.example", form.getString(R.string.no_min_pwd_char)},
                {"Nora", "Passw0rd", "", "n@mail.example", form.getString(R.string.empty_cnfrm_pwd)},
                {"Nora", "Passw0rd", "Passw0rx", "n@mail.example", form.getString(R.string.pwd_mismatch)},
                {"Nora", "Passw0rd", "Passw0rd", "", form.getString(R.string.empty_mail_id)},
                {"Nora", "Passw0rd", "Passw0rd", "n@mail", form.getString(R.string.invalid_email)}};
        for (String[] c : cases) {
            // fillRegistrationForm takes name, email, password and confirmation, so the email
            // column c[3] goes second.
            AppStart.fillRegistrationForm(form, c[0], c[3], c[1], c[2]);
            assertEquals(form, AppStart.clickText(form, "Continue"));
            // The row is the assertion message, so a failure names the row that broke.
            assertEquals(Arrays.toString(c), c[4], toast());
        }

        Activity phone = AppStart.registrationPhoneStep("Nora", "n@mail.example", "Passw0rd");
        // The phone step with no number keeps the screen and shows the empty_phone_no toast.
        assertEquals(phone, AppStart.clickText(phone, "Continue"));
        assertEquals(phone.getString(R.string.empty_phone_no), toast());
    }

    @Test
    public void aWrongCodeIsRefusedAndResendSendsANewOne() throws Exception {
        String mobile = Server.randomMobile();
        Activity otp = AppStart.registrationCodeStep(AppStart.registrationPhoneStep("Lina Aziz", "lina" + mobile + "@mail.example", "Passw0rd"), mobile);
        ((EditText) otp.findViewById(R.id.dummy_et)).setText("12");
        assertEquals(Arrays.asList("1", "2", "-", "-"), boxes(otp));
        AppStart.clickText(otp, "Verify");
        assertEquals(otp.getString(R.string.empty_otp), toast());

        String code = StubServerProcess.otp(mobile);
        // Adding one modulo 10000 and padding to four digits always gives a different four-digit
        // code, for example "9999" becomes "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        assertEquals(otp, AppStart.verifyCode(otp, wrong));
        assertEquals("The code is not correct", toast());
        // A wrong code clears all four boxes and creates no user on the server.
        assertEquals(Arrays.asList("-", "-", "-", "-"), boxes(otp));
        assertNull(user(mobile));

        AppStart.clickText(otp, "Resend code");
        // The resend toast shows the number with the +973 prefix. The fresh code is read from the
        // stub server again before verifying.
        assertEquals("A verification code was sent to +973" + mobile, toast());
        assertEquals(RegisterCardActivity.class, AppStart.verifyCode(otp, StubServerProcess.otp(mobile)).getClass());
        assertTrue(user(mobile) != null);
    }

    private static java.util.List<String> boxes(Activity otp) {
        // Reads the four code boxes in order, so a list of four texts can be compared directly.
        return Arrays.asList(((TextView) otp.findViewById(R.id.otp_et1)).getText().toString(),
                ((TextView) otp.findViewById(R.id.otp_et2)).getText().toString(),
                ((TextView) otp.findViewById(R.id.otp_et3)).getText().toString(),
                ((TextView) otp.findViewById(R.id.otp_et4)).getText().toString());
    }
}
