/*
 * Drives the checkout confirm screen through its coupon picker against the test server and checks
 * what each path leaves on screen, in the cart and in the placed order. The first test picks a
 * listed code, returns it to the confirm screen and follows the discount through the bill and into
 * the stored order. The second tries codes refused by the picker, by the server and by the confirm
 * screen's minimum-order check. The picker runs as its own activity, so an accepted code must be
 * handed back with returnResult before the confirm screen can show it.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.ui.special_order.ApplyCouponCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.norbenix.waseldelivery.AppStart.CASH;
import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.openCart;
import static com.norbenix.waseldelivery.AppStart.orderId;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Coupons on the confirm screen: the server's list, its verification, the discount and the coupon's minimum order. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class CouponTest {

    @Test
    public void pickedCodeIsVerifiedAndDiscounted() throws Exception {
        Activity confirm = checkout(openCart(AppStart.openMain(Server.SEEDED_MOBILE), "1", "Mixed Grill", "Mixed Grill"));
        Activity coupons = AppStart.clickText(confirm, "Apply coupon");
        assertEquals(ApplyCouponCodeActivity.class, coupons.getClass());
        List<String> shown = visibleTexts(coupons);
        // The picker lists the server's codes, including ones that will not apply to this cart;
        // passing the list as the message shows what was on screen if the check fails.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("WELCOME10", "SAVE1", "GRILL2")));

        // "Use code" on SAVE1's row fills the field
        useCode(coupons, "SAVE1");
        assertEquals("SAVE1", ((EditText) coupons.findViewById(R.id.coupon_code_et)).getText().toString());
        AppStart.clickText(coupons, "Apply");
        // Apply finishes the picker with its result, but the confirm screen only learns of the
        // code once returnResult delivers that result to it.
        assertTrue(coupons.isFinishing());
        AppStart.returnResult(confirm, coupons);

        assertTrue(dialogTexts().contains("Coupon applied. You save BD 1.000"));
        assertTrue(visibleTexts(confirm).contains("SAVE1"));
        // 2 x 3.500 + 1.067 delivery - 1.000
        assertTrue(visibleTexts(confirm).toString(), visibleTexts(confirm).contains("7.067"));
        AppStart.clickText(confirm, "Grand total");
        // Tapping Grand total expands the bill; the discount row shows the minus sign and the
        // amount as separate texts, so the list reads "Discount, -, 1.000".
        assertEquals("[Item total, 7.000, Delivery charge, 1.067, Discount, -, 1.000, Grand total, 7.067]",
                visibleTexts(confirm.findViewById(R.id.bill_details_list)).toString());

        placeOrder(confirm, CASH);
        JsonObject order = Server.order(orderId(orderPlaced(confirm)));
        assertEquals("SAVE1", order.getAsJsonObject("coupon").get("code").getAsString());
        // The server records the same 1.000 discount and 7.067 total the screen showed; they are
        // compared within a small tolerance because they come back as doubles.
        assertEquals(1.0, order.get("discountAmount").getAsDouble(), 0.0001);
        assertEquals(7.067, order.get("grandTotal").getAsDouble(), 0.0001);
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        // Seef Sushi Bar, 2 x BD 1.800
        Activity confirm = checkout(openCart(AppStart.openMain(Server.SEEDED_MOBILE), "3", "Salmon Nigiri", "Salmon Nigiri"));
        Activity coupons = AppStart.clickText(confirm, "Apply coupon");
        EditText code = coupons.findViewById(R.id.coupon_code_et);

        code.setText("NOPE10");
        AppStart.clickText(coupons, "Apply");
        // NOPE10 is not one of the listed codes, so the picker refuses it itself and asks for a
        // selection instead.
        assertTrue(dialogText(), dialogText().contains("Please select a coupon."));

        // the server: GRILL2 is for Manama Grill House only
        code.setText("GRILL2");
        AppStart.settle();
        AppStart.clickText(coupons, "Apply");
        assertTrue(dialogText(), dialogText().contains("The coupon GRILL2 is not valid at this outlet"));
        // A refusal from the server keeps the picker open so another code can be typed.
        assertFalse(coupons.isFinishing());

        // the app: SAVE1 needs an order of BD 5
        code.setText("SAVE1");
        AppStart.settle();
        AppStart.clickText(coupons, "Apply");
        AppStart.returnResult(confirm, coupons);
        // SAVE1 passes both the picker and the server, and the confirm screen refuses it: the item
        // total here is 2 x 1.800 = 3.600, under the BD 5.0 minimum, so the cart keeps no coupon.
        assertTrue(dialogText(), dialogText().contains("Coupon SAVE1 needs a minimum order of BD 5.0"));
        assertNull(WaselApplication.getCart().getCoupon());
        assertTrue(visibleTexts(confirm).contains("Apply coupon"));

        // no discount on the bill; the outlet's 5% handling fee is
        AppStart.clickText(confirm, "Grand total");
        // 3.600 items + 0.530 delivery + 0.180 handling (5% of 3.600) = 4.310, with no discount
        // row.
        assertEquals("[Item total, 3.600, Delivery charge, 0.530, Handling fee, 0.180, Grand total, 4.310]",
                visibleTexts(confirm.findViewById(R.id.bill_details_list)).toString());
    }

    private static void useCode(Activity coupons, String code) throws Exception {
        // The code's text view sits two levels below its list row, so its grandparent is the row
        // whose use_code button belongs to this code.
        View row = (View) withText(coupons.findViewById(R.id.coupons_list), code).getParent().getParent();
        row.findViewById(R.id.use_code).performClick();
        AppStart.settle();
    }

    private static String dialogText() {
        // Joining every dialog text with spaces lets a single contains check match a message and
        // puts the whole dialog into the failure message.
        return String.join(" ", dialogTexts());
    }
}
