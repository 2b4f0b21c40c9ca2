package com.norbenix.waseldelivery;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The tests' shared support on the stub server's side (one server for the whole run, see StubServerProcess): its
 * API called as the app calls it, its admin calls (the state it holds, the outlet's and driver's steps), users of a
 * test's own, and what a browser does on its pay pages.
 */
public final class Server {

    /** The seeded user; every user a test registers gets the same password. */
    public static final String SEEDED_MOBILE = "33334444", PASSWORD = "Secret123";
    /** A delivery address at Seef, as the address screens send one. */
    public static final String SEEF_ADDRESS = "{\"addressType\":\"HOME\",\"doorNumber\":\"Flat 3\",\"landmark\":\"Near Seef Mall\","
            + "\"location\":\"Road 2803, Seef\",\"country\":\"Bahrain\",\"latitude\":26.234,\"longitude\":50.542}";
    /** Muharraq Coffee Stop, open 06:00-22:00 Bahrain time (03:00-19:00 UTC) in the seed. */
    public static final String COFFEE_OUTLET = "6";

    private Server() {
    }

    /** One call to the stub server; fails on an HTTP error. */
    public static String call(String method, String path, String body) throws Exception {
        return call(method, path, body, null);
    }

    /** One call to the stub server, signed as the app signs it (with the user's token, if any); fails on an HTTP error. */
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

    /** All the server holds now (its GET /admin/state). */
    public static JsonObject state() throws Exception {
        return JsonParser.parseString(call("GET", "admin/state", null)).getAsJsonObject();
    }

