/*
 * Drives the app's shared Cart as its callers do. Plain items get one more unit on the item itself
 * and are re-added, customised items go in as copies marked ITEM_CUSTOMIZED, and checkout's plus
 * button is clicked up to the unit cap. The tests check row and unit counts, removal one unit at a
 * time, and clearing when the outlet id changes. They also check how the grand total adds
 * delivery, handling fee and tip and takes off a coupon's discount.
 */
package com.norbenix.waseldelivery.models;

import com.norbenix.waseldelivery.AppTestRunner;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The cart as its callers (the outlet menu, the customise dialog, checkout) use it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {

    /**
     * Taken from WaselApplication before each test, so every test works on the cart the app
     * screens use.
     */
    private Cart cart;

    @Before
    public void setUp() {
        AppStart.prepareHost();
        cart = WaselApplication.getCart();
    }

    @Test
    public void plainItemsRaiseInPlaceCustomisedAddsStayApartRemovalTakesOneUnitOtherOutletClears() {
        cart.setOutlet(outlet("3"));
        OutletItem plain = item("101", 1.0);
        addPlain(plain);
        addPlain(plain);
        // Two adds of the same object keep one row whose quantity is 2.
        assertEquals(1, cart.getItems().size());
        assertEquals(2, cart.getItemCount());

        OutletItem menuItem = item("102", 2.0);
        OutletItemCustomization extra = new OutletItemCustomization();
        extra.setPrice(0.5);
        menuItem.getCustomizedItems().add(extra);
        // Two copies of the same menu item get different positive temp ids and so stay as two
        // rows. The menu item's own quantity counts both copies.
        OutletItem first = addCustomised(menuItem, 1);
        OutletItem second = addCustomised(menuItem, 1);
        assertEquals(3, cart.getItems().size());
        assertNotEquals(first.getTmpId(), second.getTmpId());
        assertTrue(first.getTmpId() > 0 && second.getTmpId() > 0);
        assertEquals(2, menuItem.getCartQuantity());
        // The plain item gives 2 × 1.0, and each copy gives 2.0 plus one option at 0.5, so 2 ×
        // 2.5; the charge is 7.0 in all.
        assertEquals(2 * 1.0 + 2 * 2.5, cart.getOrderCharge(), 1e-9);

        // Removal takes one unit: quantity goes from 2 to 1 and the row stays; the second removal
        // drops the row.
        cart.removeItem(plain);
        assertEquals(1, plain.getCartQuantity());
        assertEquals(3, cart.getItems().size());
        cart.removeItem(plain);
        assertFalse(cart.getItems().contains(plain));
        // the menu item takes the unit off its latest copy
        cart.removeItem(menuItem);
        assertEquals(1, cart.getItems().size());
        // The earlier copy survives.
        assertSame(first, cart.getOutletItemAtPos(0));
        assertEquals(1, menuItem.getCartQuantity());

        // An outlet with the same id keeps the items, while a different id empties the cart.
        cart.setOutlet(outlet("3"));
        assertFalse(cart.isEmpty());
        cart.setOutlet(outlet("4"));
        assertTrue(cart.isEmpty());
    }

    @Test
    public void totalsAddDeliveryHandlingFeeAndTipLessTheDiscountOfACouponPastItsMinimum() {
        Outlet outlet = outlet("3");
        outlet.setHandleFee(0.5);
        outlet.setHandleFeeType("AMOUNT");
        cart.setOutlet(outlet);
        OutletItem plain = item("101", 2.0);
        addPlain(plain);
        addPlain(plain);
        // With 2 units at 2.0 the order is 4.0, under the minimum of 5, so the coupon is refused
        // and no discount applies. A third unit makes 6.0 and the coupon is accepted.
        Coupons coupon = new Gson().fromJson(
                "{\"code\":\"SAVE1\",\"minOrderValue\":5,\"discount\":1,\"discountType\":\"AMOUNT\"}", Coupons.class);
        assertFalse(cart.setCoupon(coupon));
        assertEquals(0, cart.getDiscountAmount(), 0);
        addPlain(plain);
        assertTrue(cart.setCoupon(coupon));
        cart.setDeliveryCharge(1.5);
        cart.setTipAmt(0.25);
        // 6 + 1.5 + 0.5 + 0.25 - 1
        assertEquals(7.25, cart.getGrandTotal(), 1e-9);
        outlet.setHandleFee(20);
        outlet.setHandleFeeType("PERCENTAGE");
        // 6 + 1.5 + 20% of (6 - 1) + 0.25 - 1
        assertEquals(7.75, cart.getGrandTotal(), 1e-9);
        // convertToOrder carries the same grand total into the order.
        assertEquals(7.75, cart.convertToOrder().grandTotal, 1e-9);
    }

    /** The cap of 99 units lives in the callers: checkout's "+" refuses the hundredth unit. */
    @Test
    public void checkoutRefusesTheHundredthUnit() throws Exception {
        Outlet outlet = outlet("3");
        Address address = new Address();
        address.setLatitude(26.2338);
        address.setLongitude(50.539);
        outlet.setAddress(address);
        cart.setOutlet(outlet);
        OutletItem plain = item("101", 1.0);
        // Starts at 98 units so the first click reaches 99 and the second must be refused.
        plain.setCartQuantity(98);
        cart.addItem(plain);
        Intent intent = new Intent(WaselApplication.getInstance(), CheckoutActivity.class);
        intent.putExtra("checkoutFlow", 1);
        Activity checkout = AppStart.start(intent);
        RecyclerView list = checkout.findViewById(R.id.checkout_list);
        // The item's row is taken from adapter position 1 of the checkout list.
        View add = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.food_item_add);
        add.performClick();
        assertEquals(99, cart.getItemCount());
        add.performClick();
        // The looper is settled before the toast is read, so the refusal has been handled.
        AppStart.settle();
        assertEquals(99, cart.getItemCount());
        // The toast uses its own layout, and its text is read from the message view in it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(checkout.getString(R.string.max_item_limit), toast.getText().toString());
    }

    /** As the menu adds a plain item: one unit more on the item itself, then into the cart. */
    private void addPlain(OutletItem item) {
        item.incCartQuantity(false);
        cart.addItem(item);
    }

    /** As the customise dialog adds: a copy of the menu item, its options chosen, units added, then Done. */
    private OutletItem addCustomised(OutletItem menuItem, int options) {
        OutletItem copy = menuItem.getCopy();
        // Marked with ITEM_CUSTOMIZED before adding; after addItem the copy holds its own positive
        // temp id, as the first test checks.
        copy.setTmpId(OutletItem.ITEM_CUSTOMIZED);
        copy.getCustomizedItems().get(0).setQuantity(options);
        copy.incCartQuantity(false);
        cart.addItem(copy);
        return copy;
    }

    private static OutletItem item(String id, double price) {
        OutletItem item = new OutletItem();
        item.setId(id);
        item.setName("Item " + id);
        item.setPrice(price);
        // Options start as an empty list so tests can add to getCustomizedItems.
        item.setCustomizedItems(new ArrayList<>());
        return item;
    }

    private static Outlet outlet(String id) {
        Outlet outlet = new Outlet();
        outlet.setId(id);
        return outlet;
    }
}
