/*
 * Drives PayViaCardActivity after a Credit card order. The paths covered are paying with the
 * seeded user's saved card, entering a new card that is saved and then charged, and two failures:
 * an expired date refused on the session update, and a 3-D Secure check answered fail. Each
 * success is fed back to the confirm screen with returnResult and then checked on Server by paid
 * amount, charge count and the card named in the charge. payByCard opens the card screen, and
 * cardNames keeps only the masked card rows so the shown order can be compared.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.mastercard.gateway.android.sdk.Gateway3DSecureActivity;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static com.norbenix.waseldelivery.AppStart.answerThreeDSecure;
import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.enterCard;
import static com.norbenix.waseldelivery.AppStart.openCart;
import static com.norbenix.waseldelivery.AppStart.orderId;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static com.norbenix.waseldelivery.AppStart.shownCardNumber;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.Server.cardNumber;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        Activity confirm = checkout(openCart(AppStart.openMain(Server.SEEDED_MOBILE), "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        // The saved card is listed masked, first four and last four digits, beside the amount due.
        assertTrue(visibleTexts(pay).toString(), visibleTexts(pay).containsAll(java.util.Arrays.asList("BD 4.567", "4111 XXXX XXXX 1111")));
        AppStart.clickText(pay, "4111 XXXX XXXX 1111");
        AppStart.clickText(pay, "Pay now");
        assertTrue(pay.isFinishing());
        AppStart.returnResult(confirm, pay);

        String id = orderId(orderPlaced(confirm));
        JsonObject order = Server.order(id);
        assertEquals(4.567, order.get("_paid").getAsDouble(), 0.0001);
        List<JsonObject> charges = Server.charges(id);
        assertEquals(1, charges.size());
        // One charge, naming the card by brand and last four digits.
        assertEquals("Visa 1111", charges.get(0).get("card").getAsString());
    }

    @Test
    public void newCardIsSavedThenPays() throws Exception {
        Server.User user = Server.User.create();
        // Two numbers from the same helper. One is saved before checkout, so the list already
        // holds a card when the new one is added.
        String saved = cardNumber("4"), number = cardNumber("4");
        user.saveCard(saved);
        user.withAddress();
        Activity confirm = checkout(openCart(AppStart.openMain(user.mobile), "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        AppStart.clickText(pay, "Pay with a new card");
        // enterCard fills the card form that Pay now opens with the number and expiry, then
        // submits it.
        enterCard(pay, AppStart.clickText(pay, "Pay now"), number, "11/31");
        assertTrue(toast(), toast().contains("Your card has been added."));
        // the list the server answers replaces the shown one
        assertEquals(java.util.Arrays.asList(shownCardNumber(saved), shownCardNumber(number)), cardNames(visibleTexts(pay)));
        assertTrue(pay.isFinishing());
        AppStart.returnResult(confirm, pay);

        String id = orderId(orderPlaced(confirm));
        assertEquals(4.567, Server.order(id).get("_paid").getAsDouble(), 0.0001);
        // The charge names the new card by its digits from index 12 on. The same value is kept as
        // last4Digits on the second saved card, after the one saved first.
        assertEquals("Visa " + number.substring(12), Server.charges(id).get(0).get("card").getAsString());
        assertEquals(number.substring(12), user.cards().get(1).getAsJsonObject().get("last4Digits").getAsString());
    }

    @Test
    public void expiredOrDeclinedCardLeavesTheOrderUnpaid() throws Exception {
        Server.User user = Server.User.create().withAddress();
        Activity confirm = checkout(openCart(AppStart.openMain(user.mobile), "1", "Mixed Grill"));
        Activity pay = payByCard(confirm);
        AppStart.clickText(pay, "Pay with a new card");
        // An expiry already past is refused at the session update. No 3-D Secure step starts and
        // the screen stays open.
        enterCard(pay, AppStart.clickText(pay, "Pay now"), cardNumber("4"), "01/20");
        assertEquals("Can not update session, check your card details.", toast());
        assertFalse(pay.isFinishing());

        // a MasterCard whose holder fails the 3-D Secure check
        Activity threeDSecure = enterCard(pay, AppStart.clickText(pay, "Pay now"), cardNumber("52"), "10/32");
        assertEquals(Gateway3DSecureActivity.class, threeDSecure.getClass());
        // answerThreeDSecure sends the check's outcome back to the card screen, which toasts the
        // failure and stays open.
        answerThreeDSecure(pay, threeDSecure, "fail");
        assertTrue(toast(), toast().startsWith("Failed payment with 3d secure. 3-D Secure authentication was not completed"));
        assertFalse(pay.isFinishing());

        // Each attempt left an order, two in all, yet none is paid or charged and no card was
        // saved.
        List<JsonObject> orders = user.orders();
        assertEquals(2, orders.size());
        for (JsonObject order : orders) {
            assertFalse(order.has("_paid"));
            assertEquals(0, Server.charges(order.get("id").getAsString()).size());
        }
        assertEquals(0, user.cards().size());
    }

    private static Activity payByCard(Activity confirm) throws Exception {
        placeOrder(confirm, "Credit card");
        Activity pay = AppStart.follow(confirm);
        assertEquals(PayViaCardActivity.class, pay.getClass());
        return pay;
    }

    /**
     * Keeps only texts holding the mask, in screen order, so other labels do not affect the
     * comparison.
     */
    private static List<String> cardNames(List<String> texts) {
        List<String> names = new ArrayList<>();
        for (String text : texts) {
            if (text.contains(" XXXX XXXX ")) {
                names.add(text);
            }
        }
        return names;
    }
}
