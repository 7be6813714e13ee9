/*
 * Stand-in for the app's rental backend, which can't be had: a small in-memory HTTP server (test code).
 * It answers the app's form POSTs on /api/... with the envelope {"code":0,"msg":"","data":{...}} (errors:
 * {"code":N,"msg":"..."}, expired session: code 401), keeps its state in memory, loaded from seed.json on start,
 * and knows the user by the userId/sessionId params every request carries.
 * Use: String base = BackendServer.start(); System.setProperty("api.base", base); ... BackendServer.stop();
 * Routes live in the *Routes classes, one per area, each registering path -> handler with route(..).
 */
package com.calrovel.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Stream;

public final class BackendServer {

    /** One path's work: reads the request, returns the envelope's data (JsonElement, Map, bean; null = {}). */
    public interface Handler {
        Object handle(Request r);
    }

    /** Thrown by a handler to answer {"code":code,"msg":msg}. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The app's lists take 10 rows a page; a shorter page is the last one. Pages count from 1. */
    public static final int PAGE_SIZE = 10;
    static final Gson GSON = new Gson();

    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();   // sessionId -> userId
    private static final Map<String, String> smsCodes = new HashMap<>();   // mobile -> last code sent
    private static final Map<String, double[]> locations = new HashMap<>();   // deviceId header -> last {longitude, latitude} sent
    private static final Random random = new Random();
    private static HttpServer server;
    private static String baseUrl;
    /** The whole state: the seed's tables (arrays of rows), changed in place by the routes. */
    static JsonObject db;

    static {
        UserRoutes.register();
        MainRoutes.register();
        LivingRoutes.register();
        BookingRoutes.register();
        CommunityRoutes.register();
        AccountRoutes.register();
        FindRoutes.register();
        MoneyRoutes.register();
    }

    private BackendServer() {
    }

    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts with fresh seed state on a free port of 127.0.0.1 (if not running) and returns the base URL. */
    public static synchronized String start() {
        if (server != null)
            return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        server.createContext("/", BackendServer::serve);
        server.start();
        return baseUrl;
    }

