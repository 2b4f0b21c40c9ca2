package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norbenix.waseldelivery.AppStart.withText;
import static org.robolectric.Shadows.shadowOf;

/** An order's details and tracking: from history, from a push, and as the status moves on. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailsTest {

    @Test
    public void detailsFromHistoryShowTheOrderAndEachStageWithItsTrackingPage() throws Exception {
        Server.User user = Server.User.create();
        String id = user.placeNormal();
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        Activity details = AppStart.clickText(history, "Manama Grill House");
        assertEquals(OrderDetailsActivity.class, details.getClass());
        List<String> texts = AppStart.visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Order #" + id, "Chicken Shawarma", "Flat 3, Near Seef Mall, Road 2803, Seef", "Cancel Order")));
        assertEquals(List.of(), reached(details));

        // each status the outlet and driver reach shows its own stage, PACKED included
        String[][] steps = {
                {"CONFIRM", "Placed", "Confirmed"},
                {"REQUEST_RECEIVED", "Placed", "Confirmed"},
                {"PACKED", "Placed", "Confirmed", "Packed"},
                {"ON_THE_WAY", "Placed", "Confirmed", "Packed", "On the way"}};
        WebView tracking = details.findViewById(R.id.order_tracking);
        for (String[] step : steps) {
            user.advance(id, step[0]);
            AppStart.pushOrderStatus(1, id, user.id, step[0], "Your order is now " + step[0]);
            assertEquals(step[0], Arrays.asList(step).subList(1, step.length), reached(details));
            // the tracking page the server gave: the pickup leg once a driver took it, then the delivery leg
            if (step[0].equals("REQUEST_RECEIVED")) {
                assertEquals(Server.order(id).get("pickupTrackingLink").getAsString(), shadowOf(tracking).getLastLoadedUrl());
            }
        }
        assertEquals(Server.order(id).get("deliveryTracingLink").getAsString(), shadowOf(tracking).getLastLoadedUrl());

        // the bill, at the end of the list
        RecyclerView list = details.findViewById(R.id.order_details_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
        assertTrue(AppStart.visibleTexts(details).toString(), AppStart.visibleTexts(details).contains("3.467"));
    }

    @Test
    public void aPushCarryingOnlyTheOrderIdOpensItsDetails() throws Exception {
        Server.User user = Server.User.create();
        String id = user.placeNormal();
        AppStart.openMain(user.mobile);
        user.advance(id, "CONFIRM");
        // id 7: an update made by the operator, which raises a notification even in the foreground
        AppStart.pushOrderStatus(7, id, user.id, "CONFIRM", "Your order is now CONFIRM");
        // the notification opens the details over the main screen
        Intent open = AppStart.opened(AppStart.lastNotification().contentIntent);
        assertFalse(open.hasExtra("cartData"));

        Activity details = AppStart.start(open);
        List<String> texts = AppStart.visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Order #" + id, "Chicken Shawarma")));
        assertEquals(Arrays.asList("Placed", "Confirmed"), reached(details));
    }

    /** The stage labels lit on the tracking row (white on its dark strip). */
    private static List<String> reached(Activity details) {
        List<String> lit = new ArrayList<>();
        for (String label : new String[]{"Placed", "Confirmed", "Packed", "On the way", "Delivered"}) {
            TextView view = withText(details.getWindow().getDecorView(), label);
            if (view != null && view.getCurrentTextColor() == ContextCompat.getColor(details, R.color.white)) {
                lit.add(label);
            }
        }
        return lit;
    }
}
