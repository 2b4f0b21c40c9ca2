/*
 * Users of the replacement server: request signatures, access and refresh tokens, OTP sign-up and
 * sign-in, social accounts, profile, addresses, device tokens and saved cards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.*;

/**
 * Keeps the replacement server's users in memory, starting from deep copies of the seed's users,
 * and answers the account endpoints through api, which returns null for any call it does not
 * route. authenticate runs ahead of a call: it checks the request signature and, on secured paths,
 * maps the bearer access token to a Session and puts the live user object in c.user; handlers then
 * use own to require that the call names that same user. Creating an account, sync and
 * savePassword need a mobile proof: generateOtp then verifyOtp records a 15-minute proof that
 * requireVerified uses up once. Sessions sit in two maps, one keyed by access token and one by
 * refresh token, and refresh issues a new access token that keeps the old refresh token.
 */
class Accounts {

    private final StubServer s;
    /**
     * Users keyed by id text in insertion order, so byMobile, byEmail and checkUserExists scan
     * seeded users first, then new ones, and return the first match.
     */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Mobile to {code, expiry in epoch millis as text}; each mobile has at most one pending code,
     * and a new generateOtp replaces it.
     */
    private final Map<String, String[]> otps = new HashMap<>();
    /**
     * Mobile to the epoch millis until which requireVerified accepts its proof.
     */
    private final Map<String, Long> verified = new HashMap<>();
    /**
     * Both maps hold the same Session objects. After a refresh, byRefresh points only at the
     * newest session for that refresh token, while older access tokens stay in byAccess.
     */
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    /**
     * Device tokens registered with no user, kept free of duplicates by addDevice.
     */
    private final JsonArray anonymousDevices = new JsonArray();
    /**
     * The constructor raises these counters past the largest seeded ids: seeded user ids 1 and 7
     * give nextUser 8.
     */
    private int nextUser = 1, nextAddress = 1, nextCard = 1;

    private static class Session {
        String user, access, refresh;
        long expires;
    }

