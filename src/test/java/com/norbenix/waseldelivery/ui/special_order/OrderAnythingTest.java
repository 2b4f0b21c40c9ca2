package com.norbenix.waseldelivery.ui.special_order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.norbenix.waseldelivery.ui.history.OrderHistoryTest.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.find;
import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.clickInDialog;
import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.placeByCash;
import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.returnResult;
import static com.norbenix.waseldelivery.ui.history.OrderHistoryTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Order anything": what to buy and where, from tab 2 and from a vendor's screen, to the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderAnythingTest {

    @Test
    public void orderAnythingWithAPickupPlaceItemsAndAPhotoIsPlaced() throws Exception {
        User user = User.create().withAddress();
        Activity main = openTab(user);

        // the pick-up place, found on the address screen and handed back to the fragment
        Activity pick = tap(main, R.id.pickup_location_text);
        fields(pick).get(0).setText("Bab Al");
        AppStart.settle();
        AppStart.clickText(pick, "Bab Al Bahrain, Manama Souq, Manama, Bahrain");
        AppStart.clickText(pick, "Confirm location");
        returnResult(main, pick);
        assertTrue(AppStart.visibleTexts(main).contains("Bab Al Bahrain, Manama Souq, Manama, Bahrain"));

        // the first item, with a photo from the gallery (storage permission asked first)
        fields(main).get(0).setText("2 kg rice");
        tap(main, R.id.product_img);
        clickInDialog("Choose from gallery");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppStart.settle();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        AppStart.settle();

        AppStart.clickText(main, "+ Add item");
        fields(main).get(1).setText("Milk");
        fields(main).get(2).setText("Ring the bell");
        main.findViewById(R.id.vehicleOptionCar).performClick();
        Activity confirm = AppStart.clickText(main, "Checkout");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        assertEquals(0, confirm.getIntent().getIntExtra("checkoutFlow", -1));

        Activity details = placeByCash(confirm);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        assertTrue(AppStart.visibleTexts(details).contains("2 kg rice"));
        JsonObject order = user.orders().get(0);
        assertEquals("SPECIAL", order.get("orderType").getAsString());
        assertEquals("Bab Al Bahrain, Manama Souq, Manama, Bahrain", order.get("pickUpLocation").getAsString());
        assertEquals(26.2361, order.get("latitude").getAsDouble(), 0.0001);
        assertEquals("CAR", order.get("vehicleType").getAsString());
        assertEquals("Ring the bell", order.get("orderInstruction").getAsString());
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("2 kg rice", items.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Milk", items.get(1).getAsJsonObject().get("name").getAsString());
        String url = items.get(0).getAsJsonObject().getAsJsonArray("imageUrls").get(0).getAsString();
        // the photo as compressed and uploaded (a JPEG; the server answers unknown paths with a PNG)
        URLConnection stored = new URL(System.getProperty("wasel.server") + url).openConnection();
        byte[] bytes = stored.getInputStream().readAllBytes();
        assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
        assertEquals(0, items.get(1).getAsJsonObject().getAsJsonArray("imageUrls").size());
    }

    @Test
    public void aVendorsOrderAnythingPicksUpAtTheOutlet() throws Exception {
        User user = User.create().withAddress();
        Activity main = user.openMain();
        AppSettingsPreferences.setTutorialViewed();
        // the category's outlets include a non-partner one, which takes "order anything" orders
        View tab = find(main.getWindow().getDecorView(), "Pharmacy");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
        Activity vendor = AppStart.clickText(main, "Al Dawa Pharmacy");
        assertEquals(LoadFragmentActivity.class, vendor.getClass());
        assertTrue(AppStart.visibleTexts(vendor).contains("Road 383, Manama"));

        fields(vendor).get(0).setText("Paracetamol 500 mg");
        Activity confirm = AppStart.clickText(vendor, "Checkout");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        assertEquals(6, confirm.getIntent().getIntExtra("checkoutFlow", -1));
        placeByCash(confirm);
        JsonObject order = user.orders().get(0);
        assertEquals("10", order.getAsJsonObject("outlet").get("id").getAsString());
        assertEquals("Road 383, Manama", order.get("pickUpLocation").getAsString());
        assertEquals("Paracetamol 500 mg", order.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void itemsNeedALetterAndStopAtFifty() throws Exception {
        User user = User.create().withAddress();
        Activity main = openTab(user);
        Activity pick = tap(main, R.id.pickup_location_text);
        AppStart.clickText(pick, "Confirm location");
        returnResult(main, pick);

        fields(main).get(0).setText("123");
        AppStart.clickText(main, "Checkout");
        assertEquals("Please enter valid item names.", toast());

        RecyclerView list = main.findViewById(R.id.items_list);
        for (int i = 1; i < 50; i++) {
            main.findViewById(R.id.add_item_btn).performClick();
        }
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("You can not add more items.", toast());
        main.findViewById(R.id.add_item_btn).performClick();
        AppStart.settle();
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals(0, user.orders().size());
    }

    /** Signs in and opens the "Order" tab (the tutorial was seen before). */
    static Activity openTab(User user) throws Exception {
        Activity main = user.openMain();
        AppSettingsPreferences.setTutorialViewed();
        return AppStart.clickText(main, "Order");
    }

    static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle();
        return AppStart.follow(activity);
    }

    static List<EditText> fields(Activity activity) {
        return AppStart.editTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** A photo in the gallery. */
    static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rice.png");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
