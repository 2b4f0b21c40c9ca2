/*
 * Payments of the replacement server: the card merchant server (sessions, 3-D Secure, payments),
 * the card gateway (cards put on sessions), the card vault (tokens), BenefitPay and the Eldeno pay
 * pages. A card passes only with a Luhn-valid number, an expiry not past and a 3-4 digit code;
 * a transaction reference is charged once.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

class Payments {

    private final StubServer s;
    private final Map<String, JsonObject> sessions = new HashMap<>(), secure = new HashMap<>(), vault = new HashMap<>(),
            benefit = new HashMap<>(), payPages = new HashMap<>();
    private final Set<String> transactions = new HashSet<>();
    final JsonArray charges = new JsonArray();

    Payments(StubServer s) {
        this.s = s;
    }

    // ---- cards ----

    /** Why the card is refused, or null. A null code is not checked (a stored card keeps none). */
    static String cardError(String number, String month, String year, String code) {
        // A card is judged here only by its number's Luhn check, its expiry and the format of its
        // code, and no card issuer is asked, so a number that passes here is approved. A live card
        // gateway has the issuer authorize each payment, so the same card can still be declined
        // there.
        String n = number == null ? "" : number.replaceAll("[ -]", "");
        if (!n.matches("\\d{12,19}") || !luhn(n)) return "The card number is not valid";
        int m, y;
        try {
            m = Integer.parseInt(month.trim());
            y = Integer.parseInt(year.trim());
        } catch (RuntimeException e) {
            return "The expiry date is not valid";
        }
        y = y < 100 ? y + 2000 : y;
        if (m < 1 || m > 12) return "The expiry date is not valid";
        if (YearMonth.of(y, m).isBefore(YearMonth.now())) return "The card has expired";
        if (code != null && !code.trim().matches("\\d{3,4}")) return "The security code is not valid";
        return null;
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static String brand(String n) {
        int two = Integer.parseInt(n.substring(0, 2)), four = Integer.parseInt(n.substring(0, 4));
        return n.startsWith("4") ? "Visa" : (two >= 51 && two <= 55) || (four >= 2221 && four <= 2720) ? "MasterCard" : "Card";
    }

    private static JsonObject card(String number, String month, String year, String name, String code) {
        JsonObject card = new JsonObject();
        card.addProperty("number", number.replaceAll("[ -]", ""));
        card.addProperty("month", month);
        card.addProperty("year", year);
        card.addProperty("name", name);
        card.addProperty("brand", brand(number.replaceAll("[ -]", "")));
        if (code != null) card.addProperty("_code", code);
        return card;
    }

    String tokenize(String number, String month, String year, String name) {
        // Tokens exist only in this in-memory vault map and are gone once the server stops,
        // whereas a card vault service keeps the tokens it issues.
        String token = "TKN" + token(10).toUpperCase();
        vault.put(token, pub(card(number, month, year, name, null)));
        return token;
    }

    JsonObject vaultCard(String token) {
        return token == null ? null : vault.get(token);
    }

    /** The vault token of the card on a gateway session (made once per session). */
    String sessionToken(String sessionId) {
        JsonObject session = sessions.get(String.valueOf(sessionId)), card = obj(session, "card");
        if (card == null) throw new Fail(400, "The card session holds no card");
        if (str(session, "token") == null) {
            session.addProperty("token", tokenize(str(card, "number"), str(card, "month"), str(card, "year"), str(card, "name")));
        }
        return str(session, "token");
    }

    private void charge(String transaction, String order, double amount, String currency, String via, JsonObject card) {
        transactions.add(transaction);
        JsonObject c = new JsonObject();
        c.addProperty("transaction", transaction);
        c.addProperty("order", order);
        c.addProperty("amount", amount);
        c.addProperty("currency", currency);
        c.addProperty("via", via);
        c.addProperty("card", str(card, "brand") + " " + str(card, "number").substring(str(card, "number").length() - 4));
        c.add("_card", pub(card));
        charges.add(c);
    }

    /**
     * The stored card for a token: a vault token, or a token the app keeps in its own form (the
     * Eldeno flow) for the card of a transaction, which then stands for that card too.
     */
    JsonObject savedCard(String token, String transactionId) {
        if (vaultCard(token) != null || empty(token)) return vaultCard(token);
        for (int i = 0; i < charges.size(); i++) {
            JsonObject charge = charges.get(i).getAsJsonObject();
            if (str(charge, "transaction").equals(transactionId)) {
                vault.put(token, obj(charge, "_card"));
                return obj(charge, "_card");
            }
        }
        return null;
    }

    // ---- the delivery API's BenefitPay call ----

    Reply api(Call c) {
        if (!c.at("POST", "v1/eldeno/benefit")) return null;
        JsonObject r = c.obj(), order = s.orders.own(c, str(r, "orderId"));
        if (!"BENEFIT_PAY".equals(str(order, "paymentType"))) throw new Fail(400, "This order is not paid by BenefitPay");
        if (order.has("_paid")) throw new Fail(400, "This order is already paid");
        if (Math.abs(num(r, "price") - num(order, "grandTotal")) > 0.0005) throw new Fail(400, "The amount does not match the order");
        JsonObject payment = new JsonObject();
        payment.addProperty("pid", "BP" + System.currentTimeMillis() % 100000000 + RANDOM.nextInt(1000));
        payment.add("orderId", order.get("id"));
        payment.addProperty("amount", num(order, "grandTotal"));
        payment.addProperty("status", "NEW");
        benefit.put(str(payment, "pid"), payment);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", str(payment, "pid"));
        return Reply.json(answer);
    }

    // ---- merchant server, gateway, 3-D Secure, Benefit and Eldeno pages ----

    Reply pages(Call c) {
        String merchantId = str(obj(s.seed, "merchant"), "merchantId");
        if (c.at("POST", "merchant/session")) {
            JsonObject session = new JsonObject();
            session.addProperty("sessionId", "SESSION" + token(12).toUpperCase());
            String version = str(c.obj(), "apiVersion");
            session.addProperty("apiVersion", empty(version) ? str(obj(s.seed, "merchant"), "apiVersion") : version);
            sessions.put(str(session, "sessionId"), session);
            return Reply.json(session);
        }
        if (c.at("PUT", "api/rest/version/([^/]+)/merchant/([^/]+)/session/([^/]+)")) {
            JsonObject session = sessions.get(c.g(3));
            if (!merchantId.equals(c.g(2)) || session == null) throw gatewayFail(404, "Unknown merchant or session");
            JsonObject in = obj(obj(obj(c.obj(), "sourceOfFunds"), "provided"), "card");
            if (in == null) throw gatewayFail(400, "No card details were sent");
            String error = cardError(str(in, "number"), str(obj(in, "expiry"), "month"), str(obj(in, "expiry"), "year"), String.valueOf(str(in, "securityCode")));
            if (error != null) throw gatewayFail(400, error);
            session.add("card", card(str(in, "number"), str(obj(in, "expiry"), "month"), str(obj(in, "expiry"), "year"), str(in, "nameOnCard"), str(in, "securityCode")));
            session.remove("token");
            JsonObject answer = new JsonObject(), state = new JsonObject();
            answer.addProperty("merchant", merchantId);
            state.addProperty("id", c.g(3));
            state.addProperty("updateStatus", "SUCCESS");
            answer.add("session", state);
            answer.addProperty("version", c.g(1));
            return Reply.json(answer);
        }
        if (c.at("PUT", "merchant/3dsecure")) return enrol(c);
        if (c.at("GET", "acs/([^/]+)")) {
            JsonObject check = secure.get(c.g(1));
            if (check == null) throw new Fail(404, "Unknown 3-D Secure id");
            if ("PENDING".equals(str(check, "status"))) {
                // The outcome comes only from the result query parameter carried by the page's
                // Done or Cancel link. No cardholder check takes place, such as the password or
                // one-time code that an issuer's 3-D Secure page asks for.
                check.addProperty("status", "success".equals(c.q("result")) ? "AUTHENTICATION_SUCCESSFUL" : "AUTHENTICATION_FAILED");
            }
            JsonObject result = new JsonObject();
            result.addProperty("3DSecureId", c.g(1));
            result.addProperty("summaryStatus", str(check, "status"));
            return Reply.redirect("gatewaysdk://3dsecure?acsResult=" + enc(result.toString()));
        }
        if (c.at("PUT", "merchant/transaction")) return pay(c, merchantId);
        if (c.at("GET", "benefit")) return benefitPage(c);
        if (c.at("POST", "benefit/pay")) return benefitPay(c);
        if (c.at("GET", "benefit/cancel")) {
            JsonObject payment = benefit.get(String.valueOf(c.q("pid")));
            if (payment != null && "NEW".equals(str(payment, "status"))) payment.addProperty("status", "CANCELLED");
            return Reply.redirect(c.base() + "/benefit/error.jsp?ErrorText=" + enc("Payment cancelled"));
        }
        if (c.at("GET", "benefit/(approved\\.html|declined\\.html|error\\.jsp)")) {
            return Reply.html(c.g(1).startsWith("approved") ? "Payment approved" : "Payment not completed",
                    "<p>" + html(c.q("ErrorText")) + "</p>");
        }
        if (c.at("POST", "(api/)?apiv2/create_pay_page")) return createPayPage(c);
        if (c.at("GET", "pay_page/([^/]+)") || c.at("POST", "pay_page/([^/]+)")) return payPage(c);
        if (c.at("POST", "(api/)?apiv3/complete_transaction")) {
            Map<String, String> f = c.form();
            JsonObject answer = new JsonObject();
            JsonObject page = eldenoPayment(f);
            answer.addProperty("result", page == null ? "Transaction not found" : empty(f.get("signature")) ? "Signature missing"
                    : "Transaction completed");
            answer.addProperty("error_code", page == null ? "4404" : empty(f.get("signature")) ? "4003" : "0");
            if (page != null && !empty(f.get("signature"))) page.addProperty("rating", f.get("rating"));
            return Reply.json(answer);
        }
        if (c.at("POST", "(api/)?apiv3/sent_payment_receipt")) {
            Map<String, String> f = c.form();
            String to = !empty(f.get("customer_email")) ? f.get("customer_email") : f.get("customer_phone");
            JsonObject answer = new JsonObject();
            boolean sent = eldenoPayment(f) != null && str(obj(s.seed, "eldeno"), "merchantEmail").equals(f.get("merchant_email")) && !empty(to);
            if (sent) say("RECEIPT " + to + " " + f.get("transaction_id"));
            answer.addProperty("result", sent ? "The receipt has been sent" : "The receipt could not be sent");
            answer.addProperty("response_code", sent ? "100" : "4404");
            return Reply.json(answer);
        }
        return null;
    }

    private static Fail merchantFail(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "FAILURE");
        body.addProperty("error", error);
        return new Fail(Reply.json(400, body));
    }

    private static Fail gatewayFail(int code, String explanation) {
        JsonObject body = new JsonObject(), error = new JsonObject();
        error.addProperty("cause", "INVALID_REQUEST");
        error.addProperty("explanation", explanation);
        body.add("error", error);
        body.addProperty("result", "ERROR");
        return new Fail(Reply.json(code, body));
    }

    /** Enrolment check: MasterCard cards are enrolled (a page to authenticate), others are not. */
    private Reply enrol(Call c) {
        JsonObject r = c.obj(), session = sessions.get(String.valueOf(str(r, "sessionId")));
        String id = c.q("3DSecureId");
        if (session == null) throw merchantFail("Unknown session");
        if (empty(id) || secure.containsKey(id)) throw merchantFail("A new 3DSecureId is needed");
        JsonObject card = obj(session, "card"), enrolment = new JsonObject();
        // No issuer is asked here; the brand string alone decides enrolment. In real 3-D Secure,
        // each card's issuer decides whether that card is enrolled, so two cards of the same brand
        // can differ.
        boolean enrolled = card != null && "MasterCard".equals(str(card, "brand"));
        enrolment.addProperty("gatewayRecommendation", card == null || num(r, "amount") <= 0 ? "DO_NOT_PROCEED" : "PROCEED");
        enrolment.addProperty("secureId", id);
        enrolment.addProperty("status", enrolled ? "CARD_ENROLLED" : "CARD_NOT_ENROLLED");
        if (card != null) {
            JsonObject check = new JsonObject();
            check.addProperty("sessionId", str(r, "sessionId"));
            check.addProperty("status", enrolled ? "PENDING" : "NOT_ENROLLED");
            secure.put(id, check);
        }
        if (enrolled) {
            String acs = c.base() + "/acs/" + enc(id) + "?result=";
            enrolment.addProperty("htmlBodyContent", "<html><body><h3>Card check</h3><p>Confirm the payment of " + html(str(r, "currency"))
                    + " " + html(str(r, "amount")) + " with your card ending " + str(card, "number").substring(str(card, "number").length() - 4)
                    + ".</p><p><a id=\"done\" href=\"" + acs + "success\">Done</a></p><p><a id=\"fail\" href=\"" + acs + "failure\">Cancel</a></p></body></html>");
        }
        JsonObject gatewayResponse = new JsonObject(), answer = new JsonObject();
        gatewayResponse.add("3dsEnrollment", enrolment);
        answer.add("gatewayResponse", gatewayResponse);
        return Reply.json(answer);
    }

    /** Pays with a vault token, or with a session's card (after 3-D Secure when enrolled). */
    private Reply pay(Call c, String merchantId) {
        JsonObject r = c.obj();
        String order = c.q("order"), transaction = c.q("transaction"), currency = str(r, "currency");
        if (!merchantId.equals(str(r, "merchant"))) throw merchantFail("Unknown merchant");
        if (empty(order) || empty(transaction)) throw merchantFail("The order and transaction references are needed");
        if (transactions.contains(transaction)) throw merchantFail("The transaction " + transaction + " was processed already");
        double amount;
        try {
            amount = Double.parseDouble(str(r, "amount"));
        } catch (RuntimeException e) {
            throw merchantFail("The amount is not valid");
        }
        if (amount <= 0 || empty(currency)) throw merchantFail("The amount is not valid");
        JsonObject card, session = null;
        if (str(r, "token") != null) {
            card = vault.get(str(r, "token"));
            if (card == null) throw merchantFail("The card token is not known");
        } else {
            session = sessions.get(String.valueOf(str(r, "sessionId")));
            card = obj(session, "card");
            if (card == null) throw merchantFail("The session holds no card");
            JsonObject check = secure.get(String.valueOf(str(r, "3DSecureId")));
            boolean authenticated = check != null && str(check, "sessionId").equals(str(r, "sessionId"))
                    && !"AUTHENTICATION_FAILED".equals(str(check, "status")) && !"PENDING".equals(str(check, "status"));
            if ("MasterCard".equals(str(card, "brand")) && !authenticated) throw merchantFail("3-D Secure authentication was not completed");
        }
        String error = cardError(str(card, "number"), str(card, "month"), str(card, "year"), str(card, "_code"));
        if (error != null) throw merchantFail(error);
        if (s.orders.order(order) != null) {
            error = s.orders.markPaid(order, transaction, amount, "CREDIT_CARD");
            if (error != null) throw merchantFail(error);
        }
        charge(transaction, order, amount, currency, "card", card);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "SUCCESS");
        answer.addProperty("token", session != null ? sessionToken(str(r, "sessionId")) : str(r, "token"));
        return Reply.json(answer);
    }

    private static String cardForm(String action, String codeLabel, String error) {
        return (error == null ? "" : "<p style=\"color:red\" id=\"error\">" + html(error) + "</p>") + "<form method=\"post\" action=\"" + action + "\">"
                + "<p>Name on card <input name=\"cc_holder_name\"></p><p>Card number <input name=\"cc_number\" inputmode=\"numeric\"></p>"
                + "<p>Expiry <input name=\"exp_month\" size=\"2\" placeholder=\"MM\"> / <input name=\"exp_year\" size=\"4\" placeholder=\"YYYY\"></p>"
                + "<p>" + codeLabel + " <input name=\"cvv\" size=\"4\" type=\"password\"></p><p><button type=\"submit\">Pay</button></p></form>";
    }

    /** The BenefitPay payment with that pid while it is still NEW; otherwise the error page redirect is thrown. */
    private JsonObject newBenefit(Call c, String pid) {
        JsonObject payment = benefit.get(String.valueOf(pid));
        if (payment == null || !"NEW".equals(str(payment, "status"))) {
            throw new Fail(Reply.redirect(c.base() + "/benefit/error.jsp?ErrorText=" + enc(payment == null ? "Unknown payment" : "This payment was already processed")));
        }
        return payment;
    }

    private Reply benefitPage(Call c) {
        JsonObject payment = newBenefit(c, c.q("pid"));
        return Reply.html("BenefitPay", "<p>Order " + html(str(payment, "orderId")) + ": BD " + String.format("%.3f", num(payment, "amount")) + "</p>"
                + cardForm(c.base() + "/benefit/pay?pid=" + enc(str(payment, "pid")), "PIN", null)
                + "<p><a id=\"cancel\" href=\"" + c.base() + "/benefit/cancel?pid=" + enc(str(payment, "pid")) + "\">Cancel</a></p>");
    }

    private Reply benefitPay(Call c) {
        Map<String, String> f = c.form();
        JsonObject payment = newBenefit(c, c.q("pid") != null ? c.q("pid") : f.get("pid"));
        String pid = str(payment, "pid"), error = cardError(f.get("cc_number"), f.get("exp_month"), f.get("exp_year"), String.valueOf(f.get("cvv")));
        if (error != null) {
            payment.addProperty("status", "DECLINED");
            return Reply.redirect(c.base() + "/benefit/declined.html?pid=" + pid + "&ErrorText=" + enc(error));
        }
        String transaction = "BT" + token(6).toUpperCase();
        error = s.orders.markPaid(str(payment, "orderId"), transaction, num(payment, "amount"), "BENEFIT_PAY");
        if (error != null) return Reply.redirect(c.base() + "/benefit/error.jsp?ErrorText=" + enc(error));
        payment.addProperty("status", "APPROVED");
        charge(transaction, str(payment, "orderId"), num(payment, "amount"), "BHD", "benefit", card(f.get("cc_number"), f.get("exp_month"), f.get("exp_year"), null, null));
        return Reply.redirect(c.base() + "/benefit/approved.html?pid=" + pid + "&result=CAPTURED&tranid=" + transaction
                + "&trackid=" + str(payment, "orderId") + "&responsecode=" + "5001");
    }

    private Reply createPayPage(Call c) {
        Map<String, String> f = c.form();
        JsonObject eldeno = obj(s.seed, "eldeno"), answer = new JsonObject();
        double amount = 0;
        try {
            amount = Double.parseDouble(f.get("amount"));
        } catch (RuntimeException ignored) {
        }
        if (!str(eldeno, "merchantEmail").equals(f.get("merchant_email")) || !str(eldeno, "secretKey").equals(f.get("secret_key"))) {
            answer.addProperty("result", "The merchant email or secret key is not valid");
            answer.addProperty("response_code", "4001");
        } else if (amount <= 0 || empty(f.get("currency"))) {
            answer.addProperty("result", "The amount or currency is missing");
            answer.addProperty("response_code", "4002");
        } else {
            JsonObject page = new JsonObject();
            page.addProperty("p_id", String.valueOf(100000 + payPages.size()));
            page.addProperty("amount", amount);
            f.forEach((k, v) -> {
                if (!k.equals("secret_key") && !k.equals("amount")) page.addProperty(k, v);
            });
            page.addProperty("status", "NEW");
            payPages.put(str(page, "p_id"), page);
            answer.addProperty("result", "The Pay Page is created.");
            answer.addProperty("response_code", "4012");
            answer.addProperty("payment_url", c.base() + "/pay_page/" + str(page, "p_id"));
            answer.addProperty("p_id", str(page, "p_id"));
        }
        return Reply.json(answer);
    }

    private Reply payPage(Call c) {
        JsonObject page = payPages.get(c.g(1));
        if (page == null) throw new Fail(404, "Unknown pay page");
        String title = "Pay " + str(page, "currency") + " " + String.format("%.3f", num(page, "amount"));
        if (!"NEW".equals(str(page, "status"))) return Reply.html(title, "<p>This payment was already processed.</p>");
        String error = null;
        if (c.method.equals("POST")) {
            Map<String, String> f = c.form();
            error = cardError(f.get("cc_number"), f.get("exp_month"), f.get("exp_year"), String.valueOf(f.get("cvv")));
            if (error == null) {
                String transaction = String.valueOf(2000000 + charges.size() * 7 + RANDOM.nextInt(7));
                page.addProperty("status", "PAID");
                page.addProperty("transaction_id", transaction);
                charge(transaction, str(page, "reference_no"), num(page, "amount"), str(page, "currency"), "eldeno",
                        card(f.get("cc_number"), f.get("exp_month"), f.get("exp_year"), f.get("cc_holder_name"), null));
                String email = str(page, "email") != null ? str(page, "email") : str(page, "customer_email");
                String result = "pt_response_code=100&pt_transaction_id=" + transaction + "&pt_token="
                        + tokenize(f.get("cc_number"), f.get("exp_month"), f.get("exp_year"), f.get("cc_holder_name"))
                        + "&pt_token_customer_email=" + enc(email) + "&pt_token_customer_password=" + token(4);
                String back = str(page, "return_url");
                return empty(back) ? Reply.html("Payment approved", "<p id=\"result\">" + html(result) + "</p>")
                        : Reply.redirect(back + (back.contains("?") ? "&" : "?") + result);
            }
        }
        return Reply.html(title, cardForm(c.base() + "/pay_page/" + str(page, "p_id"), "CVV", error));
    }

    private JsonObject eldenoPayment(Map<String, String> f) {
        if (!str(obj(s.seed, "eldeno"), "secretKey").equals(f.get("secret_key"))) return null;
        for (JsonObject page : payPages.values()) {
            if (str(page, "transaction_id") != null && str(page, "transaction_id").equals(f.get("transaction_id"))) return page;
        }
        return null;
    }
}
