package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mastercard.gateway.android.sdk.Gateway3DSecureActivity;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.norbenix.waseldelivery.ui.checkout.CardPaymentTest.answerThreeDSecure;
import static com.norbenix.waseldelivery.ui.checkout.CardPaymentTest.cardName;
import static com.norbenix.waseldelivery.ui.checkout.CardPaymentTest.cards;
import static com.norbenix.waseldelivery.ui.checkout.CardPaymentTest.enterCard;
import static com.norbenix.waseldelivery.ui.checkout.CheckoutTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Saved cards in the profile (CardsListFragment): list, add (CardEditActivity -> SaveCardFlow), default, delete. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class SavedCardsTest {

    @Test
    public void cardIsAddedAfterThreeDSecureAndATrialCharge() throws Exception {
        User user = User.signedIn();
        Activity screen = savedCards(user);
        assertTrue(texts(screen).contains("No saved cards"));

        AppStart.clickText(screen, "+ Add a new card");
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        String number = cardNumber("51");
        Activity threeDSecure = enterCard(screen, AppStart.follow(screen), number, "10/32");
        assertEquals(Gateway3DSecureActivity.class, threeDSecure.getClass());
        answerThreeDSecure(screen, threeDSecure, "done");

        assertEquals("Your card has been added.", toast());
        assertTrue(texts(screen).toString(), texts(screen).contains(cardName(number)));
        JsonObject saved = cards(user).get(0).getAsJsonObject();
        assertEquals("MasterCard", saved.get("cardBrand").getAsString());
        assertTrue(saved.get("default").getAsBoolean());
        boolean trialCharge = false;
        for (JsonElement e : JsonParser.parseString(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("charges")) {
            JsonObject charge = e.getAsJsonObject();
            trialCharge |= charge.get("card").getAsString().equals("MasterCard " + number.substring(12)) && charge.get("amount").getAsDouble() == 0.01;
        }
        assertTrue(trialCharge);
    }

    @Test
    public void otherCardMadeDefaultAndFirstDeleted() throws Exception {
        User user = User.create();
        String first = cardNumber("4"), second = cardNumber("4");
        user.saveCard(first);
        user.saveCard(second);
        user.addAddress(SEEF);
        user.main = signIn(user.mobile, PASSWORD);
        Activity screen = savedCards(user);
        String firstName = cardName(first), secondName = cardName(second);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.Arrays.asList(firstName, secondName)));

        AppStart.clickText(screen, "Edit");
        // a double tap makes a card the default
        View row = row(screen, secondName);
        row.findViewById(R.id.card_no).performClick();
        row.findViewById(R.id.card_no).performClick();
        settle(1);
        assertEquals("Default card changed.", toast());
        JsonArray cards = cards(user);
        assertFalse(cards.get(0).getAsJsonObject().get("default").getAsBoolean());
        assertTrue(cards.get(1).getAsJsonObject().get("default").getAsBoolean());

        row(screen, firstName).findViewById(R.id.del_btn).performClick();
        AppStart.settle();
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        settle(1);
        cards = cards(user);
        assertEquals(1, cards.size());
        assertEquals(second.substring(12), cards.get(0).getAsJsonObject().get("last4Digits").getAsString());
        assertFalse(texts(screen).contains(firstName));
    }

    /** The profile tab's "Saved cards" row; returns the screen it opens. */
    private static Activity savedCards(User user) throws Exception {
        AppStart.clickText(user.main, "Profile");
        Activity screen = AppStart.clickText(user.main, "Saved cards");
        assertEquals(LoadFragmentActivity.class, screen.getClass());
        return screen;
    }

    /** The list row (or the default card's box) showing this card. */
    private static View row(Activity screen, String name) {
        View found = find(screen.getWindow().getDecorView(), name);
        while (found.findViewById(R.id.del_btn) == null) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
