/*
 * Walks the "order anything" flow as a user would and then checks what reached the server. The
 * user picks a pick-up place on the address screen and returns it, enters items, attaches a
 * gallery photo, picks a vehicle and checks out with cash. The placed order is read back through
 * user.orders(), so each field the app sent is checked, including the uploaded photo fetched by
 * URL. openTab and tap hold the shared steps: sign-in with the tutorial marked seen, and a click
 * that settles and returns the activity it started. A second path starts from a pharmacy vendor's
 * screen, and a third checks item-name validation and the item limit without sending an order.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.net.URLConnection;

import static com.norbenix.waseldelivery.AppStart.CASH;
import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.editTexts;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static com.norbenix.waseldelivery.AppStart.returnResult;
import static com.norbenix.waseldelivery.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Order anything": what to buy and where, from tab 2 and from a vendor's screen, to the checkout. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderAnythingTest {

    @Test
    public void orderAnythingWithAPickupPlaceItemsAndAPhotoIsPlaced() throws Exception {
        Server.User user = Server.User.create().withAddress();
        Activity main = openTab(user);

        // the pick-up place, found on the address screen and handed back to the fragment
        Activity pick = tap(main, R.id.pickup_location_text);
        // Typing part of a place name lists the matching places.
        editTexts(pick).get(0).setText("Bab Al");
        AppStart.settle();
        AppStart.clickText(pick, "Bab Al Bahrain, Manama Souq, Manama, Bahrain");
        AppStart.clickText(pick, "Confirm location");
        // The chosen place goes back to the order screen as an activity result.
        returnResult(main, pick);
        assertTrue(AppStart.visibleTexts(main).contains("Bab Al Bahrain, Manama Souq, Manama, Bahrain"));

        // the first item, with a photo from the gallery (storage permission asked first)
        editTexts(main).get(0).setText("2 kg rice");
        // Opens the dialog for choosing a photo source.
        tap(main, R.id.product_img);
        clickInDialog("Choose from gallery");
        AppStart.pickFromGallery(main);

        AppStart.clickText(main, "+ Add item");
        // After "+ Add item" the second field is the new item's name and the third is the order
        // instruction, so these indexes depend on the item count.
        editTexts(main).get(1).setText("Milk");
        editTexts(main).get(2).setText("Ring the bell");
        main.findViewById(R.id.vehicleOptionCar).performClick();
        Activity confirm = checkout(main);
        // -1 is the default when the extra is missing, so the assertion fails if checkout starts
        // without a checkoutFlow.
        assertEquals(0, confirm.getIntent().getIntExtra("checkoutFlow", -1));

        placeOrder(confirm, CASH);
        Activity details = orderPlaced(confirm);
        assertTrue(AppStart.visibleTexts(details).contains("2 kg rice"));
        // The user is new, so the first stored order is the one just placed.
        JsonObject order = user.orders().get(0);
        assertEquals("SPECIAL", order.get("orderType").getAsString());
        assertEquals("Bab Al Bahrain, Manama Souq, Manama, Bahrain", order.get("pickUpLocation").getAsString());
        // The latitude comes from the chosen pick-up place.
        assertEquals(26.2361, order.get("latitude").getAsDouble(), 0.0001);
        assertEquals("CAR", order.get("vehicleType").getAsString());
        assertEquals("Ring the bell", order.get("orderInstruction").getAsString());
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("2 kg rice", items.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Milk", items.get(1).getAsJsonObject().get("name").getAsString());
        // The first image URL of the first item is a server path, joined below to the wasel.server
        // system property.
        String url = items.get(0).getAsJsonObject().getAsJsonArray("imageUrls").get(0).getAsString();
        // the photo as compressed and uploaded (a JPEG; the server answers unknown paths with a PNG), 1280x960 fit
        // into 480x480
        URLConnection stored = new URL(System.getProperty("wasel.server") + url).openConnection();
        byte[] bytes = stored.getInputStream().readAllBytes();
        // The first two bytes must be the JPEG start-of-image marker.
        assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Fitting 1280x960 into 480x480 scales by 480/1280 = 0.375, which gives a width of 480 and
        // a height of 960 x 0.375 = 360.
        assertEquals(480, photo.getWidth());
        assertEquals(360, photo.getHeight());
        // The second item had no photo, so its list is empty.
        assertEquals(0, items.get(1).getAsJsonObject().getAsJsonArray("imageUrls").size());
    }

    @Test
    public void aVendorsOrderAnythingPicksUpAtTheOutlet() throws Exception {
        Server.User user = Server.User.create().withAddress();
        MainActivity main = AppStart.openMain(user.mobile);
        // Marked as seen so that no tutorial screen comes in the way.
        AppSettingsPreferences.setTutorialViewed();
        // the category's outlets include a non-partner one, which takes "order anything" orders
        AppStart.homeTab(main, "Pharmacy");
        Activity vendor = AppStart.clickText(main, "Al Dawa Pharmacy");
        assertEquals(LoadFragmentActivity.class, vendor.getClass());
        // The vendor screen shows the outlet's address, which becomes the pick-up place.
        assertTrue(AppStart.visibleTexts(vendor).contains("Road 383, Manama"));

        editTexts(vendor).get(0).setText("Paracetamol 500 mg");
        Activity confirm = checkout(vendor);
        // The vendor path starts checkout with a different checkoutFlow value than the tab does.
        assertEquals(6, confirm.getIntent().getIntExtra("checkoutFlow", -1));
        placeOrder(confirm, CASH);
        orderPlaced(confirm);
        JsonObject order = user.orders().get(0);
        // The order names outlet 10 and uses its address as the pick-up, not a chosen place.
        assertEquals("10", order.getAsJsonObject("outlet").get("id").getAsString());
        assertEquals("Road 383, Manama", order.get("pickUpLocation").getAsString());
        assertEquals("Paracetamol 500 mg", order.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void itemsNeedALetterAndStopAtFifty() throws Exception {
        Server.User user = Server.User.create().withAddress();
        Activity main = openTab(user);
        Activity pick = tap(main, R.id.pickup_location_text);
        // Confirms the address screen without searching, so a pick-up is set and only the items
        // are under test.
        AppStart.clickText(pick, "Confirm location");
        returnResult(main, pick);

        // A name made only of digits is rejected with a toast.
        editTexts(main).get(0).setText("123");
        AppStart.clickText(main, "Checkout");
        assertEquals("Please enter valid item names.", toast());

        RecyclerView list = main.findViewById(R.id.items_list);
        // The list starts with one item, so 49 clicks bring it to 50, and the toast appears on
        // reaching the limit.
        for (int i = 1; i < 50; i++) {
            main.findViewById(R.id.add_item_btn).performClick();
        }
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("You can not add more items.", toast());
        // A further click is refused, and the count stays at 50.
        main.findViewById(R.id.add_item_btn).performClick();
        AppStart.settle();
        assertEquals(50, list.getAdapter().getItemCount());
        // No step sent an order to the server.
        assertEquals(0, user.orders().size());
    }

    /** Signs in and opens the "Order" tab (the tutorial was seen before). */
    private static Activity openTab(Server.User user) throws Exception {
        Activity main = AppStart.openMain(user.mobile);
        // Marked after sign-in and before the Order tab is tapped, so the tab opens straight to
        // the order screen and not to the tutorial.
        AppSettingsPreferences.setTutorialViewed();
        return AppStart.clickText(main, "Order");
    }

    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle();
        // Returns the screen the click started, such as the address picker, so callers can act on
        // it.
        return AppStart.follow(activity);
    }
}