    /** The server's user with this mobile number, or null. */
    public static JsonObject user(String mobile) throws Exception {
        for (JsonElement u : state().getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The addresses the server holds for this mobile number. */
    public static List<JsonObject> addresses(String mobile) throws Exception {
        JsonObject user = user(mobile);
        if (user == null) {
            throw new AssertionError("no user " + mobile + " on the server");
        }
        List<JsonObject> addresses = new ArrayList<>();
        for (JsonElement address : user.getAsJsonArray("address")) {
            addresses.add(address.getAsJsonObject());
        }
        return addresses;
    }

    /** A member of a JSON object as text; null when absent or null. */
    public static String string(JsonObject object, String key) {
        return object.get(key) == null || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    /** The order as the server now holds it. */
    public static JsonObject order(String id) throws Exception {
        for (JsonElement e : state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The user's orders as the server now holds them, newest first. */
    public static List<JsonObject> orders(String userId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("orders")) {
            if (userId.equals(e.getAsJsonObject().get("_user").getAsString())) {
                found.add(0, e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The payments the server took for an order. */
    public static List<JsonObject> charges(String orderId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("charges")) {
            if (orderId.equals(e.getAsJsonObject().get("order").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The outlet's owner sets its shift to run from this many minutes from now to that many (UTC). */
    public static void setOutletShift(String outletId, int fromMinutes, int toMinutes) throws Exception {
        DateTimeFormatter hms = DateTimeFormatter.ofPattern("HH:mm:ss");
        LocalTime now = LocalTime.now(ZoneOffset.UTC);
        call("POST", "admin/outlets/" + outletId, "{\"_shift\": \"" + now.plusMinutes(fromMinutes).format(hms) + "-"
                + now.plusMinutes(toMinutes).format(hms) + "\"}");
    }

    /** Puts the coffee stop's seeded shift back. */
    public static void restoreCoffeeShift() throws Exception {
        call("POST", "admin/outlets/" + COFFEE_OUTLET, "{\"_shift\": \"03:00:00-19:00:00\"}");
    }

    public static String randomMobile() {
        return "3" + (1000000 + new Random().nextInt(8999999));
    }

    /** A Luhn-valid card number with this prefix, new to the server. */
    public static String cardNumber(String prefix) {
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

    /** A page form posted as a browser posts it; returns where the page sends the browser next. */
    public static String submitForm(String url, String form) throws Exception {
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
    public static String followLink(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setInstanceFollowRedirects(false);
        http.getResponseCode();
        return http.getHeaderField("Location");
    }

    /** A user of this test run's own, registered with the server as the app registers one (OTP, then the account). */
    public static final class User {
        public final String mobile, id, token;

        private User(String mobile, String id, String token) {
            this.mobile = mobile;
            this.id = id;
            this.token = token;
        }

        public static User create() throws Exception {
            String mobile = randomMobile();
            call("POST", "api/v1/public/user/generate/otp", "{\"mobile\":\"" + mobile + "\",\"countryCode\":\"+973\",\"newUser\":true}");
            call("POST", "api/v1/public/user/verifyotp", "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + StubServerProcess.otp(mobile) + "\"}");
            JsonObject user = JsonParser.parseString(call("POST", "api/v1/public/users/create/new/user", "{\"name\":\"Order Tester\","
                    + "\"emailId\":\"t" + mobile + "@courier-app.example\",\"password\":\"" + PASSWORD + "\",\"confirmPassword\":\""
                    + PASSWORD + "\",\"mobile\":\"" + mobile + "\",\"countryCode\":\"+973\",\"accountType\":1}")).getAsJsonObject();
            return new User(mobile, user.get("id").getAsString(), user.get("accessToken").getAsString());
        }

        /** Saves this address (JSON) as the address screens send it. */
        public User addAddress(String address) throws Exception {
            call("POST", "api/v1/security/users/update", "{\"id\":\"" + id + "\",\"address\":[" + address + "]}", token);
            return this;
        }

        /** Saves the delivery address at Seef. */
        public User withAddress() throws Exception {
            return addAddress(SEEF_ADDRESS);
        }

        /** A cash order of two shawarmas from Manama Grill House; returns its id. */
        public String placeNormal() throws Exception {
            return place("{\"orderType\":\"NORMAL\",\"paymentType\":\"CASH\",\"outlet\":{\"id\":\"1\"},\"shippingAddress\":" + SEEF_ADDRESS
                    + ",\"items\":[{\"itemId\":\"101\",\"quantity\":2}]}");
        }

        /** An "order anything" order picked up at Bab Al Bahrain, with these items. */
        public String placeSpecial(String... items) throws Exception {
            StringBuilder list = new StringBuilder();
            for (String item : items) {
                list.append(list.length() == 0 ? "" : ",").append("{\"name\":\"").append(item).append("\",\"quantity\":1}");
            }
            return place("{\"orderType\":\"SPECIAL\",\"paymentType\":\"CASH\",\"pickUpLocation\":\"Bab Al Bahrain\",\"latitude\":26.2361,"
                    + "\"longitude\":50.5757,\"vehicleType\":\"BIKE\",\"shippingAddress\":" + SEEF_ADDRESS + ",\"items\":[" + list + "]}");
        }

        private String place(String body) throws Exception {
            return JsonParser.parseString(call("POST", "api/v2/security/order/disposal", body, token)).getAsJsonObject()
                    .getAsJsonObject("order").get("id").getAsString();
        }

        /** The outlet and driver move the order on, up to this status. */
        public void advance(String orderId, String status) throws Exception {
            String now = order(orderId).get("status").getAsString();
            while (!now.equals(status)) {
                now = JsonParser.parseString(call("POST", "admin/orders/" + orderId + "/advance", "")).getAsJsonObject()
                        .get("status").getAsString();
            }
        }

        public void feedback(String orderId) throws Exception {
            call("POST", "api/v1/security/order/feedback", "[{\"orderId\":\"" + orderId
                    + "\",\"deliveryRating\":4,\"rating\":5,\"comment\":\"\"}]", token);
        }

        /** The user's orders as the server now holds them, newest first. */
        public List<JsonObject> orders() throws Exception {
            return Server.orders(id);
        }

        /** A card saved for the user as the app's SaveCardFlow saves one: a gateway session holding the card. */
        public void saveCard(String number) throws Exception {
            String session = JsonParser.parseString(call("POST", "merchant/session", "{\"apiVersion\":\"50\"}"))
                    .getAsJsonObject().get("sessionId").getAsString();
            call("PUT", "api/rest/version/50/merchant/TESTMERCHANT01/session/" + session, "{\"sourceOfFunds\":{\"provided\":"
                    + "{\"card\":{\"nameOnCard\":\"Card Tester\",\"number\":\"" + number + "\",\"securityCode\":\"123\","
                    + "\"expiry\":{\"month\":\"11\",\"year\":\"31\"}}}}}");
            call("POST", "api/v1/security/userpaymentcard/save_by_session", "{\"userId\":" + id + ",\"sessionId\":\"" + session
                    + "\"}", token);
        }

        /** The user's saved cards, as the app lists them. */
        public JsonArray cards() throws Exception {
            return JsonParser.parseString(call("GET", "api/v1/security/userpaymentcard/list/" + id, null, token)).getAsJsonArray();
        }
    }
}
