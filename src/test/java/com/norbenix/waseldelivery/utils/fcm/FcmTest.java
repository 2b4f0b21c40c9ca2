/*
 * Exercises the app's Firebase messaging service directly: a new token for a signed-in user, and
 * order-status and offer pushes sent through AppStart.pushOrderStatus. Results are read from the
 * session preferences, the test server's stored user and order data, the visible order screen, and
 * Robolectric's shadow NotificationManager. Notifications are looked up by an id built from the
 * message type and, for order messages, the order id. Every test starts with the SEEF location
 * saved. One order is placed through the app's own API in placeSpecialOrder instead of through the
 * checkout screens.
 */
package com.norbenix.waseldelivery.utils.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: a new token, order-status and offers messages. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FcmTest {

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedInUser() throws Exception {
        AppStart.signIn(Server.SEEDED_MOBILE, Server.PASSWORD);
        // The random part makes the token unique, so a match below cannot come from another test's
        // registration.
        String token = "token-" + Server.randomMobile();
        AppStart.messagingService().onNewToken(token);
        AppStart.settle();
        assertEquals(token, SessionPreferences.getInstance().getPushNotificationId());
        boolean registered = false;
        // The user may have several devices, and the flag turns true if any one of them carries
        // the new token.
        for (JsonElement d : Server.user(Server.SEEDED_MOBILE).getAsJsonArray("device")) {
            registered |= token.equals(d.getAsJsonObject().get("deviceToken").getAsString());
        }
        assertTrue(registered);
    }

    @Test
    public void anOrderStatusMessageUpdatesTheOpenOrdersAndItsNotificationOpensTheOrder() throws Exception {
        // A newly registered user, so the only order on the server is the one placed next.
        Activity main = AppStart.registerThroughScreens("Dana Yousif", Server.randomMobile());
        String userId = SessionPreferences.getInstance().getUserId();
        String orderId = placeSpecialOrder(userId, "A box of dates");
        AppStart.clickText(main, "Orders");
        // The colour of the Confirmed step before the status changes, compared after the push.
        int pending = confirmedLabel(main).getCurrentTextColor();

        Server.call("POST", "admin/orders/" + orderId + "/advance", null);
        AppStart.pushOrderStatus(6, orderId, userId, "CONFIRM", "Your order is confirmed");
        // The label's colour must differ from the pending colour once the push arrives.
        assertNotEquals(pending, confirmedLabel(main).getCurrentTextColor()); // the "Confirmed" step lights up

        // The type and the order id are joined, so type 6 with order 42 gives notification id 642.
        Notification shown = notification("6" + orderId);
        assertEquals("Your order is confirmed", shown.extras.getString(Notification.EXTRA_TEXT));
        // Android 12+ (the manifest targets 34) refuses a PendingIntent without a mutability flag
        assertTrue((shadowOf(shown.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // The intent inside the notification's pending intent names the order details screen.
        Intent open = AppStart.opened(shown.contentIntent);
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = AppStart.start(open);
        // The details screen started from that intent shows the order number and its item.
        assertTrue(AppStart.visibleTexts(details).containsAll(java.util.Arrays.asList("Order #" + orderId, "A box of dates")));
    }

    @Test
    public void offersReachEveryoneAndAnotherUsersOrderNobody() throws Exception {
        AppStart.launch();
        // A status message for order 77 of user "1", who is not signed in here, posts nothing.
        AppStart.pushOrderStatus(3, "77", "1", "CONFIRM", "Order 77 is confirmed");
        // An offer carries no order or user and still reaches the signed-out device.
        AppStart.pushOrderStatus(5, "0", "", "", "Two for one on pizza today");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the offer was posted.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The offer's notification id is its type alone, 5.
        Notification offer = notification("5");
        assertEquals("Two for one on pizza today", offer.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), AppStart.opened(offer.contentIntent).getComponent().getClassName());
    }

    /** The label of the order's second step on the open orders screen. */
    private static TextView confirmedLabel(Activity main) {
        List<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case, and
        // fills an ArrayList; the first match is taken as the step label.
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "Confirmed", View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private static Notification notification(String id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Integer.parseInt throws NumberFormatException when the joined id exceeds the int range.
        Notification shown = shadowOf(manager).getNotification(Integer.parseInt(id));
        // Fails with the id in the message instead of a null pointer later.
        assertTrue("no notification " + id, shown != null);
        return shown;
    }

    /** A special order placed as the order-anything checkout does (the cart, then the app's order call); its id. */
    private static String placeSpecialOrder(String userId, String item) throws Exception {
        Cart cart = WaselApplication.getCart();
        // The cart is shared app-wide, so it is cleared before the order is built and again after
        // it is placed, leaving no items for later screens.
        cart.clear();
        cart.setOrderType(OrderType.SPECIAL);
        cart.setPaymentType("CASH");
        cart.setPickUpLocation("Seef Mall");
        cart.setLatitude(26.2361);
        cart.setLongitude(50.5378);
        OutletItem outletItem = new OutletItem();
        outletItem.setName(item);
        outletItem.setCartQuantity(1);
        cart.addItem(Collections.singletonList(outletItem));
        Address home = new Address();
        home.setAddressType("HOME");
        home.setLocation("Road 2803, Seef");
        home.setLatitude(26.234);
        home.setLongitude(50.542);
        cart.setShippingAddress(home);
        final String[] id = new String[1];
        // Success stores "placed" and failure stores the app's error text, so the assertion below
        // shows the error when the order is refused.
        WaselApi.getInstance().getOrderInfo(cart.convertToOrder()).subscribe(info -> id[0] = "placed", e -> id[0] = com.norbenix.waseldelivery.utils.ErrorMessages.getErrorMessage(e));
        AppStart.settle();
        assertEquals("placed", id[0]);
        cart.clear();
        // The response is not used for the id, so it is read back from the server's orders for
        // this user.
        return Server.orders(userId).get(0).get("id").getAsString();
    }
}
