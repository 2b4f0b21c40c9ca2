/*
 * Orders of the replacement server: placement priced from the outlet's own menu, payment state,
 * history, feedback, cancelling, and the status steps the outlet and driver take.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class Orders {

    static final List<String> STEPS = Arrays.asList("PENDING", "CONFIRM", "REQUEST_RECEIVED", "PACKED", "ON_THE_WAY", "COMPLETED");
    private final StubServer s;
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1001;

    Orders(StubServer s) {
        this.s = s;
    }

    Reply api(Call c) {
        if (c.at("POST", "v2/security/order/disposal")) return place(c);
        if (c.at("GET", "v1/security/order/get/(\\d+)")) return Reply.json(pub(own(c, c.g(1))));
        if (c.at("GET", "v1/security/order/get/histories/([^/]+)/(\\d+)/(\\d+)")) {
            s.accounts.own(c, c.g(1));
            List<JsonObject> mine = mine(c, null);
            int page = Integer.parseInt(c.g(2)), limit = Integer.parseInt(c.g(3));
            JsonArray out = new JsonArray();
            for (int i = page * limit; i < mine.size() && i < (page + 1) * limit; i++) out.add(pub(mine.get(i)));
            return Reply.json(out);
        }
        if (c.at("GET", "v1/security/order/get/completed/order/([^/]+)")) {
            s.accounts.own(c, c.g(1));
            JsonArray out = new JsonArray();
            mine(c, "COMPLETED").stream().filter(o -> !o.has("_feedback")).forEach(o -> out.add(pub(o)));
            return Reply.json(out);
        }
        if (c.at("POST", "v1/security/order/feedback")) {
            JsonElement body = c.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw new Fail(400, "No feedback was sent");
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject(), order = own(c, str(f, "orderId"));
                if (!"COMPLETED".equals(str(order, "status"))) throw new Fail(400, "Order " + str(order, "id") + " is not delivered yet");
                if (order.has("_feedback")) throw new Fail(400, "Order " + str(order, "id") + " already has feedback");
                if (num(f, "rating") < 0 || num(f, "rating") > 5 || num(f, "deliveryRating") < 0 || num(f, "deliveryRating") > 5) {
                    throw new Fail(400, "Ratings go from 1 to 5");
                }
            }
            body.getAsJsonArray().forEach(e -> own(c, str(e.getAsJsonObject(), "orderId")).add("_feedback", e));
            return Reply.json(message("Thank you for your feedback"));
        }
        if (c.at("GET", "v1/security/order/cancel/reasons")) return Reply.json(arr(s.seed, "cancelReasons"));
        if (c.at("POST", "v1/security/order/cancel")) {
            JsonObject r = c.obj(), order = own(c, str(r, "orderId"));
            if (!"PENDING".equals(str(order, "status"))) throw new Fail(400, "This order can no longer be cancelled");
            String reason = null;
            for (JsonElement e : arr(s.seed, "cancelReasons")) {
                if (str(e.getAsJsonObject(), "id").equals(str(r, "reason"))) reason = str(e.getAsJsonObject(), "reason");
            }
            // "Other" (-1) carries the user's own words
            if ("-1".equals(str(r, "reason")) && !empty(str(r, "comment"))) reason = str(r, "comment");
            if (reason == null) throw new Fail(400, "Please choose a reason");
            order.addProperty("status", "CANCELLED");
            order.addProperty("reason", reason);
            order.addProperty("_comment", str(r, "comment"));
            if (order.has("_paid")) order.addProperty("_refunded", true);
            return Reply.json(pub(order));
        }
        if (c.at("POST", "v1/security/order/payment/update")) {
            JsonObject r = c.obj(), order = own(c, str(r, "orderId"));
            if (!"CASH".equals(str(order, "paymentType")) && !order.has("_paid")) {
                throw new Fail(400, "No payment has been received for this order");
            }
            return Reply.json(pub(order));
        }
        return null;
    }

    JsonObject own(Call c, String id) {
        JsonObject order = orders.get(String.valueOf(id));
        if (order == null || !str(order, "_user").equals(str(c.user, "id"))) throw new Fail(404, "No such order");
        return order;
    }

    /** The user's orders, newest first, all or with one status. */
    private List<JsonObject> mine(Call c, String status) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (str(o, "_user").equals(str(c.user, "id")) && (status == null || status.equals(str(o, "status")))) mine.add(0, o);
        }
        return mine;
    }

    /**
     * Prices the order from the outlet's menu, fees and delivery as the app's Cart does, and keeps
     * it PENDING. Items no longer on the menu give 303 with removedItems, nothing is placed.
     */
    private Reply place(Call c) {
        JsonObject r = c.obj();
        Catalog catalog = s.catalog;
        JsonObject settings = catalog.settings();
        if (!bool(settings, "open")) throw new Fail(400, str(settings, "message"));
        String type = str(r, "orderType") == null ? "NORMAL" : str(r, "orderType");
        String payment = str(r, "paymentType");
        if (!Arrays.asList("CASH", "CREDIT_CARD", "BENEFIT_PAY").contains(payment)) throw new Fail(400, "Please choose how to pay");
        JsonObject ship = obj(r, "shippingAddress");
        if (ship == null) throw new Fail(400, "Please choose a delivery address");
        JsonObject outlet = obj(r, "outlet") != null && str(obj(r, "outlet"), "id") != null ? catalog.outlet(str(obj(r, "outlet"), "id")) : null;
        if (outlet == null && type.equals("NORMAL")) throw new Fail(400, "Please choose an outlet");
        if (arr(r, "items").size() == 0) throw new Fail(400, "Your cart is empty");

        JsonArray items = new JsonArray(), removed = new JsonArray();
        double charge = 0;
        for (JsonElement e : arr(r, "items")) {
            JsonObject in = e.getAsJsonObject(), item = new JsonObject();
            int quantity = (int) num(in, "quantity");
            if (quantity <= 0) throw new Fail(400, "Each item needs a quantity");
            item.add("itemId", in.get("itemId"));
            item.addProperty("quantity", quantity);
            item.add("description", in.get("description"));
            item.add("instruction", in.get("instruction"));
            JsonArray custom = new JsonArray();
            if (type.equals("NORMAL")) {
                JsonObject menuItem = catalog.menuItem(outlet, str(in, "itemId"), true);
                double unit = menuItem == null ? 0 : num(menuItem, "price");
                for (JsonElement ce : arr(in, "customItems")) {
                    JsonObject chosen = ce.getAsJsonObject(), option = null;
                    for (JsonElement oe : arr(menuItem, "customizationItems")) {
                        if (str(oe.getAsJsonObject(), "id").equals(str(chosen, "customItemId"))) option = oe.getAsJsonObject();
                    }
                    if (option == null) {
                        menuItem = null;
                        break;
                    }
                    JsonObject out = new JsonObject();
                    out.add("customItemId", option.get("id"));
                    out.add("name", option.get("name"));
                    out.addProperty("price", num(option, "price"));
                    out.addProperty("quantity", Math.max(1, (int) num(chosen, "quantity")));
                    unit += num(option, "price") * num(out, "quantity");
                    custom.add(out);
                }
                if (menuItem == null) {
                    JsonObject known = catalog.menuItem(outlet, str(in, "itemId"), false);
                    JsonObject gone = new JsonObject();
                    gone.add("id", in.get("itemId"));
                    gone.addProperty("name", known != null ? str(known, "name") : str(in, "name"));
                    gone.addProperty("description", known != null ? str(known, "description") : String.valueOf(str(in, "description")));
                    gone.addProperty("price", known != null ? num(known, "price") : num(in, "price"));
                    gone.addProperty("active", false);
                    gone.addProperty("delete", known == null);
                    removed.add(gone);
                    continue;
                }
                item.add("name", menuItem.get("name"));
                item.addProperty("price", num(menuItem, "price"));
                item.add("outletItemCustomFields", menuItem.get("outletItemCustomFields"));
                JsonArray images = new JsonArray();
                images.add(str(menuItem, "imageUrl"));
                item.add("imageUrls", images);
                charge += unit * quantity;
            } else {
                // a special order's items are bought by the driver and priced then
                item.add("name", in.get("name"));
                item.addProperty("price", 0);
                item.add("imageUrls", in.has("imageUrls") ? in.get("imageUrls") : new JsonArray());
            }
            item.add("customItems", custom);
            items.add(item);
        }
        if (removed.size() > 0) {
            JsonObject body = message("Some items are no longer available");
            body.add("removedItems", removed);
            throw new Fail(Reply.json(303, body));
        }
        if (outlet != null && type.equals("NORMAL")) {
            if (charge < num(outlet, "minimumOrderValue")) {
                throw new Fail(400, String.format("The minimum order at this outlet is BD %.3f", num(outlet, "minimumOrderValue")));
            }
            if (catalog.status(outlet, 0)[0] != Catalog.OPEN && num(r, "scheduledDate") <= System.currentTimeMillis()) {
                throw new Fail(400, Catalog.brand(outlet) + " is not taking orders now; please schedule for later");
            }
        }

        JsonObject coupon = obj(r, "coupon") == null ? null : catalog.coupon(str(obj(r, "coupon"), "id"), outlet, charge);
        double discount = coupon == null ? 0 : "PERCENTAGE".equalsIgnoreCase(str(coupon, "discountType"))
                ? charge * num(coupon, "discount") / 100 : num(coupon, "discount");
        discount = money(Math.min(discount, charge));
        JsonObject feeFrom = outlet != null && num(outlet, "handleFee") > 0 ? outlet : settings;
        double feeRate = outlet != null && feeFrom == settings && bool(outlet, "partner") ? 0 : num(feeFrom, "handleFee");
        double fee = feeRate <= 0 ? 0 : "amount".equalsIgnoreCase(str(feeFrom, "handleFeeType")) ? feeRate : feeRate * (charge - discount) / 100;
        double fromLat = type.equals("NORMAL") || num(r, "latitude") == 0 ? num(obj(outlet, "address"), "latitude") : num(r, "latitude");
        double fromLng = type.equals("NORMAL") || num(r, "longitude") == 0 ? num(obj(outlet, "address"), "longitude") : num(r, "longitude");
        String vehicle = str(r, "vehicleType") == null ? "BIKE" : str(r, "vehicleType");
        double delivery = catalog.deliveryCharge(vehicle, Catalog.km(fromLat, fromLng, num(ship, "latitude"), num(ship, "longitude")));
        if (delivery < 0) throw new Fail(400, "This address is outside our delivery area");
        if (outlet != null && bool(outlet, "ownFleet")) delivery = 0;
        double tip = Math.max(0, num(r, "tipAmount"));

        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(nextOrder++));
        order.addProperty("status", "PENDING");
        order.addProperty("orderType", type);
        order.addProperty("paymentType", payment);
        order.add("outlet", outlet == null ? null : catalog.view(outlet, num(ship, "latitude"), num(ship, "longitude"), 0));
        order.add("items", items);
        order.add("removedItems", new JsonArray());
        order.add("shippingAddress", ship);
        for (String key : new String[]{"pickUpLocation", "latitude", "longitude", "orderInstruction", "scheduledDate", "repeat"}) {
            if (str(r, key) != null) order.add(key, r.get(key));
        }
        order.addProperty("vehicleType", vehicle);
        order.add("coupon", coupon == null ? null : pub(coupon));
        order.addProperty("orderCharge", money(charge));
        order.addProperty("deliveryCharge", delivery);
        order.addProperty("handlingFee", money(fee));
        order.addProperty("handlingFeePercent", num(feeFrom, "handleFee"));
        order.addProperty("handlingFeeType", str(feeFrom, "handleFeeType"));
        order.addProperty("tipAmount", money(tip));
        order.addProperty("discountAmount", discount);
        order.addProperty("grandTotal", money(charge + fee + tip - discount + delivery));
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Bahrain"));
        JsonObject created = new JsonObject();
        created.addProperty("year", now.getYear());
        created.addProperty("monthValue", now.getMonthValue());
        created.addProperty("dayOfMonth", now.getDayOfMonth());
        created.addProperty("hour", now.getHour());
        created.addProperty("minute", now.getMinute());
        created.addProperty("second", now.getSecond());
        order.add("createdDateTime", created);
        for (String key : new String[]{"reason", "transactionId", "pickupTrackingLink", "deliveryTracingLink"}) order.add(key, null);
        order.add("_user", c.user.get("id"));
        orders.put(str(order, "id"), order);

        JsonObject info = new JsonObject();
        info.add("order", pub(order));
        info.addProperty("totalOrdersCount", mine(c, null).size());
        return Reply.json(info);
    }

    /** Records a payment for the order; the error text, or null when it is taken. */
    String markPaid(String orderId, String transactionId, double amount, String paymentType) {
        JsonObject order = orders.get(orderId);
        if (order == null) return "No such order";
        if (!paymentType.equals(str(order, "paymentType"))) return "This order is not paid by " + paymentType;
        if (order.has("_paid")) return "This order is already paid";
        if (!"PENDING".equals(str(order, "status"))) return "This order can no longer be paid";
        if (Math.abs(amount - num(order, "grandTotal")) > 0.0005) return String.format("The amount must be BD %.3f", num(order, "grandTotal"));
        order.addProperty("_paid", amount);
        order.addProperty("transactionId", transactionId);
        return null;
    }

    JsonObject order(String id) {
        return orders.get(id);
    }

    /** The outlet and the driver: the next status (or the one given), with tracking links as they begin. */
    JsonObject advance(String id, String status, String base) {
        JsonObject order = orders.get(id);
        if (order == null) throw new Fail(404, "No such order");
        String now = str(order, "status");
        if (!STEPS.contains(now) || now.equals("COMPLETED")) throw new Fail(409, "Order " + id + " has ended (" + now + ")");
        if (now.equals("PENDING") && !"CASH".equals(str(order, "paymentType")) && !order.has("_paid") && !"CANCELLED".equals(status)
                && !"FAILED".equals(status)) {
            throw new Fail(409, "Order " + id + " is not paid yet");
        }
        String next = status != null ? status : STEPS.get(STEPS.indexOf(now) + 1);
        if (!STEPS.contains(next) && !next.equals("CANCELLED") && !next.equals("FAILED")) throw new Fail(400, "Unknown status " + next);
        order.addProperty("status", next);
        if (STEPS.indexOf(next) >= STEPS.indexOf("REQUEST_RECEIVED") && str(order, "pickupTrackingLink") == null) {
            order.addProperty("pickupTrackingLink", base + "/track/" + id + "?leg=pickup");
        }
        if (STEPS.indexOf(next) >= STEPS.indexOf("ON_THE_WAY") && str(order, "deliveryTracingLink") == null) {
            order.addProperty("deliveryTracingLink", base + "/track/" + id + "?leg=delivery");
        }
        return pub(order);
    }

    Reply trackPage(Call c) {
        JsonObject order = c.at("GET", "track/(\\d+)") ? orders.get(c.g(1)) : null;
        if (order == null) throw new Fail(404, "No such order");
        JsonObject outlet = obj(order, "outlet");
        return Reply.html("Order " + str(order, "id"), "<p>Status: " + html(str(order, "status")) + "</p><p>"
                + ("delivery".equals(c.q("leg")) ? "On the way to " + html(str(obj(order, "shippingAddress"), "location"))
                : "Driver heading to " + html(outlet == null ? str(order, "pickUpLocation") : str(outlet, "name"))) + "</p>");
    }
}
