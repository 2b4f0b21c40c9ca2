/*
 * Fills a cart on outlet "1" through AppStart.openCart, then walks checkout. On the cart screen it
 * covers the remove dialog, the minimum order, the 99-per-item cap and the instruction note. It
 * covers guest sign-in returning to the single-top cart. On the confirm screen it covers the
 * address pager, the delivery charge, the schedule pickers, tips and the bill, and it places cash
 * orders on Server. Single-top returns are simulated by checking the manifest's launch mode and
 * then calling onNewIntent on the live activity through Instrumentation. Tests that change the
 * default time zone or locale restore them in finally. The test that disables an item turns it
 * back on in finally too, so later tests see the usual state.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.norbenix.waseldelivery.AppStart.CASH;
import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.click;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.openCart;
import static com.norbenix.waseldelivery.AppStart.orderId;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.Server.PASSWORD;
import static com.norbenix.waseldelivery.Server.SEEDED_MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout from a cart filled on an outlet's menu: the cart, the confirm screen (addresses, delivery charge, schedule,
 * tip, bill), cash orders and what follows them.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckoutTest {

    @Test
    public void cartChangesAndMinimumOrder() throws Exception {
        // Two lines in the cart, Hummus first and Mixed Grill second.
        Activity cart = openCart(AppStart.openMain(SEEDED_MOBILE), "1", "Hummus", "Mixed Grill");
        assertTrue(visibleTexts(cart).contains("2 item(s)"));

        // The car replaces the default vehicle; its charge is the one added on the confirm screen
        // below.
        cart.findViewById(R.id.vehicleOptionCar).performClick();
        AppStart.settle();
        // Mixed Grill is the second line: taking its only one asks, then drops the line
        clickAt(cart, R.id.food_item_remove, 1);
        clickInDialog("Yes");
        assertFalse(visibleTexts(cart).contains("Mixed Grill"));

        // Hummus alone, at BD 0.800, is under the outlet's BD 2.000 minimum, so checkout is
        // refused and the cart keeps its one item.
        AppStart.clickText(cart, "Checkout");
        assertEquals("The minimum order for this outlet is BD 2.000", toast());
        assertEquals(1, WaselApplication.getCart().getItemCount());

        // This is the remaining row's plus button. 98 clicks take the count from 1 to 99.
        View add = cart.findViewById(R.id.food_item_add);
        for (int i = 1; i < 99; i++) {
            add.performClick();
        }
        AppStart.settle();
        assertEquals(99, WaselApplication.getCart().getItemCount());
        // The 100th click is refused with a toast and the count stays at 99.
        add.performClick();
        assertEquals("You have reached the maximum quantity for this item.", toast());
        assertEquals(99, WaselApplication.getCart().getItemCount());

        ((EditText) cart.findViewById(R.id.items_et)).setText("Ring the bell");
        Activity confirm = checkout(cart);
        // 99 x BD 0.800, and the car's charge from Adliya to Seef
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains(String.format("%.3f", 79.2 + 1.85)));
        // The note typed in the cart is kept on the cart object and carried into checkout.
        assertEquals("Ring the bell", WaselApplication.getCart().getOrderInstruction());
    }

    @Test
    public void guestSignsInAndComesBack() throws Exception {
        Activity cart = openCart(guest(), "1", "Mixed Grill");
        ((EditText) cart.findViewById(R.id.items_et)).setText("No onions");
        Activity login = AppStart.clickText(cart, "Checkout");
        // A guest's checkout opens LoginActivity with a toast instead of the confirm screen.
        assertEquals("Please sign in to place your order.", toast());
        assertEquals(LoginActivity.class, login.getClass());

        List<EditText> fields = AppStart.editTexts(login);
        fields.get(0).setText(SEEDED_MOBILE);
        fields.get(1).setText(PASSWORD);
        click(login, "Sign in");
        // the cart comes back to the front with the login result (it is single-top)
        Intent back = shadowOf(WaselApplication.getInstance()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, cart.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // The existing cart activity is brought forward by hand, delivering the login's intent to
        // its onNewIntent after the launch mode has been checked.
        new Instrumentation().callActivityOnNewIntent(cart, back);
        AppStart.settle();
        // Now signed in, the cart goes on to the confirm screen, which shows the seeded user's
        // saved address.
        Activity confirm = AppStart.follow(cart);
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        assertTrue(visibleTexts(confirm).contains("Flat 12, Building 245, Near Seef Mall, Road 2803, Seef"));
        // the cart's bike charge, which a guest could not be told, is on the bill and the order places
        AppStart.clickText(confirm, "Grand total");
        // Item total 3.500 plus the bike's 1.067 gives the 4.567 grand total, which the placed
        // order must also carry.
        assertEquals("[Item total, 3.500, Delivery charge, 1.067, Grand total, 4.567]",
                visibleTexts(confirm.findViewById(R.id.bill_details_list)).toString());
        placeOrder(confirm, CASH);
        JsonObject order = Server.order(orderId(orderPlaced(confirm)));
        assertEquals(4.567, order.get("grandTotal").getAsDouble(), 0.0001);
        // The note typed as a guest survives the sign-in and is stored on the order.
        assertEquals("No onions", order.get("orderInstruction").getAsString());
    }

    @Test
    public void confirmAddressesScheduleAndBill() throws Exception {
        Server.User user = Server.User.create();
        // Two addresses in all, with the Juffair office added last.
        user.withAddress();
        user.addAddress("{\"addressType\":\"OFFICE\",\"doorNumber\":\"Office 4\",\"landmark\":\"Juffair Mall\","
                + "\"location\":\"Road 4009, Juffair\",\"latitude\":26.2087,\"longitude\":50.6072}");
        Activity confirm = checkout(openCart(AppStart.openMain(user.mobile), "1", "Mixed Grill"));

        // the newest address is selected and marked; the bike from Adliya to Juffair
        List<CheckBox> marks = AppStart.views(confirm.findViewById(R.id.viewpager), CheckBox.class);
        // One checkbox per address card in the pager; the last added is the one checked.
        assertEquals(2, marks.size());
        assertFalse(marks.get(0).isChecked());
        assertTrue(marks.get(1).isChecked());
        // 4.143 is the figure shown with the Juffair address selected; choosing Seef turns it into
        // 4.567.
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("4.143"));
        // choosing the Seef address charges its own delivery
        marks.get(0).performClick();
        AppStart.settle();
        assertTrue(marks.get(0).isChecked());
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("4.567"));

        // a time outside the app's shift (04:00 to 20:59 UTC) is refused, one inside is kept
        TimeZone zone = TimeZone.getDefault();
        // UTC is set so that the picker's hours and the shift limits are read in the same zone.
        // The old default comes back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            // 03:30 tomorrow is before 04:00, so it is refused with a toast naming the start, and
            // the cart's delivery date stays 0.
            schedule(confirm, tomorrow, 3, 30);
            assertTrue(toast(), toast().contains("04:00"));
            assertEquals(0, WaselApplication.getCart().getDeliveryDate());
            // 12:15 is inside the shift and is shown in 12-hour form.
            schedule(confirm, tomorrow, 12, 15);
            assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).toString().contains("12:15 PM"));
        } finally {
            TimeZone.setDefault(zone);
        }

        AppStart.clickText(confirm, "Grand total");
        List<String> bill = visibleTexts(confirm.findViewById(R.id.bill_details_list));
        // The bill keeps the Seef charge chosen above; the schedule does not change it.
        assertEquals("[Item total, 3.500, Delivery charge, 1.067, Grand total, 4.567]", bill.toString());
    }

    @Test
    public void tipPresetsAndOwnAmount() throws Exception {
        Activity confirm = checkout(openCart(AppStart.openMain(SEEDED_MOBILE), "1", "Mixed Grill"));
        // A 500 fils preset adds 0.500, so 4.567 becomes 5.067.
        AppStart.clickText(confirm, "500 Fils");
        assertTrue(visibleTexts(confirm).contains("5.067"));
        // the same preset again takes the tip back
        AppStart.clickText(confirm, "500 Fils");
        assertTrue(visibleTexts(confirm).contains("4.567"));

        // Others opens TipAmountActivity; its Done result comes back through returnResult.
        Activity tip = AppStart.clickText(confirm, "Others");
        assertEquals(TipAmountActivity.class, tip.getClass());
        ((EditText) tip.findViewById(R.id.tip_amt)).setText("1.25");
        AppStart.clickText(tip, "Done");
        AppStart.returnResult(confirm, tip);
        assertEquals(1.25, WaselApplication.getCart().getTipAmt(), 0.0001);
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("1.250 BD"));
        // 4.567 + 1.250 = 5.817.
        assertTrue(visibleTexts(confirm).contains("5.817"));

        // where numbers are written 1,25 the field still reads back: 1.25 and one step up
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The tip row, now reading 1.250 BD, reopens the tip screen on 1.25. One inc_tip_btn
            // step gives 1.35, so a step is 0.10.
            tip = AppStart.clickText(confirm, "1.250 BD");
            tip.findViewById(R.id.inc_tip_btn).performClick();
            AppStart.clickText(tip, "Done");
            AppStart.returnResult(confirm, tip);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(1.35, WaselApplication.getCart().getTipAmt(), 0.0001);
    }

    @Test
    public void cashOrderIsPlacedAndItsDetailsOpen() throws Exception {
        Activity cart = openCart(AppStart.openMain(SEEDED_MOBILE), "1", "Mixed Grill");
        ((EditText) cart.findViewById(R.id.items_et)).setText("No onions");
        Activity confirm = checkout(cart);
        placeOrder(confirm, CASH);
        // Placing a cash order confirms it with a dialog.
        assertTrue(dialogTexts().contains("Your order has been placed."));

        Activity details = orderPlaced(confirm);
        JsonObject order = Server.order(orderId(details));
        assertEquals("CASH", order.get("paymentType").getAsString());
        assertEquals("PENDING", order.get("status").getAsString());
        assertEquals("No onions", order.get("orderInstruction").getAsString());
        assertEquals(4.567, order.get("grandTotal").getAsDouble(), 0.0001);
        // After placing, the cart is emptied and the saved instruction is set to an empty string
        // rather than removed.
        assertTrue(WaselApplication.getCart().isEmpty());
        assertEquals("", details.getSharedPreferences("InstructionPreference", Context.MODE_PRIVATE).getString("Instruction", null));
    }

    @Test
    public void itemsNoLongerOnTheMenuAreDropped() throws Exception {
        Activity confirm = checkout(openCart(AppStart.openMain(SEEDED_MOBILE), "1", "Mixed Grill", "Hummus"));
        // Item 103, the one that drops out here and leaves only Mixed Grill, is switched off after
        // the confirm screen has loaded. The app therefore learns of it only when placing, and the
        // item is switched back on in finally.
        Server.call("POST", "admin/items/103/active?value=false", "");
        try {
            placeOrder(confirm, CASH);
            assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("not available"));
            // Yes accepts placing the order without the unavailable item.
            clickInDialog("Yes");
        } finally {
            Server.call("POST", "admin/items/103/active?value=true", "");
        }
        JsonObject order = Server.order(orderId(orderPlaced(confirm)));
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("Mixed Grill", items.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void noAddressOrNoDeliveryThereBlocksPayment() throws Exception {
        Server.User user = Server.User.create();
        Activity confirm = checkout(openCart(AppStart.openMain(user.mobile), "1", "Mixed Grill"));
        // A new user has no address, so placing is refused before any payment step.
        AppStart.clickText(confirm, "Place order");
        assertEquals("Please add a delivery address.", toast());

        // an address beyond the delivery area, saved as the add-address screens save one, which then come back here
        user.addAddress("{\"addressType\":\"HOME\",\"doorNumber\":\"Villa 2\",\"landmark\":\"Far south\","
                + "\"location\":\"Road 1, Hawar\",\"latitude\":25.65,\"longitude\":50.75}");
        // The extras and flags copy how the add-address screens return here. The UserLoginDetails
        // is empty, yet Villa 2 is shown afterwards, so the address comes from the server.
        Intent back = new Intent(confirm, ConfirmOrderActivity.class).putExtra("address", new UserLoginDetails())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, confirm.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        new Instrumentation().callActivityOnNewIntent(confirm, back);
        AppStart.settle();
        assertTrue(visibleTexts(confirm).contains("Villa 2, Far south, Road 1, Hawar"));
        // Outside the delivery area, the cart's delivery charge is -1.
        assertEquals(-1, WaselApplication.getCart().getDeliveryCharge(), 0);

        AppStart.clickText(confirm, "Place order");
        // With that charge, placing shows a toast and opens no dialog.
        assertEquals("Service not available", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers of these tests ----

    /** The app started with no one signed in, a delivery location saved. */
    private static Activity guest() throws Exception {
        // Only a location is saved and no one signs in, so the cart is reached as a guest.
        AppStart.saveLocation(AppStart.SEEF);
        return AppStart.launch();
    }

    /**
     * Tapping the delivery time row opens a date dialog and then a time dialog. Each is read as
     * the latest dialog, so the date must be confirmed and settled before the time dialog exists
     * to be found.
     */
    private static void schedule(Activity confirm, Calendar day, int hour, int minute) throws Exception {
        confirm.findViewById(R.id.delivery_time_lyt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
    }

    /** The n-th view with this id on the screen (a list's rows), clicked. */
    private static void clickAt(Activity activity, int id, int index) throws Exception {
        List<View> found = new ArrayList<>();
        for (View v : AppStart.views(activity.getWindow().getDecorView(), View.class)) {
            if (v.getId() == id) {
                found.add(v);
            }
        }
        found.get(index).performClick();
        AppStart.settle();
    }
}
