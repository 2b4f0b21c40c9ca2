package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.StubServerProcess;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.utils.fcm.FcmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order history (tab 3) against the stub server, and the helpers the order tests share: a new
 * user of their own, orders placed for them over the server's API, the outlet's and driver's
 * status steps (its admin call), and the main screen reached through the app's sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderHistoryTest {

    @Test
    public void historyShowsOrdersAndAPushUpdatesTheRow() throws Exception {
        User user = User.create();
        String done = user.placeNormal();
        user.advance(done, "COMPLETED");
        user.feedback(done);
        String pending = user.placeNormal();
        Activity history = AppStart.clickText(user.openMain(), "Orders");
        List<String> texts = AppStart.visibleTexts(history);
        // newest first: the pending order with its steps, then the delivered one with its total
        assertTrue(texts.toString(), texts.indexOf("Placed") < texts.indexOf("Total: BD 3.467"));
        assertEquals(1, count(texts, "RE-ORDER"));

        user.advance(pending, "COMPLETED");
        push(user, pending, 4, "COMPLETED");
        assertEquals(2, count(AppStart.visibleTexts(history), "RE-ORDER"));
        assertFalse(AppStart.visibleTexts(history).contains("Placed"));
    }

    @Test
    public void historyLoadsTenAPageAsItScrollsAndStopsAtTheEnd() throws Exception {
        User user = User.create();
        for (int i = 0; i < 12; i++) {
            user.placeNormal();
        }
        Activity history = AppStart.clickText(user.openMain(), "Orders");
        RecyclerView list = history.findViewById(R.id.order_history_list);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        AppStart.settle();
        drag(list, true);
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(11);
        AppStart.settle();
        // past the last page a drag shows no loader row: nothing more is loaded
        drag(list, false);
        assertEquals(12, list.getAdapter().getItemCount());
        AppStart.settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** A finger drags the list up a little; released unless asked to hold. */
    static void drag(View view, boolean release) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        if (release) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 100, 0));
        }
        AppStart.settle();
    }

    /** Pays cash on the confirm screen; returns the screen shown after the order is placed. */
    public static Activity placeByCash(Activity confirm) throws Exception {
        AppStart.clickText(confirm, "Place order");
        clickInDialog("Cash or card on delivery");
        clickInDialog("Place Order");
        return AppStart.follow(confirm);
    }

    /** Clicks the text on the dialog shown last (the app's MessageDialog) and lets the app go on. */
    public static void clickInDialog(String text) throws Exception {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        AppStart.settle();
    }

    /** The view under this one showing the text. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Hands the result of a finished screen back to the screen that started it, as Android does. */
    public static void returnResult(Activity caller, Activity finished) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppStart.settle();
    }

    static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    /** The server's push for a status change, with the tracking link it holds then. */
    public static void push(User user, String orderId, int id, String status) throws Exception {
        JsonObject order = user.order(orderId), body = new JsonObject();
        body.addProperty("title", "Your order");
        body.addProperty("id", id);
        body.addProperty("orderId", Integer.parseInt(orderId));
        body.addProperty("userId", user.id);
        body.addProperty("status", status);
        // a link comes with the status that begins it: the pickup leg when a driver takes the order
        String link = status.equals("ON_THE_WAY") ? "deliveryTracingLink" : status.equals("REQUEST_RECEIVED") ? "pickupTrackingLink" : null;
        if (link != null) {
            body.addProperty("link", order.get(link).getAsString());
        }
        Bundle data = new Bundle();
        data.putString("body", body.toString());
        data.putString("message", "Your order is now " + status);
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(data));
        AppStart.settle();
    }

    // ---- shared helpers ----

    /** A user of this test run's own, registered with the server as the app does it. */
    public static class User {
        public final String mobile, id, token;

        User(String mobile, String id, String token) {
            this.mobile = mobile;
            this.id = id;
            this.token = token;
        }

        public static User create() throws Exception {
            String mobile = "3" + (1000000 + new Random().nextInt(8999999));
            call("POST", "api/v1/public/user/generate/otp", "{\"mobile\":\"" + mobile + "\",\"countryCode\":\"+973\",\"newUser\":true}", null);
            String otp = StubServerProcess.otp(mobile);
            call("POST", "api/v1/public/user/verifyotp", "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + otp + "\"}", null);
            JsonObject user = json(call("POST", "api/v1/public/users/create/new/user", "{\"name\":\"Order Tester\",\"emailId\":\"t"
                    + mobile + "@courier-app.example\",\"password\":\"Secret123\",\"confirmPassword\":\"Secret123\",\"mobile\":\""
                    + mobile + "\",\"countryCode\":\"+973\",\"accountType\":1}", null)).getAsJsonObject();
            return new User(mobile, user.get("id").getAsString(), user.get("accessToken").getAsString());
        }

        /** Saves the delivery address as SaveAddressActivity sends it. */
        public User withAddress() throws Exception {
            call("POST", "api/v1/security/users/update", "{\"id\":\"" + id + "\",\"address\":[" + ADDRESS + "]}", token);
            return this;
        }

        /** A cash order of two shawarmas from Manama Grill House; returns its id. */
        public String placeNormal() throws Exception {
            return place("{\"orderType\":\"NORMAL\",\"paymentType\":\"CASH\",\"outlet\":{\"id\":\"1\"},\"shippingAddress\":" + ADDRESS
                    + ",\"items\":[{\"itemId\":\"101\",\"quantity\":2}]}");
        }

        /** An "order anything" order picked up at Bab Al Bahrain, with these items. */
        public String placeSpecial(String... items) throws Exception {
            StringBuilder list = new StringBuilder();
            for (String item : items) {
                list.append(list.length() == 0 ? "" : ",").append("{\"name\":\"").append(item).append("\",\"quantity\":1}");
            }
            return place("{\"orderType\":\"SPECIAL\",\"paymentType\":\"CASH\",\"pickUpLocation\":\"Bab Al Bahrain\",\"latitude\":26.2361,"
                    + "\"longitude\":50.5757,\"vehicleType\":\"BIKE\",\"shippingAddress\":" + ADDRESS + ",\"items\":[" + list + "]}");
        }

        private String place(String body) throws Exception {
            return json(call("POST", "api/v2/security/order/disposal", body, token)).getAsJsonObject()
                    .getAsJsonObject("order").get("id").getAsString();
        }

        /** The outlet and driver move the order on, to the status given (null: the next one). */
        public void advance(String orderId, String status) throws Exception {
            String now = order(orderId).get("status").getAsString();
            while (!now.equals(status)) {
                now = json(call("POST", "admin/orders/" + orderId + "/advance", "", null)).getAsJsonObject().get("status").getAsString();
            }
        }

        public void feedback(String orderId) throws Exception {
            call("POST", "api/v1/security/order/feedback", "[{\"orderId\":\"" + orderId
                    + "\",\"deliveryRating\":4,\"rating\":5,\"comment\":\"\"}]", token);
        }

        /** The user's orders as the server now holds them, newest first. */
        public List<JsonObject> orders() throws Exception {
            List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonElement e : json(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("_user").getAsString().equals(id)) {
                    mine.add(0, e.getAsJsonObject());
                }
            }
            return mine;
        }

        /** The order as the server now holds it. */
        public JsonObject order(String orderId) throws Exception {
            for (JsonElement e : json(call("GET", "admin/state", null, null)).getAsJsonObject().getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(orderId)) {
                    return e.getAsJsonObject();
                }
            }
            throw new AssertionError("no order " + orderId);
        }

        /**
         * Signs in through the app's screens with a delivery location saved as the location chooser
         * saves it; returns the main screen.
         */
        public Activity openMain() throws Exception {
            Activity main = signIn();
            assertEquals(MainActivity.class, main.getClass());
            return main;
        }

        /** The same sign-in; returns the screen shown after it. */
        public Activity signIn() throws Exception {
            AppStart.prepareHost();
            SessionPreferences.getInstance().clearCredentials();
            UserLocation location = new UserLocation();
            location.setLatitude(26.234);
            location.setLongitude(50.542);
            location.setFormattedAddress("Road 2803, Seef, Bahrain");
            location.setCountry("Bahrain");
            LocationPreferences.saveLocation(location);
            return AppStart.signIn(mobile, "Secret123");
        }
    }

    static final String ADDRESS = "{\"addressType\":\"HOME\",\"doorNumber\":\"Flat 3\",\"landmark\":\"Near Seef Mall\","
            + "\"location\":\"Road 2803, Seef\",\"country\":\"Bahrain\",\"latitude\":26.234,\"longitude\":50.542}";

    static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    /** One call to the stub server, signed as the app signs it; fails on an HTTP error. */
    public static String call(String method, String path, String body, String token) throws Exception {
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
}