    /** Back to the seed's state, with no sessions, no SMS codes and no device positions. */
    public static synchronized void reset() {
        db = loadSeed();
        sessions.clear();
        smsCodes.clear();
        locations.clear();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
        baseUrl = null;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to this mobile (what the user would read on the phone), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private static JsonObject loadSeed() {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return (JsonObject) localizeLinks(seed);
    }

    /** Seed links starting with "/" (pictures, downloads) point at this server. */
    private static JsonElement localizeLinks(JsonElement e) {
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                en.setValue(localizeLinks(en.getValue()));
        else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++)
                a.set(i, localizeLinks(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        return e;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveUpload(ex, path);
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (BackendServer.class) {
            try {
                Object data = handler.handle(new Request(ex));
                if (data instanceof byte[]) {   // a file (update package) is sent as it is
                    ex.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write((byte[]) data);
                    }
                    return;
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
                answer.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误：" + e);
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file that AccountRoutes.uploadFile kept, as it was uploaded, with the type its name tells; else 404. */
    private static void serveUpload(HttpExchange ex, String path) throws IOException {
        JsonObject document;
        synchronized (BackendServer.class) {
            document = find("documents", "url", baseUrl + path);
        }
        if (document == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(str(document, "content"));
        String type = URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- sessions and SMS codes

    static String sendSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Wrong or missing code -> code 1. A code is good for one use. */
    static void checkSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile)))
            throw new ApiError(1, "验证码错误");
        smsCodes.remove(mobile);
    }

    static String newSession(String userId) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, userId);
        return sessionId;
    }

    static void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    // ---- table helpers for the routes

    static JsonArray table(String name) {
        if (!db.has(name))
            db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static Stream<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table))
            list.add(e.getAsJsonObject());
        return list.stream();
    }

    /** The row whose idField is id, or null. */
    static JsonObject find(String table, String idField, String id) {
        return rows(table).filter(o -> id != null && id.equals(str(o, idField))).findFirst().orElse(null);
    }

    /** The row whose idField is id; an unknown id answers code 1. */
    static JsonObject row(String table, String idField, String id) {
        JsonObject o = find(table, idField, id);
        if (o == null)
            throw new ApiError(1, "数据不存在");
        return o;
    }

    /** Next free numeric id of the table's idField. */
    static String nextId(String table, String idField) {
        return String.valueOf(rows(table).mapToInt(o -> Integer.parseInt(str(o, idField))).max().orElse(0) + 1);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String field) {
        String s = str(o, field);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** True when value is null (no filter) or the row's field equals it. */
    static boolean eq(JsonObject o, String field, String value) {
        return value == null || value.equals(str(o, field));
    }

    /** A new object with copies of the named fields of src. */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields)
            if (src.has(f))
                o.add(f, src.get(f).deepCopy());
        return o;
    }

    /** A new object from key, value pairs (values go through Gson). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2)
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Newest first: by the row's date field, descending. */
    static Stream<JsonObject> latest(Stream<JsonObject> rows, String dateField) {
        return rows.sorted(Comparator.comparing((JsonObject o) -> str(o, dateField)).reversed());
    }

    /** The rows of the request's page (param page, from 1; absent = 1). */
    static JsonArray page(Stream<JsonObject> items, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        return array(items.skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE));
    }

    /** A request's params (query string and form or multipart body; empty values count as absent) and user. */
    public static final class Request {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> fileNames = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();
        private final String deviceId;

        Request(HttpExchange ex) throws IOException {
            deviceId = ex.getRequestHeaders().getFirst("deviceId");
            parseForm(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; )
                    buf.write(b, 0, n);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data"))
                parseMultipart(buf.toByteArray(), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else
                parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null)
                return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Parts are split on the boundary over the body read as ISO-8859-1, which keeps every byte. */
        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0)
                    continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));   // drop the CRLF before the next boundary
                String name = head.replaceAll("(?s).*;\\s*name=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=\"")) {
                    fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    files.put(name, bytes);
                } else
                    put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private void put(String name, String value) {
            if (!value.isEmpty())
                params.put(name, value);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The param, or code 1 "缺少参数" when absent. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null)
                throw new ApiError(1, "缺少参数" + name);
            return v;
        }

        public int intParam(String name, int absent) {
            String v = params.get(name);
            return v == null ? absent : Integer.parseInt(v.trim());
        }

        /**
         * {longitude, latitude} from the params, kept as the device's last position; without one (absent or 0,0)
         * the device's last position, or null when it never sent one.
         */
        public double[] location() {
            try {
                double lng = Double.parseDouble(need("longitude")), lat = Double.parseDouble(need("latitude"));
                if (lng != 0 || lat != 0) {
                    locations.put(deviceId, new double[]{lng, lat});
                }
            } catch (RuntimeException e) {
                // no position in this request
            }
            return locations.get(deviceId);
        }

        public String fileName(String name) {
            return fileNames.get(name);
        }

        /** The bytes of the multipart file part. */
        public byte[] file(String name) {
            return files.get(name);
        }

        /** The signed-in user row named by userId + sessionId; otherwise code 401 (expired session). */
        public JsonObject user() {
            String userId = sessions.get(String.valueOf(param("sessionId")));
            if (userId == null || !userId.equals(param("userId")))
                throw new ApiError(401, "登录已过期，请重新登录");
            return find("users", "userId", userId);
        }

        /** Rows of the table that belong to the signed-in user (field userId). */
        public Stream<JsonObject> mine(String table) {
            String userId = str(user(), "userId");
            return rows(table).filter(o -> userId.equals(str(o, "userId")));
        }

        /** The user's row of the table whose idField is id; else code 1 with the message. */
        public JsonObject mine(String table, String idField, String id, String missing) {
            return mine(table).filter(o -> id.equals(str(o, idField))).findFirst().orElseThrow(() -> new ApiError(1, missing));
        }
    }
}
