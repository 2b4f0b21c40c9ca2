package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.StubServerProcess;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.norbenix.waseldelivery.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout from a cart filled on an outlet's menu: the cart, the confirm screen (addresses, delivery charge, schedule,
 * tip, bill), cash orders and what follows them. The static helpers serve the other checkout and payment tests.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckoutTest {

    static final String SEEF = "{\"addressType\":\"HOME\",\"doorNumber\":\"Flat 7\",\"landmark\":\"Near Seef Mall\","
            + "\"location\":\"Road 2803, Seef\",\"latitude\":26.234,\"longitude\":50.542}";

    @Test
    public void cartChangesAndMinimumOrder() throws Exception {
        Activity cart = cart(signIn(SEEDED, PASSWORD), "1", "Hummus", "Mixed Grill");
        assertTrue(texts(cart).contains("2 item(s)"));

        click(cart, R.id.vehicleOptionCar);
        // Mixed Grill is the second line: taking its only one asks, then drops the line
        clickAt(cart, R.id.food_item_remove, 1);
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertFalse(texts(cart).contains("Mixed Grill"));

        AppStart.clickText(cart, "Checkout");
        assertEquals("The minimum order for this outlet is BD 2.000", toast());
        assertEquals(1, WaselApplication.getCart().getItemCount());

        View add = cart.findViewById(R.id.food_item_add);
        for (int i = 1; i < 99; i++) {
            add.performClick();
        }
        AppStart.settle();
        assertEquals(99, WaselApplication.getCart().getItemCount());
        add.performClick();
        assertEquals("You have reached the maximum quantity for this item.", toast());
        assertEquals(99, WaselApplication.getCart().getItemCount());

        ((EditText) cart.findViewById(R.id.items_et)).setText("Ring the bell");
        Activity confirm = AppStart.clickText(cart, "Checkout");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        // 99 x BD 0.800, and the car's charge from Adliya to Seef
        assertTrue(texts(confirm).toString(), texts(confirm).contains(String.format("%.3f", 79.2 + 1.85)));
        assertEquals("Ring the bell", WaselApplication.getCart().getOrderInstruction());
    }

    @Test
    public void guestSignsInAndComesBack() throws Exception {
        Activity cart = cart(guest(), "1", "Mixed Grill");
        Activity login = AppStart.clickText(cart, "Checkout");
        assertEquals("Please sign in to place your order.", toast());
        assertEquals(LoginActivity.class, login.getClass());

        List<EditText> fields = AppStart.editTexts(login.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(SEEDED);
        fields.get(1).setText(PASSWORD);
        clickIn(login.getWindow().getDecorView(), "Sign in");
        // the cart comes back to the front with the login result (it is single-top)
        Intent back = shadowOf(WaselApplication.getInstance()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, cart.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        new Instrumentation().callActivityOnNewIntent(cart, back);
        AppStart.settle();
        Activity confirm = AppStart.follow(cart);
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        assertTrue(texts(confirm).contains("Flat 12, Building 245, Near Seef Mall, Road 2803, Seef"));
    }

    @Test
    public void confirmAddressesScheduleAndBill() throws Exception {
        User user = User.create();
        user.addAddress(SEEF);
        user.addAddress("{\"addressType\":\"OFFICE\",\"doorNumber\":\"Office 4\",\"landmark\":\"Juffair Mall\","
                + "\"location\":\"Road 4009, Juffair\",\"latitude\":26.2087,\"longitude\":50.6072}");
        Activity confirm = confirm(cart(signIn(user.mobile, PASSWORD), "1", "Mixed Grill"));

        // the newest address is selected and marked; the bike from Adliya to Juffair
        List<CheckBox> marks = checkBoxes(confirm.findViewById(R.id.viewpager), new ArrayList<>());
        assertEquals(2, marks.size());
        assertFalse(marks.get(0).isChecked());
        assertTrue(marks.get(1).isChecked());
        assertTrue(texts(confirm).toString(), texts(confirm).contains("4.143"));
        // choosing the Seef address charges its own delivery
        marks.get(0).performClick();
        AppStart.settle();
        assertTrue(marks.get(0).isChecked());
        assertTrue(texts(confirm).toString(), texts(confirm).contains("4.567"));

        // a time outside the app's shift (04:00 to 20:59 UTC) is refused, one inside is kept
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            schedule(confirm, tomorrow, 3, 30);
            assertTrue(toast(), toast().contains("04:00"));
            assertEquals(0, WaselApplication.getCart().getDeliveryDate());
            schedule(confirm, tomorrow, 12, 15);
            assertTrue(texts(confirm).toString(), texts(confirm).toString().contains("12:15 PM"));
        } finally {
            TimeZone.setDefault(zone);
        }

        AppStart.clickText(confirm, "Grand total");
        List<String> bill = texts(confirm.findViewById(R.id.bill_details_list));
        assertEquals("[Item total, 3.500, Delivery charge, 1.067, Grand total, 4.567]", bill.toString());
    }

    @Test
    public void tipPresetsAndOwnAmount() throws Exception {
        Activity confirm = confirm(cart(signIn(SEEDED, PASSWORD), "1", "Mixed Grill"));
        AppStart.clickText(confirm, "500 Fils");
        assertTrue(texts(confirm).contains("5.067"));
        // the same preset again takes the tip back
        AppStart.clickText(confirm, "500 Fils");
        assertTrue(texts(confirm).contains("4.567"));

        Activity tip = AppStart.clickText(confirm, "Others");
        assertEquals(TipAmountActivity.class, tip.getClass());
        ((EditText) tip.findViewById(R.id.tip_amt)).setText("1.25");
        AppStart.clickText(tip, "Done");
        deliver(confirm, tip);
        assertEquals(1.25, WaselApplication.getCart().getTipAmt(), 0.0001);
        assertTrue(texts(confirm).toString(), texts(confirm).contains("1.250 BD"));
        assertTrue(texts(confirm).contains("5.817"));
    }

    @Test
    public void cashOrderIsPlacedAndItsDetailsOpen() throws Exception {
        Activity cart = cart(signIn(SEEDED, PASSWORD), "1", "Mixed Grill");
        ((EditText) cart.findViewById(R.id.items_et)).setText("No onions");
        Activity confirm = confirm(cart);
        paymentSheet(confirm, "Cash or card on delivery");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your order has been placed."));

        Activity details = placed(confirm);
        JsonObject order = order(orderId(details));
        assertEquals("CASH", order.get("paymentType").getAsString());
        assertEquals("PENDING", order.get("status").getAsString());
        assertEquals("No onions", order.get("orderInstruction").getAsString());
        assertEquals(4.567, order.get("grandTotal").getAsDouble(), 0.0001);
        assertTrue(WaselApplication.getCart().isEmpty());
        assertEquals("", details.getSharedPreferences("InstructionPreference", Context.MODE_PRIVATE).getString("Instruction", null));
    }

    @Test
    public void itemsNoLongerOnTheMenuAreDropped() throws Exception {
        Activity confirm = confirm(cart(signIn(SEEDED, PASSWORD), "1", "Mixed Grill", "Hummus"));
        call("POST", "admin/items/103/active?value=false", "", null);
        try {
            paymentSheet(confirm, "Cash or card on delivery");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                    texts(dialog.getWindow().getDecorView()).toString().contains("not available"));
            clickIn(dialog.getWindow().getDecorView(), "Yes");
        } finally {
            call("POST", "admin/items/103/active?value=true", "", null);
        }
        JsonObject order = order(orderId(placed(confirm)));
        JsonArray items = order.getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("Mixed Grill", items.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void noAddressOrNoDeliveryThereBlocksPayment() throws Exception {
        User user = User.create();
        Activity confirm = confirm(cart(signIn(user.mobile, PASSWORD), "1", "Mixed Grill"));
        AppStart.clickText(confirm, "Place order");
        assertEquals("Please add a delivery address.", toast());

        // an address beyond the delivery area, saved as the add-address screens save one, which then come back here
        user.addAddress("{\"addressType\":\"HOME\",\"doorNumber\":\"Villa 2\",\"landmark\":\"Far south\","
                + "\"location\":\"Road 1, Hawar\",\"latitude\":25.65,\"longitude\":50.75}");
        Intent back = new Intent(confirm, ConfirmOrderActivity.class).putExtra("address", new UserLoginDetails())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, confirm.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        new Instrumentation().callActivityOnNewIntent(confirm, back);
        AppStart.settle();
        assertTrue(texts(confirm).contains("Villa 2, Far south, Road 1, Hawar"));
        assertEquals(-1, WaselApplication.getCart().getDeliveryCharge(), 0);

        AppStart.clickText(confirm, "Place order");
        assertEquals("Service not available", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- shared helpers ----

    static final String SEEDED = "33334444", PASSWORD = "Secret123";

    /** Signs in through the app's screens, with a delivery location saved (Seef) as the chooser saves it. */
    static Activity signIn(String mobile, String password) throws Exception {
        saveLocation();
        return AppStart.signIn(mobile, password);
    }

    /** The app started with no one signed in. */
    static Activity guest() throws Exception {
        saveLocation();
        return AppStart.launch();
    }

    private static void saveLocation() {
        AppStart.prepareHost();
        UserLocation seef = new UserLocation();
        seef.setLatitude(26.234);
        seef.setLongitude(50.542);
        seef.setSubLocality1("Seef");
        seef.setCity("Manama");
        seef.setCountry("Bahrain");
        LocationPreferences.saveLocation(seef);
    }

    /**
     * The outlet's menu as the home list opens it (LoadFragmentActivity with the outlet and its branches), the items
     * clicked on it once each, then its cart button: returns the cart (CheckoutActivity).
     */
    static Activity cart(Activity from, String outletId, String... items) throws Exception {
        OutletList branches = await(WaselApi.getInstance().getNearbyOutlets(Long.parseLong(outletId), 26.234, 50.542, 0));
        Outlet outlet = branches.getOutlets().get(0);
        OutletDetailsResponse details = await(WaselApi.getInstance().getOutletDetails(outlet.getId()));
        outlet.setOutletItems(details.getOutletItems());
        outlet.setAddress(details.getAddress());
        Bundle bundle = new Bundle();
        bundle.putInt("amenityId", 1);
        bundle.putString("outletId", outlet.getId());
        bundle.putString("outletName", outlet.getName());
        bundle.putString("from", "outletsFragment");
        bundle.putString("ProductId", "0");
        bundle.putBoolean("isFromDeepLinking", false);
        bundle.putSerializable("Outlet_Locations", branches);
        bundle.putSerializable("Outlet_Details", outlet);
        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_OUTLET_DETAILS);
        Activity menu = AppStart.start(new Intent(from, LoadFragmentActivity.class).putExtra(FragmentsIndex.FRAGMENT_DATA, bundle));
        for (String item : items) {
            AppStart.clickText(menu, item);
        }
        Activity cart = AppStart.clickText(menu, "View cart");
        assertEquals(CheckoutActivity.class, cart.getClass());
        return cart;
    }

    static Activity confirm(Activity cart) throws Exception {
        Activity confirm = AppStart.clickText(cart, "Checkout");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        return confirm;
    }

    /** "Place order", the payment mode chosen on the sheet, then the sheet's "Place Order"; returns the sheet. */
    static Dialog paymentSheet(Activity confirm, String mode) throws Exception {
        AppStart.clickText(confirm, "Place order");
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickIn(sheet.getWindow().getDecorView(), mode);
        clickIn(sheet.getWindow().getDecorView(), "Place Order");
        return sheet;
    }

    /** Waits out the confirmation sheet; returns the order details it opens. */
    static Activity placed(Activity confirm) throws Exception {
        settle(3);
        Activity details = AppStart.follow(confirm);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        assertTrue(confirm.isFinishing());
        return details;
    }

    static String orderId(Activity details) {
        for (String text : texts(details)) {
            if (text.startsWith("Order #")) {
                return text.substring(7);
            }
        }
        throw new AssertionError("no order number on " + texts(details));
    }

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

    /** Hands the result a finished screen set to the screen that started it for a result. */
    static void deliver(Activity caller, Activity callee) throws Exception {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppStart.settle();
    }

    static void settle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            AppStart.settle();
        }
    }

    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle();
    }

    private static void clickAt(Activity activity, int id, int index) throws Exception {
        List<View> found = new ArrayList<>();
        views(activity.getWindow().getDecorView(), id, found);
        found.get(index).performClick();
        AppStart.settle();
    }

    private static void views(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<CheckBox> checkBoxes(View view, List<CheckBox> found) {
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Clicks the visible text (or its nearest clickable parent) in a dialog or sheet. */
    static void clickIn(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to click in " + texts(root));
        }
        view.performClick();
        AppStart.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        return AppStart.visibleTexts(activity);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the last toast shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }

    /** The app's own API call, waited for on the main looper. */
    static <T> T await(rx.Observable<T> call) throws Exception {
        final List<T> got = new ArrayList<>();
        call.subscribe(got::add, Throwable::printStackTrace);
        for (int i = 0; i < 30 && got.isEmpty(); i++) {
            AppStart.settle();
        }
        return got.get(0);
    }

    /** The order as the server now holds it. */
    static JsonObject order(String id) throws Exception {
        for (JsonElement e : JsonParser.parseString(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The user's orders as the server now holds them, oldest first. */
    static List<JsonObject> orders(String userId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("orders")) {
            if (userId.equals(e.getAsJsonObject().get("_user").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The payments the server took for an order. */
    static List<JsonObject> charges(String orderId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("charges")) {
            if (orderId.equals(e.getAsJsonObject().get("order").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** One call to the stub server, signed as the app signs it; fails on an HTTP error. */
    static String call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("wasel.server") + path).openConnection();
        http.setRequestMethod(method);
        String nonce = UUID.randomUUID().toString(), auth = token == null ? "" : "Bearer " + token;
        StringBuilder signature = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((auth + "YOUR_SIGNATURE_SECRET" + nonce + (body == null ? "" : body))
                .getBytes(StandardCharsets.UTF_8))) {
            signature.append(String.format("%02x", b));
        }
        http.setRequestProperty("nonce", nonce);
        http.setRequestProperty("signature", signature.toString());
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("Authorization", auth);
        }
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = http.getResponseCode();
        InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(text);
        }
        if (code >= 400) {
            throw new AssertionError(method + " " + path + " -> " + code + " " + text);
        }
        return text.toString("UTF-8");
    }

    /** A page form posted as a browser posts it; returns where the page sends the browser next. */
    static String submit(String url, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        http.getResponseCode();
        return http.getHeaderField("Location");
    }

    /** A page link followed as a browser follows it; returns where it sends the browser next. */
    static String follow(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setInstanceFollowRedirects(false);
        http.getResponseCode();
        return http.getHeaderField("Location");
    }

    /** A Luhn-valid card number with this prefix, new to the server. */
    static String cardNumber(String prefix) {
        StringBuilder number = new StringBuilder(prefix);
        Random random = new Random();
        while (number.length() < 15) {
            number.append(random.nextInt(10));
        }
        for (int check = 0; check < 10; check++) {
            String candidate = number.toString() + check;
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                int d = candidate.charAt(15 - i) - '0';
                sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
            }
            if (sum % 10 == 0) {
                return candidate;
            }
        }
        throw new IllegalStateException();
    }

    /** A user of this test run's own, registered with the server as the app registers one. */
    static class User {
        final String mobile, id, token;

        private User(String mobile, String id, String token) {
            this.mobile = mobile;
            this.id = id;
            this.token = token;
        }

        static User create() throws Exception {
            String mobile = "3" + (1000000 + new Random().nextInt(8999999));
            call("POST", "api/v1/public/user/generate/otp", "{\"mobile\":\"" + mobile + "\",\"countryCode\":\"+973\",\"newUser\":true}", null);
            call("POST", "api/v1/public/user/verifyotp", "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + StubServerProcess.otp(mobile) + "\"}", null);
            JsonObject user = JsonParser.parseString(call("POST", "api/v1/public/users/create/new/user", "{\"name\":\"Checkout Tester\","
                    + "\"emailId\":\"c" + mobile + "@courier-app.example\",\"password\":\"" + PASSWORD + "\",\"confirmPassword\":\""
                    + PASSWORD + "\",\"mobile\":\"" + mobile + "\",\"countryCode\":\"+973\",\"accountType\":1}", null)).getAsJsonObject();
            return new User(mobile, user.get("id").getAsString(), user.get("accessToken").getAsString());
        }

        /** A new user with one address (Seef), signed in through the app's screens. */
        static User signedIn() throws Exception {
            User user = create();
            user.addAddress(SEEF);
            user.main = signIn(user.mobile, PASSWORD);
            return user;
        }

        Activity main;

        /** A card saved for the user as the app's SaveCardFlow saves one: a gateway session holding the card. */
        void saveCard(String number) throws Exception {
            String session = JsonParser.parseString(call("POST", "merchant/session", "{\"apiVersion\":\"50\"}", null))
                    .getAsJsonObject().get("sessionId").getAsString();
            call("PUT", "api/rest/version/50/merchant/TESTMERCHANT01/session/" + session, "{\"sourceOfFunds\":{\"provided\":"
                    + "{\"card\":{\"nameOnCard\":\"Card Tester\",\"number\":\"" + number + "\",\"securityCode\":\"123\","
                    + "\"expiry\":{\"month\":\"11\",\"year\":\"31\"}}}}}", null);
            call("POST", "api/v1/security/userpaymentcard/save_by_session", "{\"userId\":" + id + ",\"sessionId\":\"" + session
                    + "\"}", token);
        }

        void addAddress(String address) throws Exception {
            call("POST", "api/v1/security/users/update", "{\"id\":\"" + id + "\",\"address\":[" + address + "]}", token);
        }
    }
}