    Accounts(StubServer s) {
        this.s = s;
        // Seeded ids must parse as integers, or Integer.parseInt throws while the server starts.
        for (JsonElement e : arr(s.seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(str(u, "id"), u);
            nextUser = Math.max(nextUser, Integer.parseInt(str(u, "id")) + 1);
            // addDevice and logout expect a device array on every user.
            if (!u.has("device")) u.add("device", new JsonArray());
            for (JsonElement a : arr(u, "address")) {
                nextAddress = Math.max(nextAddress, Integer.parseInt(str(a.getAsJsonObject(), "id")) + 1);
            }
            // Seeded cards hold raw number, month, year and name. Each is tokenized through
            // payments and rebuilt as a stored card, and the raw list is then replaced.
            JsonArray cards = new JsonArray();
            for (JsonElement c : arr(u, "_cards")) {
                JsonObject card = c.getAsJsonObject();
                // cards.size() == 0 is true only for the first seeded card, which becomes the
                // default.
                cards.add(card(u, s.payments.tokenize(str(card, "number"), str(card, "month"), str(card, "year"), str(card, "nameOnCard")),
                        cards.size() == 0, null, null));
            }
            u.add("_cards", cards);
        }
    }

    /** Checks the signature as RetrofitClient makes it, and the bearer token of a secured call. */
    void authenticate(Call c) {
        // The expected signature is md5 of the whole Authorization value when it starts with
        // "Bearer " (else nothing), then the seed's signatureSecret, the nonce and the raw body:
        // with no token, nonce "n1" and body "{}", it is md5(secret + "n1" + "{}"). The comparison
        // ignores case.
        String auth = c.header("Authorization"), nonce = c.header("nonce");
        boolean bearer = auth != null && auth.startsWith("Bearer ");
        String expected = md5((bearer ? auth : "") + str(s.seed, "signatureSecret") + nonce + c.text);
        // A missing nonce fails even though it would still join the hash as text.
        if (nonce == null || !expected.equalsIgnoreCase(c.header("signature"))) {
            throw new Fail(403, "The request signature is not valid");
        }
        // Only paths containing "/security/" and the benefit path need a token; every other call
        // returns here with c.user unset.
        if (!c.rel.contains("/security/") && !c.rel.equals("v1/eldeno/benefit")) return;
        // substring(7) drops the "Bearer " prefix.
        Session session = bearer ? byAccess.get(auth.substring(7)) : null;
        if (session == null) throw new Fail(403, "Please sign in to continue");
        // 401 only for a token that was valid, so the app's TokenAuthenticator refreshes it
        if (session.expires < System.currentTimeMillis()) throw new Fail(401, "The access token has expired");
        // c.user is the stored object itself, so handlers that change it change the account.
        c.user = users.get(session.user);
    }

    /**
     * Marks sessions expired instead of removing them, so the next secured call gets 401 while the
     * byRefresh entry still allows a refresh. A null userId expires every session. Returns how
     * many were marked.
     */
    int expireTokens(String userId) {
        int n = 0;
        for (Session session : byAccess.values()) {
            if (userId == null || userId.equals(session.user)) {
                session.expires = 0;
                n++;
            }
        }
        return n;
    }

    /**
     * Routes are tried in order and the first match answers. Groups of the path pattern are read
     * back with c.g.
     */
    Reply api(Call c) {
        if (c.at("POST", "v1/public/user/generate/otp")) return generateOtp(c.obj());
        if (c.at("POST", "v1/public/user/verifyotp")) return verifyOtp(c.obj());
        if (c.at("POST", "v1/public/user/validate")) return validate(c.obj());
        if (c.at("POST", "v1/public/users/create/new/user")) return register(c.obj());
        if (c.at("POST", "v1/public/user/login")) return login(c.obj());
        if (c.at("POST", "v1/public/users/checkUserExist")) return checkUserExists(c.obj());
        if (c.at("POST", "v1/public/user/sink")) return sync(c.obj());
        if (c.at("POST", "v1/public/user/password/save")) return savePassword(c.obj());
        if (c.at("POST", "v1/public/accesstoken")) return refresh(c.obj());
        if (c.at("POST", "v1/public/mobile/devicetoken")) {
            addDevice(anonymousDevices, str(c.obj(), "deviceToken"));
            return Reply.empty();
        }
        if (c.at("POST", "v1/security/user/allow/notification")) {
            JsonObject r = c.obj();
            // The device is added to the signed-in user, who own has just checked is the userId in
            // the body.
            own(c, str(r, "userId"));
            addDevice(arr(c.user, "device"), str(r, "deviceToken"));
            return Reply.json(message("Notifications are on for this device"));
        }
        if (c.at("GET", "v1/security/users/get/([^/]+)")) return Reply.json(userJson(own(c, c.g(1)), null));
        if (c.at("POST", "v1/security/users/update")) return update(c, c.obj());
        if (c.at("POST", "v1/security/users/add/profile/image")) {
            Map<String, Part> parts = c.parts();
            // The userId part is read as trimmed text; without one, own gets null and answers 403.
            JsonObject u = own(c, parts.containsKey("userId") ? new String(parts.get("userId").data()).trim() : null);
            u.addProperty("imageUrl", store(parts.get("file"), "profile"));
            return Reply.json(userJson(u, null));
        }
        // Public upload: there is no user check, and the image is stored with kind "item".
        if (c.at("POST", "v1/public/upload")) {
            JsonObject r = new JsonObject();
            r.addProperty("imageUrl", store(c.parts().get("file"), "item"));
            return Reply.json(r);
        }
        if (c.at("POST", "v1/security/users/logout")) {
            JsonObject r = c.obj();
            JsonObject u = own(c, str(r, "id"));
            // authenticate has already matched this bearer token to a session, so the header is
            // present here. Every access token that shares the refresh token is dropped, including
            // ones from earlier refreshes. Sessions of the same user under other refresh tokens
            // stay.
            Session session = byAccess.get(c.header("Authorization").substring(7));
            byRefresh.remove(session.refresh);
            byAccess.values().removeIf(other -> other.refresh.equals(session.refresh));
            // Only the stored device entry whose token equals the one in the body's nested device
            // object is removed.
            String device = str(obj(r, "device"), "deviceToken");
            for (Iterator<JsonElement> it = arr(u, "device").iterator(); it.hasNext(); ) {
                if (str(it.next().getAsJsonObject(), "deviceToken").equals(device)) it.remove();
            }
            return Reply.json(message("You are signed out"));
        }
        if (c.at("POST", "v2/security/deliverycharge/?")) return addresses(c);
        if (c.at("GET", "v1/security/userpaymentcard/list/([^/]+)")) return Reply.json(cards(own(c, c.g(1))));
        if (c.at("POST", "v1/security/userpaymentcard/save")) {
            JsonObject r = c.obj();
            JsonObject u = own(c, str(r, "userId"));
            // The token, together with the transaction id, must be known to payments before the
            // card is stored.
            if (s.payments.savedCard(str(r, "token"), str(r, "transactionId")) == null) throw new Fail(400, "The card token is not known");
            return Reply.json(addCard(u, str(r, "token"), bool(r, "default"), str(r, "customerEmail"), str(r, "customerPassword")));
        }
        if (c.at("POST", "v1/security/userpaymentcard/save_by_session")) {
            JsonObject r = c.obj();
            JsonObject u = own(c, str(r, "userId"));
            // A card saved from a session becomes the default only when it is the user's first
            // card (see addCard).
            return Reply.json(addCard(u, s.payments.sessionToken(str(r, "sessionId")), false, null, null));
        }
        // Only the signed-in user's own cards are searched, so an id that belongs to another
        // account gives 404. Ids are compared as text.
        if (c.at("GET", "v1/security/userpaymentcard/(update|delete)/(\\d+)")) {
            JsonObject card = null;
            for (JsonElement e : arr(c.user, "_cards")) {
                if (c.g(2).equals(str(e.getAsJsonObject(), "id"))) card = e.getAsJsonObject();
            }
            if (card == null) throw new Fail(404, "No such card");
            if (c.g(1).equals("delete")) {
                arr(c.user, "_cards").remove(card);
            } else {
                // Update makes this card the only default. e == card is an identity test, which
                // works because card is an element of this same array.
                for (JsonElement e : arr(c.user, "_cards")) e.getAsJsonObject().addProperty("default", e == card);
                card.addProperty("updatedDate", now());
            }
            return Reply.empty();
        }
        return null;
    }

    // ---- sign-up and sign-in ----

    private Reply generateOtp(JsonObject r) {
        String mobile = mobile(r);
        JsonObject user = byMobile(mobile);
        // newUser decides whether the mobile must be free (sign-up) or already in use (sign-in and
        // recovery).
        if (bool(r, "newUser") && user != null) throw new Fail(400, "This mobile number is already registered");
        if (!bool(r, "newUser") && user == null) throw new Fail(400, "No account uses this mobile number");
        // The code is zero-padded to four digits (42 gives "0042"). It expires otpSeconds from the
        // seed after now, and it is only logged through say.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 1000L * (long) num(s.seed, "otpSeconds"))});
        say("OTP " + mobile + " " + code);
        return Reply.json(message("A verification code was sent to " + (str(r, "countryCode") == null ? "" : str(r, "countryCode")) + mobile));
    }

    private Reply verifyOtp(JsonObject r) {
        String mobile = mobile(r);
        String[] otp = otps.get(mobile);
        // A missing or expired code gives the same message. A wrong code leaves the entry in
        // place, so the user can retry until it expires.
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis()) throw new Fail(400, "The code has expired, please ask for a new one");
        if (!otp[0].equals(str(r, "otp"))) throw new Fail(400, "The code is not correct");
        otps.remove(mobile);
        // A correct code is used up and replaced by a proof that lasts 15 minutes (900000 ms).
        verified.put(mobile, System.currentTimeMillis() + 15 * 60 * 1000L);
        return Reply.json(message("Your mobile number is verified"));
    }

