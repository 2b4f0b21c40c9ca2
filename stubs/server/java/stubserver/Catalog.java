/*
 * What the replacement server offers: outlets (by distance, paged), menus, amenities, cuisines,
 * coupons, app settings, delivery charges, and Google-style geocode and place autocomplete over
 * the seed places.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.*;

class Catalog {

    static final int CLOSED = 1, BUSY = 2, OPEN = 3;
    private final StubServer s;
    final Map<String, JsonObject> outlets = new LinkedHashMap<>();

    Catalog(StubServer s) {
        this.s = s;
        for (JsonElement e : arr(s.seed, "outlets")) {
            JsonObject o = obj(s.seed, "outletDefaults").deepCopy();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            JsonObject address = obj(o, "address");
            for (String key : new String[]{"doorNumber", "landmark", "location"}) {
                if (!o.has(key)) o.addProperty(key, str(address, key));
            }
            if (!o.has("displayName")) o.addProperty("displayName", brand(o));
            if (!o.has("imageUrl")) o.addProperty("imageUrl", "images/outlets/" + str(o, "id") + ".png");
            shiftTimings(o);
            outlets.put(str(o, "id"), o);
        }
        shiftTimings(settings());
        for (Map.Entry<String, JsonElement> menu : obj(s.seed, "menus").entrySet()) {
            for (JsonElement e : menu.getValue().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("active")) item.addProperty("active", true);
                if (!item.has("imageUrl")) item.addProperty("imageUrl", "images/items/" + str(item, "id") + ".png");
                if (!item.has("customizationItems")) item.add("customizationItems", new JsonArray());
                if (!item.has("outletItemCustomFields")) item.add("outletItemCustomFields", new JsonArray());
            }
        }
    }

    /** "_shift": "HH:mm:ss-HH:mm:ss" (UTC) gives the same timings every day of the week. */
    private static void shiftTimings(JsonObject o) {
        if (!o.has("_shift")) return;
        JsonArray timings = new JsonArray();
        for (DayOfWeek day : DayOfWeek.values()) {
            JsonObject t = new JsonObject();
            t.addProperty("daysOfWeek", day.getDisplayName(TextStyle.SHORT, Locale.US));
            t.addProperty("firstShiftStartTime", str(o, "_shift").split("-")[0]);
            t.addProperty("firstShiftEndTime", str(o, "_shift").split("-")[1]);
            t.addProperty("enableSecondShift", false);
            t.addProperty("available", true);
            t.addProperty("is24hrs", false);
            timings.add(t);
        }
        o.add("timings", timings);
    }

    Reply api(Call c) {
        if (c.at("GET", "v2/public/amenities/list")) return Reply.json(arr(s.seed, "amenities"));
        if (c.at("GET", "v1/restaurants/get-cuisines")) return Reply.json(arr(s.seed, "cuisines"));
        if (c.at("GET", "v1/public/appSettings")) return Reply.json(pub(settings()));
        if (c.at("GET", "v2/public/app/version/android")) return Reply.json(obj(s.seed, "appVersion"));
        if (c.at("GET", "v1/public/app/help")) return Reply.json(obj(s.seed, "help"));
        if (c.at("GET", "v1/public/order/coupons")) return Reply.json(pub(arr(s.seed, "coupons")));
        if (c.at("GET", "v1/security/order/verify/coupon/([^/]+)/(\\d+)")) {
            coupon(c.g(2), outlet(c.g(1)), Double.MAX_VALUE);
            return Reply.json(message("The coupon can be used"));
        }
        if (c.at("POST", "v1/public/outlets/(sortedList|sortedSearch)")) return Reply.json(outletLists(c.obj(), c.g(1).equals("sortedSearch")));
        if (c.at("GET", "v1/public/outlets/get/(\\d+)")) return Reply.json(details(outlet(c.g(1))));
        if (c.at("GET", "v1/public/outlets/get/(\\d+)/([-\\d.]+)/([-\\d.]+)/([-\\d.]+)")) {
            JsonObject first = outlet(c.g(1));
            double lat = Double.parseDouble(c.g(2)), lng = Double.parseDouble(c.g(3));
            int tz = (int) Double.parseDouble(c.g(4));
            List<JsonObject> branches = new ArrayList<>();
            for (JsonObject o : outlets.values()) {
                if (o != first && brand(o).equals(brand(first))) branches.add(view(o, lat, lng, tz));
            }
            branches.sort(Comparator.comparingDouble(o -> num(o, "distance")));
            branches.add(0, view(first, lat, lng, tz));
            return Reply.json(outletList(branches));
        }
        if (c.at("POST", "v2/security/deliveryChargesByVehicleType")) {
            JsonObject r = c.obj();
            double km = km(num(r, "latitude"), num(r, "longitude"), num(r, "outletLatitude"), num(r, "outletLongitude"));
            JsonObject charge = new JsonObject();
            charge.add("orderType", r.get("orderType"));
            charge.addProperty("bikeDeliveryCharge", deliveryCharge("BIKE", km));
            charge.addProperty("carDeliveryCharge", deliveryCharge("CAR", km));
            charge.addProperty("truckDeliveryCharge", deliveryCharge("TRUCK", km));
            return Reply.json(charge);
        }
        return null;
    }

    JsonObject settings() {
        return obj(s.seed, "appSettings");
    }

    JsonObject outlet(String id) {
        JsonObject o = outlets.get(id);
        if (o == null) throw new Fail(404, "No such outlet");
        return o;
    }

    static String brand(JsonObject o) {
        return str(o, "name").split("--")[0].trim();
    }

    /** Brands (one OutletList per brand, its branches nearest first), nearest brand first, a page from start. */
    private JsonArray outletLists(JsonObject r, boolean search) {
        String text = search && !empty(str(r, "search")) ? str(r, "search").trim().toLowerCase(Locale.ROOT) : null;
        int amenity = (int) num(r, "amenityId"), start = (int) num(r, "start"), max = (int) num(r, "maxResult");
        JsonObject filter = obj(r, "filter") != null ? obj(r, "filter") : new JsonObject();
        Map<String, List<JsonObject>> brands = new LinkedHashMap<>();
        for (JsonObject o : outlets.values()) {
            if (amenity > 0 && amenity != num(o, "_amenity")) continue;
            if (text != null && !matches(o, text)) continue;
            if (!passes(o, filter)) continue;
            brands.computeIfAbsent(brand(o), b -> new ArrayList<>()).add(view(o, num(r, "latitude"), num(r, "longitude"), (int) num(r, "timeZone")));
        }
        List<List<JsonObject>> sorted = new ArrayList<>(brands.values());
        sorted.forEach(list -> list.sort(Comparator.comparingDouble(o -> num(o, "distance"))));
        sorted.sort(Comparator.comparingDouble(list -> num(list.get(0), "distance")));
        if (bool(filter, "rating")) sorted.sort(Comparator.comparingDouble(list -> -num(list.get(0), "rating")));
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < sorted.size() && (max <= 0 || i < start + max); i++) page.add(outletList(sorted.get(i)));
        return page;
    }

    /** The home screen's outlet filter: budget levels (0 = "$") and cuisine ids, when given. */
    private static boolean passes(JsonObject o, JsonObject filter) {
        JsonArray budgets = arr(filter, "budgets"), cuisines = arr(filter, "cuisines");
        if (budgets.size() > 0 && !budgets.contains(new JsonPrimitive(String.valueOf(str(o, "budget")).length() - 1))) return false;
        for (JsonElement id : arr(o, "_cuisines")) {
            if (cuisines.contains(new JsonPrimitive(id.getAsInt()))) return true;
        }
        return cuisines.size() == 0;
    }

    private boolean matches(JsonObject o, String text) {
        StringBuilder words = new StringBuilder(str(o, "name") + " " + str(o, "description"));
        for (JsonElement item : menu(o)) {
            words.append(' ').append(str(item.getAsJsonObject(), "name"));
        }
        for (JsonElement cuisine : arr(s.seed, "cuisines")) {
            for (JsonElement id : arr(o, "_cuisines")) {
                if (id.getAsString().equals(str(cuisine.getAsJsonObject(), "id"))) words.append(' ').append(str(cuisine.getAsJsonObject(), "name"));
            }
        }
        return words.toString().toLowerCase(Locale.ROOT).contains(text);
    }

    private static JsonObject outletList(List<JsonObject> branches) {
        JsonObject list = new JsonObject();
        JsonArray array = new JsonArray();
        branches.forEach(array::add);
        list.add("outlets", array);
        list.addProperty("viewType", 0);
        return list;
    }

    /** An outlet as seen from a point: its distance, status now and the bike delivery charge. */
    JsonObject view(JsonObject o, double lat, double lng, int tzSeconds) {
        JsonObject v = pub(o);
        JsonObject address = obj(o, "address");
        double km = km(lat, lng, num(address, "latitude"), num(address, "longitude"));
        v.addProperty("distance", Math.round(km * 100) / 100.0);
        int[] status = status(o, tzSeconds);
        v.addProperty("status", status[0]);
        v.addProperty("closeInMin", status[1]);
        v.addProperty("deliveryCharge", bool(o, "ownFleet") ? 0 : deliveryCharge("BIKE", km));
        return v;
    }

    /**
     * {status, minutes to closing}: busy outlets are BUSY, outlets without timings are always
     * open, others by today's shifts (times in UTC as the app reads them, the day as the caller's).
     */
    int[] status(JsonObject o, int tzSeconds) {
        if (bool(o, "_busy")) return new int[]{BUSY, 0};
        if (arr(o, "timings").size() == 0) return new int[]{OPEN, 0};
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        String day = utc.plusSeconds(tzSeconds == 0 ? 3 * 3600 : tzSeconds).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US);
        int now = utc.getHour() * 60 + utc.getMinute();
        for (JsonElement e : arr(o, "timings")) {
            JsonObject t = e.getAsJsonObject();
            if (!day.equalsIgnoreCase(str(t, "daysOfWeek")) || !bool(t, "available")) continue;
            if (bool(t, "is24hrs")) return new int[]{OPEN, 0};
            for (String shift : bool(t, "enableSecondShift") ? new String[]{"first", "second"} : new String[]{"first"}) {
                int from = minutes(str(t, shift + "ShiftStartTime")), to = minutes(str(t, shift + "ShiftEndTime"));
                int left = ((to - now) % 1440 + 1440) % 1440;
                if (from <= to ? now >= from && now < to : now >= from || now < to) return new int[]{OPEN, left};
            }
        }
        return new int[]{CLOSED, 0};
    }

    private static int minutes(String time) {
        LocalTime t = LocalTime.parse(time);
        return t.getHour() * 60 + t.getMinute();
    }

    private JsonObject details(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("id", o.get("id"));
        d.add("name", o.get("name"));
        d.addProperty("isActive", true);
        d.add("partner", o.get("partner"));
        d.add("showVendorMenu", o.get("showVendorMenu"));
        d.addProperty("delete", false);
        JsonArray items = new JsonArray();
        for (JsonElement item : menu(o)) {
            if (bool(item.getAsJsonObject(), "active")) items.add(pub(item.getAsJsonObject()));
        }
        d.add("outletItems", items);
        for (String key : new String[]{"minimumOrderValue", "timings", "canAcessImages", "handleFeeType", "handleFee", "address", "preBooking"}) {
            if (o.has(key)) d.add(key, o.get(key));
        }
        return d;
    }

    /** The outlet's menu items. */
    private JsonArray menu(JsonObject outlet) {
        return arr(obj(s.seed, "menus"), String.valueOf(str(outlet, "_menu")));
    }

    /** The outlet's menu item with that id, or null; only active items when active is true. */
    JsonObject menuItem(JsonObject outlet, String itemId, boolean active) {
        for (JsonElement e : menu(outlet)) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "id").equals(itemId) && (!active || bool(item, "active"))) return item;
        }
        return null;
    }

    /** Sets fields of the outlet as its owner would ("_busy", "_shift" in UTC, "opentime"...). */
    JsonObject setOutlet(String id, JsonObject fields) {
        JsonObject o = outlet(id);
        fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        shiftTimings(o);
        return o;
    }

    JsonObject setItemActive(String itemId, boolean active) {
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> menu : obj(s.seed, "menus").entrySet()) {
            for (JsonElement e : menu.getValue().getAsJsonArray()) {
                if (itemId.equals(str(e.getAsJsonObject(), "id"))) {
                    e.getAsJsonObject().addProperty("active", active);
                    found = e.getAsJsonObject();
                }
            }
        }
        if (found == null) throw new Fail(404, "No such menu item");
        return found;
    }

    /** The coupon by id, checked for the outlet and the order charge. */
    JsonObject coupon(String id, JsonObject outlet, double orderCharge) {
        for (JsonElement e : arr(s.seed, "coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!str(coupon, "id").equals(id) && !id.equalsIgnoreCase(str(coupon, "code"))) continue;
            JsonArray only = arr(coupon, "_outlets");
            if (only.size() > 0 && (outlet == null || !only.contains(outlet.get("id")))) {
                throw new Fail(400, "The coupon " + str(coupon, "code") + " is not valid at this outlet");
            }
            if (orderCharge < num(coupon, "minOrderValue")) {
                throw new Fail(400, String.format("The coupon %s needs an order of at least BD %.3f", str(coupon, "code"), num(coupon, "minOrderValue")));
            }
            return coupon;
        }
        throw new Fail(404, "No such coupon");
    }

    /** Base plus a rate per km by vehicle; -1 beyond the delivery area. */
    double deliveryCharge(String vehicle, double km) {
        JsonObject rates = obj(s.seed, "deliveryRates");
        if (km > num(rates, "maxKm")) return -1;
        JsonObject rate = obj(rates, vehicle == null ? "BIKE" : vehicle);
        return money(num(rate, "base") + num(rate, "perKm") * km);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- Google geocode and place autocomplete ----

    Reply maps(Call c) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        if (empty(c.q("key"))) {
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            answer.add(c.path.contains("autocomplete") ? "predictions" : "results", results);
            answer.addProperty("status", "REQUEST_DENIED");
            return Reply.json(answer);
        }
        if (c.at("GET", "maps/api/place/autocomplete/json")) {
            String input = String.valueOf(c.q("input")).trim().toLowerCase(Locale.ROOT);
            String components = c.q("components");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : arr(s.seed, "places")) {
                JsonObject p = e.getAsJsonObject();
                String words = (str(p, "name") + " " + str(p, "area") + " " + str(p, "city")).toLowerCase(Locale.ROOT);
                boolean country = components == null || components.equalsIgnoreCase("country:" + str(p, "countryCode"));
                // An empty input matches nothing here, so the answer is ZERO_RESULTS, whereas
                // Google's Place Autocomplete rejects a request without input as INVALID_REQUEST.
                if (!input.isEmpty() && country && words.contains(input)) found.add(p);
            }
            found.sort(Comparator.comparing(p -> !str(p, "name").toLowerCase(Locale.ROOT).startsWith(input)));
            // Predictions come from a plain substring match over the seed places' name, area and
            // city, and their number is not capped, unlike Google's Place Autocomplete, which
            // returns at most five predictions.
            for (JsonObject p : found) {
                // Each prediction here carries only description, place_id and
                // structured_formatting; Google's predictions also carry fields such as
                // matched_substrings, terms and types, which this stub never sends.
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", describe(p, true));
                prediction.addProperty("place_id", str(p, "place_id"));
                JsonObject formatting = new JsonObject();
                formatting.addProperty("main_text", str(p, "name"));
                formatting.addProperty("secondary_text", describe(p, false));
                prediction.add("structured_formatting", formatting);
                results.add(prediction);
            }
            answer.add("predictions", results);
        } else if (c.at("GET", "maps/api/geocode/json")) {
            if (c.q("place_id") != null) {
                for (JsonElement e : arr(s.seed, "places")) {
                    JsonObject p = e.getAsJsonObject();
                    if (str(p, "place_id").equals(c.q("place_id"))) results.add(geocodeResult(p, num(p, "lat"), num(p, "lng"), true));
                }
            } else if (c.q("latlng") != null) {
                String[] ll = c.q("latlng").split(",");
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                JsonObject nearest = null;
                double best = 0;
                for (JsonElement e : arr(s.seed, "places")) {
                    JsonObject p = e.getAsJsonObject();
                    double d = km(lat, lng, num(p, "lat"), num(p, "lng"));
                    if (nearest == null || d < best) {
                        nearest = p;
                        best = d;
                    }
                }
                // Reverse geocoding here gives at most one result: the nearest seed place within
                // 30 km, placed at the queried coordinates themselves. Google returns several
                // results, each at the location of the address it found.
                if (nearest != null && best < 30) {
                    results.add(geocodeResult(nearest, lat, lng, best < 0.3));
                }
            } else {
                answer.add("results", results);
                answer.addProperty("status", "INVALID_REQUEST");
                return Reply.json(answer);
            }
            answer.add("results", results);
        } else {
            throw new Fail(404, "Unknown maps call");
        }
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return Reply.json(answer);
    }

    private static String describe(JsonObject p, boolean withName) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"name", "area", "city"}) {
            String v = str(p, key);
            if ((withName || !key.equals("name")) && !empty(v) && !parts.contains(v)) parts.add(v);
        }
        parts.add(str(p, "country"));
        return String.join(", ", parts);
    }

    /** A result at the given point, named after the seed place (the place itself when atPlace). */
    private static JsonObject geocodeResult(JsonObject p, double lat, double lng, boolean atPlace) {
        JsonArray components = new JsonArray();
        String[][] parts = {{atPlace && bool(p, "poi") ? "name" : null, "point_of_interest"}, {"area", "sublocality_level_1"},
                {"city", "locality"}, {"governorate", "administrative_area_level_1"}, {"country", "country"}};
        for (String[] part : parts) {
            if (part[0] == null) continue;
            JsonObject component = new JsonObject();
            component.addProperty("long_name", str(p, part[0]));
            component.addProperty("short_name", part[1].equals("country") ? str(p, "countryCode") : str(p, part[0]));
            JsonArray types = new JsonArray();
            types.add(part[1]);
            types.add("political");
            component.add("types", types);
            components.add(component);
        }
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", describe(p, atPlace));
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", atPlace ? "GEOMETRIC_CENTER" : "APPROXIMATE");
        result.add("geometry", geometry);
        result.addProperty("place_id", str(p, "place_id"));
        JsonArray types = new JsonArray();
        types.add(atPlace && bool(p, "poi") ? "point_of_interest" : "sublocality");
        result.add("types", types);
        return result;
    }
}
