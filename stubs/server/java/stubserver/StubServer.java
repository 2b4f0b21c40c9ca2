/*
 * Replacement server for the outside services the app calls (the delivery API, Google geocode and
 * place autocomplete, BenefitPay and Eldeno pay pages, the card merchant server and gateway, the
 * image host). State lives in memory, loaded from seed.json. It answers by path whatever the host,
 * since the app's "wasel.server" setting keeps the path of each URL.
 *
 * Run: java -cp <classes>:<gson jar> stubserver.StubServer <port, 0 = any> [seed path]
 * Stdout: "STUB SERVER LISTENING <port>" once ready, "OTP <mobile> <code>" for each code sent.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Accounts accounts;
    final Catalog catalog;
    final Orders orders;
    final Payments payments;
    final Map<String, Part> uploads = new HashMap<>();
    private final byte[] placeholder;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String seedPath = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer stub = new StubServer(JsonParser.parseString(Files.readString(Paths.get(seedPath))).getAsJsonObject());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", stub::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        say("STUB SERVER LISTENING " + http.getAddress().getPort());
    }

    StubServer(JsonObject seed) throws IOException {
        this.seed = seed;
        catalog = new Catalog(this);
        payments = new Payments(this);
        accounts = new Accounts(this);
        orders = new Orders(this);
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.decode(str(seed, "imageColor")));
        g.fillRect(0, 0, 32, 32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
    }

    /** One line on stdout (the OTP "SMS" and the ready line are read from here). */
    static synchronized void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            synchronized (this) {
                reply = route(call);
            }
        } catch (Fail fail) {
            reply = fail.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, message(String.valueOf(e)));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Call c) {
        String p = c.path;
        if (p.startsWith("/api/v1/") || p.startsWith("/api/v2/")) {
            accounts.authenticate(c);
            Reply r = accounts.api(c);
            r = r != null ? r : catalog.api(c);
            r = r != null ? r : orders.api(c);
            r = r != null ? r : payments.api(c);
            if (r != null) return r;
        } else if (p.startsWith("/maps/api/")) {
            return catalog.maps(c);
        } else if (p.startsWith("/admin/")) {
            return admin(c);
        } else if (p.startsWith("/track/")) {
            return orders.trackPage(c);
        } else if (p.startsWith("/merchant/") || p.startsWith("/api/") || p.startsWith("/benefit") || p.startsWith("/pay_page/")
                || p.startsWith("/acs/") || p.startsWith("/apiv")) {
            Reply r = payments.pages(c);
            if (r != null) return r;
        } else if (c.method.equals("GET")) {
            Part upload = uploads.get(c.rel);
            // Any GET that reaches this point succeeds, with the upload stored under this path or
            // else the one-colour placeholder PNG. A missing image therefore gives 200 here, where
            // an image host would answer with an error status.
            return upload != null ? new Reply(200, upload.type(), upload.data()) : new Reply(200, "image/png", placeholder);
        }
        throw new Fail(404, "Nothing at " + c.method + " " + p);
    }

    /** Plays the outlet, the driver and the operator for tests. */
    private Reply admin(Call c) {
        if (c.at("POST", "admin/orders/(\\d+)/advance")) return Reply.json(orders.advance(c.g(1), c.q("status"), c.base()));
        if (c.at("POST", "admin/tokens/expire")) return Reply.json(message("expired " + accounts.expireTokens(c.q("user"))));
        if (c.at("POST", "admin/items/([^/]+)/active")) return Reply.json(catalog.setItemActive(c.g(1), !"false".equals(c.q("value"))));
        if (c.at("POST", "admin/outlets/(\\d+)")) return Reply.json(catalog.setOutlet(c.g(1), c.obj()));
        if (c.at("POST", "admin/(appSettings|appVersion)")) {
            c.obj().entrySet().forEach(e -> seed.getAsJsonObject(c.g(1)).add(e.getKey(), e.getValue()));
            return Reply.json(seed.get(c.g(1)));
        }
        if (c.at("GET", "admin/state")) {
            JsonObject state = new JsonObject();
            state.add("users", GSON.toJsonTree(accounts.users.values()));
            state.add("orders", GSON.toJsonTree(orders.orders.values()));
            state.add("charges", payments.charges);
            return Reply.json(state);
        }
        throw new Fail(404, "Unknown admin call " + c.path);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A copy without the server's own keys (those starting with "_"), at every depth. */
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().stream().filter(en -> !en.getKey().startsWith("_"))
                    .forEach(en -> copy.add(en.getKey(), pub(en.getValue())));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(pub(x)));
            return copy;
        }
        return e;
    }

    static JsonObject pub(JsonObject o) {
        return o == null ? null : pub((JsonElement) o).getAsJsonObject();
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static double money(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- request, reply, failure ----

    record Part(String filename, String type, byte[] data) {
    }

    static class Call {
        final String method, path, rel, text, host;
        final byte[] body;
        final com.sun.net.httpserver.Headers headers;
        final Map<String, String> query;
        JsonObject user;
        private Matcher match;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            rel = path.substring(path.startsWith("/api/v1/") || path.startsWith("/api/v2/") ? 5 : 1);
            query = StubServer.form(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            host = headers.getFirst("Host");
            body = ex.getRequestBody().readAllBytes();
            text = new String(body, StandardCharsets.UTF_8);
        }

        boolean at(String method, String regex) {
            Matcher m = Pattern.compile(regex).matcher(rel);
            if (!this.method.equals(method) || !m.matches()) return false;
            match = m;
            return true;
        }

        String g(int group) {
            return match.group(group);
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String base() {
            return "http://" + host;
        }

        JsonElement json() {
            try {
                return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not JSON");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(400, "A JSON object was expected");
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            return StubServer.form(text);
        }

        /** multipart/form-data parts by name, read byte for byte through ISO-8859-1. */
        Map<String, Part> parts() {
            String type = String.valueOf(header("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) throw new Fail(400, "A multipart body was expected");
            Map<String, Part> parts = new HashMap<>();
            for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split), data = chunk.substring(split + 4);
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (name.find()) {
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, ct.find() ? ct.group(1) : "text/plain",
                            data.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return parts;
        }
    }

    static class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int code, Object value) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty() {
            return new Reply(200, "application/json", new byte[0]);
        }

        static Reply html(String title, String bodyHtml) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + StubServer.html(title) + "</title></head><body><h2>" + StubServer.html(title) + "</h2>" + bodyHtml + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    /** Ends a call with a reply; by default HTTP code with {"message": text}, as models.Response reads it. */
    static class Fail extends RuntimeException {
        final Reply reply;

        Fail(int code, String message) {
            this(Reply.json(code, message(message)));
        }

        Fail(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
