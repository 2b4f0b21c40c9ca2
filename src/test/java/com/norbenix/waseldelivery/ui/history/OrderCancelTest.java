/*
 * Tests cancelling an order from its details screen: the reasons fetched from the server, the
 * checks made before a cancellation is sent, and what the server and the details screen show
 * afterwards. A reason must be picked from the list, and picking Other also needs text in the
 * other_reasons field; Cancel Order then asks for a Yes before the server is called. The third
 * test has the server complete the order behind the screen's back, so the cancellation is refused
 * and the screen closes.
 */
package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.widget.EditText;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.returnResult;
import static com.norbenix.waseldelivery.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cancelling a pending order from its details screen (OrderCancelActivity). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderCancelTest {

    @Test
    public void cancelWithOneOfTheServersReasons() throws Exception {
        Server.User user = Server.User.create();
        String id = user.placeNormal();
        Activity details = openDetails(user);
        Activity cancel = AppStart.clickText(details, "Cancel Order");
        assertEquals(OrderCancelActivity.class, cancel.getClass());
        // Tapping the reasons field opens the list; it holds the server's reasons only once the
        // fetch has settled.
        cancel.findViewById(R.id.cancel_reasons).performClick();
        AppStart.settle();
        // the server's five reasons, then "Other"
        List<String> texts = AppStart.visibleTexts(cancel);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ordered by mistake", "Other")));
        AppStart.clickText(cancel, "Ordered by mistake");
        AppStart.clickText(cancel, "Cancel Order");
        clickInDialog("Yes");

        // After Yes the screen closes and the server stores the chosen text as the reason.
        assertTrue(cancel.isFinishing());
        assertEquals("CANCELLED", Server.order(id).get("status").getAsString());
        assertEquals("Ordered by mistake", Server.order(id).get("reason").getAsString());
        // back on the details screen the order shows cancelled: no tracking, and it can be ordered again
        returnResult(details, cancel);
        texts = AppStart.visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("RE-ORDER"));
        // A cancelled order offers RE-ORDER and no longer shows the Placed tracking stage.
        assertFalse(texts.toString(), texts.contains("Placed"));
    }

    @Test
    public void otherNeedsTheUsersOwnWords() throws Exception {
        Server.User user = Server.User.create();
        String id = user.placeNormal();
        Activity cancel = AppStart.clickText(openDetails(user), "Cancel Order");
        // offline the reasons never come, and Cancel Order asks for one all the same
        AppStart.online(false);
        // A second copy of the screen, started from the same intent while offline, has no reasons
        // to pick and still refuses to cancel without one.
        AppStart.clickText(AppStart.start(cancel.getIntent()), "Cancel Order");
        assertEquals("Please select a reason.", toast());
        AppStart.online(true);

        // Back online, the first screen also refuses while no reason is picked.
        AppStart.clickText(cancel, "Cancel Order");
        assertEquals("Please select a reason.", toast());

        cancel.findViewById(R.id.cancel_reasons).performClick();
        AppStart.settle();
        AppStart.clickText(cancel, "Other");
        AppStart.clickText(cancel, "Cancel Order");
        // Other with an empty text field is refused before anything is sent, so the order is still
        // PENDING.
        assertEquals("Please enter a reason.", toast());
        assertEquals("PENDING", Server.order(id).get("status").getAsString());

        ((EditText) cancel.findViewById(R.id.other_reasons)).setText("The address is wrong");
        AppStart.clickText(cancel, "Cancel Order");
        clickInDialog("Yes");
        assertEquals("CANCELLED", Server.order(id).get("status").getAsString());
        // The typed words, not "Other", are stored as the reason.
        assertEquals("The address is wrong", Server.order(id).get("reason").getAsString());
    }

    @Test
    public void aDeliveredOrderCannotBeCancelled() throws Exception {
        Server.User user = Server.User.create();
        String id = user.placeNormal();
        Activity details = openDetails(user);
        // the driver delivers it while the screen still shows it pending
        user.advance(id, "COMPLETED");
        Activity cancel = AppStart.clickText(details, "Cancel Order");
        cancel.findViewById(R.id.cancel_reasons).performClick();
        AppStart.settle();
        AppStart.clickText(cancel, "I changed my mind");
        AppStart.clickText(cancel, "Cancel Order");
        clickInDialog("Yes");

        // The server's refusal shows as a toast and the screen closes, leaving the order
        // COMPLETED.
        assertEquals("This order can no longer be cancelled", toast());
        assertTrue(cancel.isFinishing());
        assertEquals("COMPLETED", Server.order(id).get("status").getAsString());
    }

    /** History tab, then the newest order's row. */
    private static Activity openDetails(Server.User user) throws Exception {
        // The history row is found by its outlet name, so the order from placeNormal must be the
        // one listed under Manama Grill House.
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        return AppStart.clickText(history, "Manama Grill House");
    }
}
