/*
 * Exercises the saved-cards screen reached from the profile tab, checking both what it shows and
 * the card records and charges the test server keeps. Adding a card goes through card entry, a 3-D
 * Secure page answered by the test and a trial charge, and the new card becomes the default. With
 * two cards stored, edit mode lets a double tap move the default, and a delete button removes a
 * card once confirmed. Cards are found by their shown number, and row climbs from that text to the
 * view holding the card's delete button.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mastercard.gateway.android.sdk.Gateway3DSecureActivity;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.AppStart.answerThreeDSecure;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.enterCard;
import static com.norbenix.waseldelivery.AppStart.shownCardNumber;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.AppStart.withText;
import static com.norbenix.waseldelivery.Server.cardNumber;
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
        Server.User user = Server.User.create().withAddress();
        Activity screen = savedCards(AppStart.openMain(user.mobile));
        // A new user starts with no cards, so the empty message shows before anything is added.
        assertTrue(visibleTexts(screen).contains("No saved cards"));

        AppStart.clickText(screen, "+ Add a new card");
        // The add button first raises a dialog, which has to be dismissed with OK before the card
        // details are entered.
        clickInDialog("OK");
        String number = cardNumber("51");
        Activity threeDSecure = enterCard(screen, AppStart.follow(screen), number, "10/32");
        assertEquals(Gateway3DSecureActivity.class, threeDSecure.getClass());
        // Answering the 3-D Secure page with "done" lets the save go on to its trial charge and
        // the server record.
        answerThreeDSecure(screen, threeDSecure, "done");

        assertEquals("Your card has been added.", toast());
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(shownCardNumber(number)));
        JsonObject saved = user.cards().get(0).getAsJsonObject();
        assertEquals("MasterCard", saved.get("cardBrand").getAsString());
        // The account's only card is saved as its default.
        assertTrue(saved.get("default").getAsBoolean());
        boolean trialCharge = false;
        for (JsonElement e : Server.state().getAsJsonArray("charges")) {
            JsonObject charge = e.getAsJsonObject();
            // The trial charge is picked out of all server charges by brand plus the number's tail
            // from index 12 and an amount of 0.01; because of the |=, later charges cannot clear
            // the flag once it is set.
            trialCharge |= charge.get("card").getAsString().equals("MasterCard " + number.substring(12)) && charge.get("amount").getAsDouble() == 0.01;
        }
        assertTrue(trialCharge);
    }

    @Test
    public void otherCardMadeDefaultAndFirstDeleted() throws Exception {
        Server.User user = Server.User.create();
        String first = cardNumber("4"), second = cardNumber("4");
        // Cards are saved in this order, so indexes 0 and 1 of user.cards() below are the first
        // and second card.
        user.saveCard(first);
        user.saveCard(second);
        user.withAddress();
        Activity screen = savedCards(AppStart.openMain(user.mobile));
        String firstName = shownCardNumber(first), secondName = shownCardNumber(second);
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).containsAll(java.util.Arrays.asList(firstName, secondName)));

        AppStart.clickText(screen, "Edit");
        // a double tap makes a card the default
        View row = row(screen, secondName);
        row.findViewById(R.id.card_no).performClick();
        // Two clicks on the card number, with Edit on, make that card the default; the server then
        // marks the second card as default and not the first.
        row.findViewById(R.id.card_no).performClick();
        AppStart.settle();
        assertEquals("Default card changed.", toast());
        JsonArray cards = user.cards();
        assertFalse(cards.get(0).getAsJsonObject().get("default").getAsBoolean());
        assertTrue(cards.get(1).getAsJsonObject().get("default").getAsBoolean());

        row(screen, firstName).findViewById(R.id.del_btn).performClick();
        AppStart.settle();
        clickInDialog("Yes");
        AppStart.settle();
        cards = user.cards();
        assertEquals(1, cards.size());
        // The one card left has the second number's digits from index 12 on as its last4Digits, so
        // the first card was the one removed.
        assertEquals(second.substring(12), cards.get(0).getAsJsonObject().get("last4Digits").getAsString());
        assertFalse(visibleTexts(screen).contains(firstName));
    }

    /** The profile tab's "Saved cards" row; returns the screen it opens. */
    private static Activity savedCards(Activity main) throws Exception {
        AppStart.clickText(main, "Profile");
        Activity screen = AppStart.clickText(main, "Saved cards");
        // The profile row opens a generic fragment host rather than a screen of its own.
        assertEquals(LoadFragmentActivity.class, screen.getClass());
        return screen;
    }

    /** The list row (or the default card's box) showing this card. */
    private static View row(Activity screen, String name) {
        View found = withText(screen.getWindow().getDecorView(), name);
        // Climbs until a view holds a delete button, which is the card's row or the default card's
        // box; the name must be on screen and have such an ancestor, or the walk ends on a null.
        while (found.findViewById(R.id.del_btn) == null) {
            found = (View) found.getParent();
        }
        return found;
    }
}
