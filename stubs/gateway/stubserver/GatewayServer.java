/*
 * Stand-in for the app's backend ("gateway") server. It keeps all state in memory and serves the
 * v1/api/... endpoints the app calls, with the JSON field names of the app's DTO classes. The tests
 * start it on a free port; the start command runs main() so the app has a server to talk to.
 * Users come from the seed file stubs/gateway/users.json (system property gateway.seed overrides
 * the path; stubs/gateway/update.json serves a newer app version and a maintenance window). Endpoints are
 * registered in Endpoints.java.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GatewayServer {

    /** One request as a handler sees it: path without the leading slash, JSON body, headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final JsonObject body;
        /** Values of {name} segments in the matched route. */
        public final Map<String, String> params;
        /** The query string's parameters, decoded. */
        public final Map<String, String> query = new HashMap<>();
        private final Headers headers;

        Request(String method, String path, JsonObject body, Map<String, String> params, Headers headers, String rawQuery) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.params = params;
            this.headers = headers;
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The token from "Authorization: Bearer <token>", or null. */
        public String bearerToken() {
            String value = header("Authorization");
            if (value == null || value.isBlank()) return null;
            return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value.trim();
        }

        /** A string field of the body, or null when absent or JSON null. */
        public String string(String field) {
            JsonElement value = body.get(field);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public boolean bool(String field) {
            JsonElement value = body.get(field);
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        }
    }

    /** Status code plus JSON body. */
    public static final class Reply {
        public final int status;
        public final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /**
         * An error body in both shapes the app reads: RpError {code,message,description} for 400
         * (BaseResponse.parseErrorBody) and RpErrors {errors:[...]} for 401/409 (parseRpErrors).
         */
        public static Reply error(int status, String code, String message, String description) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            error.addProperty("description", description);
            JsonObject body = error.deepCopy();
            JsonArray errors = new JsonArray();
            errors.add(error);
            body.add("errors", errors);
            return new Reply(status, body);
        }
    }

    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request);
    }

    /** Thrown by a handler to end the request with an error reply. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(int status, String code, String message, String description) {
            super(message);
            this.reply = Reply.error(status, code, message, description);
        }
    }

    /** A seeded user; the field names match users.json. */
    static final class User {
        String userId;
        String password;
        int key;
        int roleId;
        boolean isFirstLogin;
        boolean isNewUserForEsignAgreement;
        volatile boolean isDeviceRegistered;
        String associatedCompany;
        String organizationId;
        /** The Recipient/profile body (ProfileResponse field names), without "key". */
        JsonObject profile;
        /** Divisions (organizations[].divisions[].divisionKey) the user is paid through. */
        List<Integer> divisionKeys;
        /** Pay cards: cardId, recipientAccountKey, divisionKey, last4, availableBalance, ... */
        List<JsonObject> cards;
        /** Other payout accounts (bank accounts): recipientAccountKey, divisionKey, paymentTypeKey, ... */
        List<JsonObject> accounts;
        /** User settings [{userFeatureKey, isEnabled}]; replaced by user/settings/save. */
        List<JsonObject> settings;
        /** The SFMC push token last bound by recipient/devicetoken/binding. */
        volatile String sfmcDeviceToken;
    }

    /** users.json: the users plus the server-wide data the endpoints read. */
    static final class Seed {
        List<User> users;
        /** Organizations with organizationInfo, businessFlags and their divisions. */
        List<JsonObject> organizations;
        /** The features user settings refer to: [{userFeatureKey, userFeature}]. */
        List<JsonObject> userFeatures;
        /** State options (State field names). */
        JsonArray states;
        /** typeName → [{Key, Value}] for common/constants/{typeName}. */
        JsonObject constants;
        /** AnnouncementData entries for common/announcement. */
        JsonArray announcements;
        /** AppUpdateData for super-admin/announcement: the current version, maintenance window. */
        JsonObject appUpdate;
    }

    static final Gson GSON = new Gson();
    /**
     * Codes come from a generator seeded by the setting gateway.codes.seed (1 unless set), so the same steps
     * get the same codes from one run to the next and a steps file can type the code that a first run printed.
     */
    private static final Random RANDOM = new Random(Long.getLong("gateway.codes.seed", 1L));

    final Seed seed;
    /** home.json: the payout history HistoryEndpoints serves, to which on-demand payouts and refunds add. */
    final JsonObject history = HistoryEndpoints.loadSeed();
    final Map<String, User> users = new ConcurrentHashMap<>();
    /** access token → userId */
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Tokens whose session a log-out ended → user id: the device that held one still names its user. */
    final Map<String, String> signedOutTokens = new ConcurrentHashMap<>();
    final Set<String> requestTokens = ConcurrentHashMap.newKeySet();
    /** access token → the pay card its session last registered to its holder (Recipient/paycard/register) */
    final Map<String, String> registeredCards = new ConcurrentHashMap<>();
    /** uniquedeviceid → device token */
    final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** userId → verification code sent and not yet used */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** access tokens whose owner verified a step-up (post-login) code */
    final Set<String> stepUpVerified = ConcurrentHashMap.newKeySet();

    /** "METHOD path" → handler; a path may contain {name} segments. */
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    public volatile boolean logRequests;

    private GatewayServer(int port) throws IOException {
        seed = loadSeed();
        for (User user : seed.users) users.put(user.userId, user);
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "gateway-stub");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static GatewayServer start(int port) {
        try {
            return new GatewayServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the gateway stub on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The verification code last sent to the user and not yet used, or null. */
    public String lastCode(String userId) {
        return codes.get(userId);
    }

    /** Adds or replaces an endpoint, e.g. route("GET", "v1/api/Recipient/profile", handler). */
    public GatewayServer route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        return this;
    }

    /** The user owning the request's Bearer access token; throws 401 otherwise. */
    User userFor(Request request) {
        String token = request.bearerToken();
        String userId = token == null ? null : accessTokens.get(token);
        if (userId == null) {
            throw new Failure(401, "Unauthorized", "Unauthorized",
                    "The access token is missing, expired or was not issued by this server.");
        }
        return users.get(userId);
    }

    /**
     * The user of a live session token or, for the log-in screen's calls of a remembered device
     * (settings, balance peek), of the token that device held when it logged out.
     */
    User rememberedUserFor(Request request) {
        String token = request.bearerToken();
        String userId = token == null ? null : signedOutTokens.get(token);
        return userId != null && !accessTokens.containsKey(token) ? users.get(userId) : userFor(request);
    }

    /** The user with this user id, e-mail address (any case) or contact number, or null. */
    User findUser(String idEmailOrPhone) {
        if (idEmailOrPhone == null) return null;
        String given = idEmailOrPhone.trim();
        User byId = users.get(given);
        if (byId != null) return byId;
        for (User user : users.values()) {
            if (given.equalsIgnoreCase(user.profile.get("email").getAsString())
                    || given.equals(user.profile.get("contactNumber").getAsString())) {
                return user;
            }
        }
        return null;
    }

    String issueAccessToken(User user) {
        String token = newToken("at");
        accessTokens.put(token, user.userId);
        return token;
    }

    static String newToken(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    /**
     * Sends the user a new verification code (kept for the verify call) by SMS or e-mail, as {@link #send}
     * prints it; purpose names the flow, e.g. "device registration".
     */
    String sendCode(User user, boolean sms, String purpose) {
        String code = newCode();
        codes.put(user.userId, code);
        send(user, sms, "Your " + purpose + " code is " + code + ".");
        return code;
    }

    /**
     * The SMS or e-mail that the server sends a user: printed on the log with the user, so that a user
     * of the start command can read it (and type the code it holds).
     */
    static void send(User user, boolean sms, String text) {
        String to = user.profile.get(sms ? "contactNumber" : "email").getAsString();
        System.out.println((sms ? "[SMS to " : "[e-mail to ") + to + ", user " + user.userId + "] " + text);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            reply = dispatch(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), exchange.getRequestBody());
        } catch (Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            reply = Reply.error(500, "ServerError", "Internal error", String.valueOf(e));
        }
        if (logRequests) System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + reply.status);
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(String method, String path, String rawQuery, Headers headers, InputStream in) throws IOException {
        Map<String, String> params = new HashMap<>();
        Handler handler = routes.get(method + " " + path);
        if (handler == null) handler = matchTemplate(method, path, params);
        if (handler == null) {
            return Reply.error(404, "NotFound", "Not found", "No endpoint " + method + " /" + path + ".");
        }
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body;
        try {
            JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return Reply.error(400, "BadRequest", "Bad request", "The request body is not valid JSON.");
        }
        return handler.handle(new Request(method, path, body, params, headers, rawQuery));
    }

    private Handler matchTemplate(String method, String path, Map<String, String> params) {
        String[] actual = path.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (!key.contains("{") || !key.startsWith(method + " ")) continue;
            String[] pattern = key.substring(method.length() + 1).split("/", -1);
            if (pattern.length != actual.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), actual[i]);
                } else {
                    matches = pattern[i].equals(actual[i]);
                }
            }
            if (matches) {
                params.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private static Seed loadSeed() throws IOException {
        Path file = Paths.get(System.getProperty("gateway.seed", "stubs/gateway/users.json"));
        if (!Files.isRegularFile(file)) {
            throw new IllegalStateException("Seed file not found: " + file.toAbsolutePath());
        }
        JsonObject seed = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // a seed naming a "base" seed beside it holds only what it changes there (update.json)
        if (seed.has("base")) {
            JsonObject base = JsonParser.parseString(Files.readString(file.resolveSibling(seed.remove("base").getAsString()))).getAsJsonObject();
            seed.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
            seed = base;
        }
        return GSON.fromJson(seed, Seed.class);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        GatewayServer server = start(port);
        server.logRequests = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
