package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mastercard.gateway.android.sdk.Gateway3DSecureActivity;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norbenix.waseldelivery.ui.checkout.CheckoutTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card payment: PayViaCardActivity -> GatewayPayment -> PaymentApiClient -> the merchant server and card gateway of
 * the stub server, with a saved card or a new one saved on the way (SaveCardFlow).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class CardPaymentTest {

    @Test
    public void savedCardPays() throws Exception {
        Activity confirm = confirm(cart(signIn(SEEDED, PASSWORD), "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        assertTrue(texts(pay).toString(), texts(pay).containsAll(java.util.Arrays.asList("BD 4.567", "4111 XXXX XXXX 1111")));
        AppStart.clickText(pay, "4111 XXXX XXXX 1111");
        AppStart.clickText(pay, "Pay now");
        assertTrue(pay.isFinishing());
        deliver(confirm, pay);

        String id = orderId(placed(confirm));
        JsonObject order = order(id);
        assertEquals(4.567, order.get("_paid").getAsDouble(), 0.0001);
        List<JsonObject> charges = charges(id);
        assertEquals(1, charges.size());
        assertEquals("Visa 1111", charges.get(0).get("card").getAsString());
    }

    @Test
    public void newCardIsSavedThenPays() throws Exception {
        User user = User.create();
        String saved = cardNumber("4"), number = cardNumber("4");
        user.saveCard(saved);
        user.addAddress(SEEF);
        Activity confirm = confirm(cart(signIn(user.mobile, PASSWORD), "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        AppStart.clickText(pay, "Pay with a new card");
        enterCard(pay, AppStart.clickText(pay, "Pay now"), number, "11/31");
        assertTrue(toast(), toast().contains("Your card has been added."));
        // the list the server answers replaces the shown one
        assertEquals(java.util.Arrays.asList(cardName(saved), cardName(number)), cardNames(texts(pay)));
        assertTrue(pay.isFinishing());
        deliver(confirm, pay);

        String id = orderId(placed(confirm));
        assertEquals(4.567, order(id).get("_paid").getAsDouble(), 0.0001);
        assertEquals("Visa " + number.substring(12), charges(id).get(0).get("card").getAsString());
        assertEquals(number.substring(12), cards(user).get(1).getAsJsonObject().get("last4Digits").getAsString());
    }

    @Test
    public void expiredOrDeclinedCardLeavesTheOrderUnpaid() throws Exception {
        User user = User.signedIn();
        Activity confirm = confirm(cart(user.main, "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        AppStart.clickText(pay, "Pay with a new card");
        enterCard(pay, AppStart.clickText(pay, "Pay now"), cardNumber("4"), "01/20");
        assertEquals("Can not update session, check your card details.", toast());
        assertFalse(pay.isFinishing());

        // a MasterCard whose holder fails the 3-D Secure check
        Activity threeDSecure = enterCard(pay, AppStart.clickText(pay, "Pay now"), cardNumber("52"), "10/32");
        assertEquals(Gateway3DSecureActivity.class, threeDSecure.getClass());
        answerThreeDSecure(pay, threeDSecure, "fail");
        assertTrue(toast(), toast().startsWith("Failed payment with 3d secure. 3-D Secure authentication was not completed"));
        assertFalse(pay.isFinishing());

        List<JsonObject> orders = orders(user.id);
        assertEquals(2, orders.size());
        for (JsonObject order : orders) {
            assertFalse(order.has("_paid"));
            assertEquals(0, charges(order.get("id").getAsString()).size());
        }
        assertEquals(0, cards(user).size());
    }

    // ---- helpers ----

    static Activity payByCard(Activity confirm) throws Exception {
        paymentSheet(confirm, "Credit card");
        Activity pay = AppStart.follow(confirm);
        assertEquals(PayViaCardActivity.class, pay.getClass());
        return pay;
    }

    /** Types the card on CardEditActivity and hands it back; returns the screen shown next (3-D Secure, if any). */
    static Activity enterCard(Activity caller, Activity edit, String number, String expiry) throws Exception {
        assertEquals(CardEditActivity.class, edit.getClass());
        List<EditText> fields = AppStart.editTexts(edit.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(number);
        fields.get(1).setText("Card Tester");
        fields.get(2).setText(expiry);
        fields.get(3).setText("123");
        AppStart.clickText(edit, "Done");
        deliver(caller, edit);
        settle(2);
        return AppStart.follow(caller);
    }

    /** Follows the 3-D Secure page's link ("done" or "fail") as its browser would, and hands the result back. */
    static void answerThreeDSecure(Activity caller, Activity threeDSecure, String link) throws Exception {
        String html = threeDSecure.getIntent().getStringExtra("gateway.3dsecure.html");
        Matcher href = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, href.find());
        String next = follow(href.group(1));
        WebView web = (WebView) ((ViewGroup) threeDSecure.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        assertTrue(threeDSecure.isFinishing());
        deliver(caller, threeDSecure);
        settle(2);
    }

    static String cardName(String number) {
        return number.substring(0, 4) + " XXXX XXXX " + number.substring(12);
    }

    private static List<String> cardNames(List<String> texts) {
        List<String> names = new ArrayList<>();
        for (String text : texts) {
            if (text.contains(" XXXX XXXX ")) {
                names.add(text);
            }
        }
        return names;
    }

    static JsonArray cards(User user) throws Exception {
        return JsonParser.parseString(call("GET", "api/v1/security/userpaymentcard/list/" + user.id, null, user.token)).getAsJsonArray();
    }
}