    /** The mobile number must have passed verifyotp lately; each proof is used once. */
    private void requireVerified(String mobile) {
        // The proof is removed before the expiry check, so an expired proof is dropped too, and a
        // second use fails.
        Long until = verified.remove(mobile);
        if (until == null || until < System.currentTimeMillis()) throw new Fail(400, "Please verify your mobile number first");
    }

    private Reply validate(JsonObject r) {
        JsonObject byMobile = byMobile(str(r, "mobile")), byEmail = byEmail(str(r, "email"));
        JsonObject found = byMobile != null ? byMobile : byEmail;
        JsonObject answer = new JsonObject();
        // A mobile match wins over an email match. Flag 2 means the mobile is known, 3 means only
        // the email is known, and 1 means neither.
        answer.addProperty("flag", byMobile != null ? 2 : byEmail != null ? 3 : 1);
        // The concatenation belongs to the else branch: a new user gets only "New registration",
        // and a match gets the prefix followed by the question.
        answer.addProperty("message", found == null ? "New registration" : (byMobile != null ? "This mobile number" : "This email address")
                + " already has an account. Proceed to link it with this sign-in?");
        // A new user gets back the mobile and email that were sent; a match gets the stored
        // account's values.
        answer.addProperty("mobile", found == null ? str(r, "mobile") : str(found, "mobile"));
        answer.addProperty("email", found == null ? str(r, "email") : str(found, "email"));
        return Reply.json(answer);
    }

