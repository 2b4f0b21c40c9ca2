package com.norbenix.waseldelivery.ui.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.history.OrderHistoryTest.User;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.find;
import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback on delivered orders, asked for when the main screen opens (FeedbackActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    static final String ONE = "How did you like the product from Manama Grill House--Adliya?";
    static final String TWO = "How did you like the products picked up at Bab Al Bahrain?";

    @Test
    public void deliveredOrdersAskForFeedbackOnceEach() throws Exception {
        User user = User.create();
        String grill = user.placeNormal();
        String special = user.placeSpecial("Milk", "Bread");
        user.advance(grill, "COMPLETED");
        user.advance(special, "COMPLETED");

        Activity feedback = user.signIn();
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // one page per order, newest first; one product reads singular, two plural
        assertTrue(AppStart.visibleTexts(feedback).toString(), AppStart.visibleTexts(feedback).contains(TWO));
        assertTrue(AppStart.visibleTexts(feedback).toString(), AppStart.visibleTexts(feedback).contains(ONE));

        rate(feedback, TWO, R.id.rb_good, 4, "Fresh and quick");
        JsonObject sent = user.order(special).getAsJsonObject("_feedback");
        assertEquals(3, sent.get("deliveryRating").getAsInt());
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Fresh and quick", sent.get("comment").getAsString());
        assertFalse(feedback.isFinishing());
        assertFalse(AppStart.visibleTexts(feedback).contains(TWO));

        rate(feedback, ONE, R.id.rb_great, 5, "");
        assertTrue(user.order(grill).has("_feedback"));
        assertTrue(feedback.isFinishing());

        // sent feedback is not asked for again
        assertEquals(MainActivity.class, AppStart.launch().getClass());
    }

    @Test
    public void bothRatingsAreNeeded() throws Exception {
        User user = User.create();
        String grill = user.placeNormal();
        user.advance(grill, "COMPLETED");
        Activity feedback = user.signIn();

        AppStart.clickText(feedback, "Submit");
        assertEquals("Please rate your experience.", toast());
        RatingBar stars = feedback.findViewById(R.id.feedback_product_rating);
        stars.setRating(2);
        AppStart.clickText(feedback, "Submit");
        assertEquals("Please rate the delivery.", toast());
        feedback.findViewById(R.id.rb_ok).performClick();
        stars.setRating(0);
        AppStart.clickText(feedback, "Submit");
        assertEquals("Please rate the products.", toast());
        assertFalse(user.order(grill).has("_feedback"));
    }

    /** Fills in and submits the page with this title. */
    static void rate(Activity feedback, String title, int delivery, int stars, String comment) throws Exception {
        View page = find(feedback.getWindow().getDecorView(), title);
        while (find(page, "Submit") == null) {
            page = (View) page.getParent();
        }
        page.findViewById(delivery).performClick();
        ((RatingBar) page.findViewById(R.id.feedback_product_rating)).setRating(stars);
        ((EditText) page.findViewById(R.id.feedback_comments)).setText(comment);
        View submit = find(page, "Submit");
        while (!submit.hasOnClickListeners()) {
            submit = (View) submit.getParent();
        }
        submit.performClick();
        AppStart.settle();
    }
}
