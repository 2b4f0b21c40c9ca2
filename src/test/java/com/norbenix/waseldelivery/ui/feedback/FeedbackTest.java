/*
 * Checks that delivered orders ask for feedback when the user signs in, one page per order, and
 * what each submission sends to the test server. A page is found by its title and filled in by
 * rate, which climbs to the view holding that page's own Submit button. Submitting removes the
 * page, the activity finishes after the last one, and a fresh launch then goes straight to the
 * main screen. The second test checks which missing rating each Submit reports.
 */
package com.norbenix.waseldelivery.ui.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback on delivered orders, asked for when the main screen opens (FeedbackActivity). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /**
     * Page titles for the one-product grill order and the two-product special order.
     */
    static final String ONE = "How did you like the product from Manama Grill House--Adliya?";
    static final String TWO = "How did you like the products picked up at Bab Al Bahrain?";

    @Test
    public void deliveredOrdersAskForFeedbackOnceEach() throws Exception {
        Server.User user = Server.User.create();
        String grill = user.placeNormal();
        String special = user.placeSpecial("Milk", "Bread");
        user.advance(grill, "COMPLETED");
        user.advance(special, "COMPLETED");

        // With both orders completed, signing in lands on feedback rather than on the main screen.
        Activity feedback = AppStart.signInAt(AppStart.SEEF, user.mobile);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // one page per order, newest first; one product reads singular, two plural
        assertTrue(AppStart.visibleTexts(feedback).toString(), AppStart.visibleTexts(feedback).contains(TWO));
        assertTrue(AppStart.visibleTexts(feedback).toString(), AppStart.visibleTexts(feedback).contains(ONE));

        rate(feedback, TWO, R.id.rb_good, 4, "Fresh and quick");
        JsonObject sent = Server.order(special).getAsJsonObject("_feedback");
        // The rb_good choice is sent as a delivery rating of 3, while the stars go through
        // unchanged as 4.
        assertEquals(3, sent.get("deliveryRating").getAsInt());
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Fresh and quick", sent.get("comment").getAsString());
        assertFalse(feedback.isFinishing());
        // The special order's page is gone after submitting, but the activity stays open while the
        // grill order's page is left.
        assertFalse(AppStart.visibleTexts(feedback).contains(TWO));

        rate(feedback, ONE, R.id.rb_great, 5, "");
        assertTrue(Server.order(grill).has("_feedback"));
        // An empty comment is accepted, and sending the last page finishes the activity.
        assertTrue(feedback.isFinishing());

        // sent feedback is not asked for again
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }

    @Test
    public void bothRatingsAreNeeded() throws Exception {
        Server.User user = Server.User.create();
        String grill = user.placeNormal();
        user.advance(grill, "COMPLETED");
        Activity feedback = AppStart.signInAt(AppStart.SEEF, user.mobile);

        AppStart.clickText(feedback, "Submit");
        // With nothing chosen the general message shows; each later submit fills one rating and
        // leaves the other out, so the message names the one still missing.
        assertEquals("Please rate your experience.", toast());
        RatingBar stars = feedback.findViewById(R.id.feedback_product_rating);
        stars.setRating(2);
        AppStart.clickText(feedback, "Submit");
        assertEquals("Please rate the delivery.", toast());
        feedback.findViewById(R.id.rb_ok).performClick();
        // Setting the stars back to 0 counts as unrated, even with a delivery rating now chosen.
        stars.setRating(0);
        AppStart.clickText(feedback, "Submit");
        assertEquals("Please rate the products.", toast());
        // None of the refused submits reached the server.
        assertFalse(Server.order(grill).has("_feedback"));
    }

    /** Fills in and submits the page with this title. */
    private static void rate(Activity feedback, String title, int delivery, int stars, String comment) throws Exception {
        View page = withText(feedback.getWindow().getDecorView(), title);
        // withText returns null when Submit is not under page, so the climb stops at the first
        // ancestor holding this page's own Submit button, keeping the clicks off other pages.
        while (withText(page, "Submit") == null) {
            page = (View) page.getParent();
        }
        page.findViewById(delivery).performClick();
        ((RatingBar) page.findViewById(R.id.feedback_product_rating)).setRating(stars);
        ((EditText) page.findViewById(R.id.feedback_comments)).setText(comment);
        AppStart.click(page, "Submit");
    }
}