    private Reply register(JsonObject r) {
        String mobile = mobile(r);
        // Every check runs before requireVerified, so a form error does not use up the mobile
        // proof.
        if (byMobile(mobile) != null) throw new Fail(400, "This mobile number is already registered");
        if (!empty(str(r, "emailId")) && byEmail(str(r, "emailId")) != null) throw new Fail(400, "This email address is already registered");
        // A password is required only for accountType 1.
        if (num(r, "accountType") == 1 && empty(str(r, "password"))) throw new Fail(400, "Please enter a password");
        // confirmPassword is compared only when it is sent.
        if (!empty(str(r, "confirmPassword")) && !str(r, "confirmPassword").equals(str(r, "password"))) {
            throw new Fail(400, "The passwords do not match");
        }
        requireVerified(mobile);
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextUser++));
        u.addProperty("name", str(r, "name"));
        u.addProperty("email", str(r, "emailId"));
        u.addProperty("mobile", mobile);
        u.add("imageUrl", null);
        u.addProperty("accountType", (int) num(r, "accountType"));
        u.addProperty("active", true);
        u.add("address", new JsonArray());
        u.add("device", new JsonArray());
        for (JsonElement d : arr(r, "device")) addDevice(arr(u, "device"), str(d.getAsJsonObject(), "deviceToken"));
        u.addProperty("_countryCode", str(r, "countryCode"));
        // An empty password is stored as null, which login always rejects.
        u.addProperty("_password", empty(str(r, "password")) ? null : str(r, "password"));
        u.addProperty("_facebookUID", str(r, "facebookUID"));
        u.addProperty("_googleUID", str(r, "googleUID"));
        u.add("_cards", new JsonArray());
        users.put(str(u, "id"), u);
        // The new account is signed in at once with a fresh session.
        return Reply.json(userJson(u, newSession(u)));
    }

    private Reply login(JsonObject r) {
        JsonObject u = byMobile(mobile(r));
        // An unknown mobile, an account without a password and a wrong password all get the same
        // message.
        if (u == null || str(u, "_password") == null || !str(u, "_password").equals(str(r, "password"))) {
            throw new Fail(400, "The mobile number or password is not correct");
        }
        addDevice(arr(u, "device"), str(r, "deviceToken"));
        return Reply.json(userJson(u, newSession(u)));
    }

    private Reply checkUserExists(JsonObject r) {
        // accountType 2 looks up the Facebook id; any other value looks up the Google id.
        String key = num(r, "accountType") == 2 ? "_facebookUID" : "_googleUID";
        if (empty(str(r, "uid"))) throw new Fail(400, "The social account id is missing");
        for (JsonObject u : users.values()) {
            if (str(r, "uid").equals(str(u, key))) {
                addDevice(arr(u, "device"), str(obj(r, "device"), "deviceToken"));
                return Reply.json(userJson(u, newSession(u)));
            }
        }
        // An unknown social id gets an account with id "0" instead of an error.
        JsonObject unknown = new JsonObject();
        unknown.addProperty("id", "0");
        return Reply.json(unknown);
    }

    /** Links a social sign-in (and a password, if the account has none) to the account of a verified mobile. */
    private Reply sync(JsonObject r) {
        String mobile = mobile(r);
        JsonObject u = byMobile(mobile);
        if (u == null) throw new Fail(400, "No account uses this mobile number");
        requireVerified(mobile);
        // Social ids that are sent overwrite stored ones. A password is set only when the account
        // has none.
        if (!empty(str(r, "fid"))) u.addProperty("_facebookUID", str(r, "fid"));
        if (!empty(str(r, "gid"))) u.addProperty("_googleUID", str(r, "gid"));
        if (str(u, "_password") == null && !empty(str(r, "password"))) u.addProperty("_password", str(r, "password"));
        addDevice(arr(u, "device"), str(r, "deviceToken"));
        return Reply.json(userJson(u, newSession(u)));
    }

    private Reply savePassword(JsonObject r) {
        String mobile = mobile(r);
        JsonObject u = byMobile(mobile);
        if (u == null) throw new Fail(400, "No account uses this mobile number");
        if (empty(str(r, "password"))) throw new Fail(400, "Please enter a password");
        requireVerified(mobile);
        u.addProperty("_password", str(r, "password"));
        return Reply.json(message("Your password has been changed"));
    }

    /** A new access token for the refresh token, which stays (parallel calls may refresh at once). */
    private Reply refresh(JsonObject r) {
        // String.valueOf turns a missing refreshToken into the text "null", which matches no
        // session.
        Session old = byRefresh.get(String.valueOf(str(r, "refreshToken")));
        // not 401: the app's authenticator would refresh again for its own refresh call
        if (old == null) throw new Fail(400, "Your session has ended, please sign in again");
        // The old session's expiry is not checked, so a session marked by expireTokens still
        // refreshes. The old access token stays in byAccess until it expires.
        Session session = newSession(users.get(old.user), old.refresh);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", session.access);
        tokens.addProperty("refreshToken", session.refresh);
        return Reply.json(tokens);
    }

    private Session newSession(JsonObject u) {
        return newSession(u, token(20));
    }

    private Session newSession(JsonObject u, String refresh) {
        Session session = new Session();
        session.user = str(u, "id");
        session.access = token(20);
        session.refresh = refresh;
        // The lifetime comes from the seed: accessTokenSeconds 300 gives an expiry 300000 ms after
        // now.
        session.expires = System.currentTimeMillis() + 1000L * (long) num(s.seed, "accessTokenSeconds");
        byAccess.put(session.access, session);
        byRefresh.put(session.refresh, session);
        return session;
    }

    // ---- profile and addresses ----

    /** The signed-in user, who must be the user the call names. */
    JsonObject own(Call c, String userId) {
        // c.user is null on paths that need no token, so own always answers 403 there.
        if (c.user == null || !str(c.user, "id").equals(userId)) throw new Fail(403, "This belongs to another account");
        return c.user;
    }

    private static JsonObject userJson(JsonObject u, Session session) {
        JsonObject out = pub(u);
        // Tokens are added only on sign-in answers; profile answers pass null.
        if (session != null) {
            out.addProperty("accessToken", session.access);
            out.addProperty("refreshToken", session.refresh);
        }
        return out;
    }

    /**
     * A name or email updates the profile. Otherwise the call carries addresses: one with a saved
     * id is deleted, one without is added (as SaveAddressActivity and ManageAddressFragment send them).
     */
    private Reply update(Call c, JsonObject r) {
        JsonObject u = own(c, str(r, "id"));
        // If either field is present, the call is a profile edit. The name is required, and the
        // email must not belong to another user (compared ignoring case).
        if (str(r, "name") != null || str(r, "email") != null) {
            if (empty(str(r, "name"))) throw new Fail(400, "Please enter your name");
            JsonObject other = byEmail(str(r, "email"));
            if (other != null && other != u) throw new Fail(400, "This email address is already registered");
            u.addProperty("name", str(r, "name"));
            u.addProperty("email", str(r, "email"));
            if (!empty(str(r, "imageUrl"))) u.addProperty("imageUrl", str(r, "imageUrl"));
            return Reply.json(userJson(u, null));
        }
        // Changes go straight into the stored address array.
        JsonArray saved = arr(u, "address");
        for (JsonElement e : arr(r, "address")) {
            JsonObject a = e.getAsJsonObject();
            JsonElement existing = null;
            for (JsonElement x : saved) {
                if (str(a, "id") != null && str(a, "id").equals(str(x.getAsJsonObject(), "id"))) existing = x;
            }
            if (existing != null) {
                // A sent address whose id matches a saved one deletes it. A sent id with no match
                // fails with 404, and addresses before it in the same call have already been
                // applied.
                saved.remove(existing);
            } else if (str(a, "id") != null) {
                throw new Fail(404, "No such address");
            } else {
                // A new address needs an addressType, gets the next id, has its country set to
                // Bahrain when none is given, and is stored with castOff false.
                if (empty(str(a, "addressType"))) throw new Fail(400, "Please name the address");
                JsonObject add = a.deepCopy();
                add.addProperty("id", String.valueOf(nextAddress++));
                if (empty(str(add, "country"))) add.addProperty("country", "Bahrain");
                add.addProperty("castOff", false);
                saved.add(add);
            }
        }
        return Reply.json(userJson(u, null));
    }

    /** fetchAddresses: the user's saved addresses, the newest marked castOff (chosen first). */
    private Reply addresses(Call c) {
        JsonObject u = own(c, str(c.obj(), "userId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(u, "address")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            // Only the last address, which is the newest because new ones are appended, gets
            // castOff true: with three addresses, only the third. No addresses give an empty
            // array.
            a.addProperty("castOff", out.size() == arr(u, "address").size() - 1);
            out.add(a);
        }
        return Reply.json(out);
    }

    private String store(Part part, String kind) {
        // A missing or empty file part is refused.
        if (part == null || part.data().length == 0) throw new Fail(400, "No image was sent");
        String name = part.filename() == null ? "" : part.filename();
        // The extension comes from the last dot of the file name, else ".jpg": "me.png" gives
        // "uploads/profile-" plus six token characters plus ".png".
        String url = "uploads/" + kind + "-" + token(6) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        // The part is kept under the returned url.
        s.uploads.put(url, part);
        return url;
    }

    private static void addDevice(JsonArray devices, String deviceToken) {
        // Empty tokens and tokens already in the list are ignored.
        if (empty(deviceToken)) return;
        for (JsonElement d : devices) {
            if (deviceToken.equals(str(d.getAsJsonObject(), "deviceToken"))) return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceToken", deviceToken);
        devices.add(d);
    }

    // ---- saved cards ----

    private JsonObject card(JsonObject u, String token, boolean isDefault, String email, String password) {
        JsonObject v = s.payments.vaultCard(token);
        JsonObject card = new JsonObject();
        card.addProperty("id", nextCard++);
        card.addProperty("cardBrand", str(v, "brand"));
        // Brand and number come from the vault entry for the token. A number "4111111111111111"
        // gives first4 "4111" and last4 "1111".
        card.addProperty("first4Digits", str(v, "number").substring(0, 4));
        card.addProperty("last4Digits", str(v, "number").substring(str(v, "number").length() - 4));
        card.addProperty("token", token);
        // Without a given email the account email is used; without a password, an empty string.
        card.addProperty("customerEmail", email != null ? email : str(u, "email"));
        card.addProperty("customerPassword", password != null ? password : "");
        card.addProperty("default", isDefault);
        card.addProperty("delete", false);
        card.addProperty("createdDate", now());
        card.addProperty("updatedDate", now());
        return card;
    }

    private JsonArray addCard(JsonObject u, String token, boolean isDefault, String email, String password) {
        JsonArray cards = arr(u, "_cards");
        // A card whose full vault number matches a stored card's is not added again; the unchanged
        // list is returned.
        String number = str(s.payments.vaultCard(token), "number");
        for (JsonElement e : cards) {
            if (number.equals(str(s.payments.vaultCard(str(e.getAsJsonObject(), "token")), "number"))) return cards(u);
        }
        // A new default clears the others, and the first card is always made default.
        if (isDefault) cards.forEach(e -> e.getAsJsonObject().addProperty("default", false));
        cards.add(card(u, token, isDefault || cards.size() == 0, email, password));
        return cards(u);
    }

    private static JsonArray cards(JsonObject u) {
        // A deep copy, so callers cannot change the stored cards.
        return arr(u, "_cards").deepCopy();
    }

    // ---- look-ups ----

    private static String mobile(JsonObject r) {
        String mobile = str(r, "mobile");
        // The trimmed value must be 6 to 15 digits: " 36001234 " gives "36001234", while a leading
        // "+" is rejected.
        if (mobile == null || !mobile.trim().matches("\\d{6,15}")) throw new Fail(400, "Please enter a valid mobile number");
        return mobile.trim();
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            // Only the argument is trimmed; stored mobiles are compared as they are.
            if (mobile != null && mobile.trim().equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) {
            // Emails match ignoring case, and an empty email matches no user.
            if (!empty(email) && email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    private static String now() {
        // Local time in the pattern year-month-day hour:minute:second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
