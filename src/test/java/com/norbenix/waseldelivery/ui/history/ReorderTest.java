/*
 * Completes a past order for a new user, opens it from the Orders tab and orders it again, then
 * checks the new order the server recorded. A normal order goes from its history row's RE-ORDER to
 * the cart screen and is placed through the shared checkout helpers. A special order goes from its
 * details screen's RE-ORDER straight to the confirm screen. In both tests, index 0 of
 * user.orders() is the reorder.
 */
package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.norbenix.waseldelivery.AppStart.CASH;
import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering a past order again: from its history row, and from its details screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderTest {

    @Test
    public void aNormalOrderFromHistoryGoesBackThroughTheCart() throws Exception {
        // Unlike the history tests, this user gets an address, because both tests here go on to
        // place an order.
        Server.User user = Server.User.create().withAddress();
        String done = user.placeNormal();
        user.advance(done, "COMPLETED");
        user.feedback(done);
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");

        Activity cart = AppStart.clickText(history, "RE-ORDER");
        assertEquals(CheckoutActivity.class, cart.getClass());
        // The default of -1 is used when the extra is absent, so a cart opened without a flow
        // fails here rather than matching.
        assertEquals(2, cart.getIntent().getIntExtra("checkoutFlow", -1));
        List<String> texts = AppStart.visibleTexts(cart);
        // "2 item(s)" shows that the reorder kept the original quantity, which the server check on
        // the placed order confirms again.
        assertTrue(texts.toString(), texts.contains("Chicken Shawarma") && texts.contains("2 item(s)"));
        // the reorder's cart has its delivery charges, as a new cart has
        cart.findViewById(R.id.vehicleOptionCar).performClick();
        AppStart.settle();
        assertTrue(WaselApplication.getCart().getDeliveryCharge() > 0);

        Activity confirm = checkout(cart);
        placeOrder(confirm, CASH);
        orderPlaced(confirm);
        List<JsonObject> orders = user.orders();
        // Two orders exist: the original and the reorder, newest first.
        assertEquals(2, orders.size());
        JsonObject again = orders.get(0);
        // The reorder must carry the original outlet "1" and item "101" with its quantity of 2.
        assertEquals("1", again.getAsJsonObject("outlet").get("id").getAsString());
        JsonObject item = again.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("101", item.get("itemId").getAsString());
        assertEquals(2, item.get("quantity").getAsInt());
    }

    @Test
    public void aSpecialOrderFromItsDetailsGoesToTheConfirmScreen() throws Exception {
        Server.User user = Server.User.create().withAddress();
        // The two item names are given in order; the reorder is expected to list them in that same
        // order.
        String done = user.placeSpecial("Milk", "Bread");
        user.advance(done, "COMPLETED");
        user.feedback(done);
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        // Tapping the row's pickup-location text opens that order's details screen, where the
        // RE-ORDER button is found.
        Activity details = AppStart.clickText(history, "Bab Al Bahrain");

        Activity confirm = AppStart.clickText(details, "RE-ORDER");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        // The flow extra here is 3, not the 2 that a normal reorder's cart carries.
        assertEquals(3, confirm.getIntent().getIntExtra("checkoutFlow", -1));
        placeOrder(confirm, CASH);
        orderPlaced(confirm);
        JsonObject again = user.orders().get(0);
        assertEquals("SPECIAL", again.get("orderType").getAsString());
        assertEquals("Bab Al Bahrain", again.get("pickUpLocation").getAsString());
        JsonArray items = again.getAsJsonArray("items");
        assertEquals("Milk", items.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Bread", items.get(1).getAsJsonObject().get("name").getAsString());
    }
}
