/*
 * Answers HTTP requests on the loopback address from in-memory users, tokens, rides and
 * notifications. serve() finds the handler among the routes that the route classes register in the
 * constructor, then fills the request's params from the query and body. It writes the handler's
 * result as JSON, or sends a String result as it is. Failures become a JSON error with the
 * HttpError's status, or 500 for any other runtime exception. Operator methods and main()'s
 * console commands change the same state between requests, and acceptRide and setRideStatus find a
 * ride at index id minus one of rides.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST server, which can't be reached here, and (under maps/api/) for
 * Google's map web services. It keeps its state in memory and answers each request from that
 * state, in the JSON shape of the app's model classes. Tests start it in-process on 127.0.0.1;
 * main() runs it on its own. Requests are served one at a time.
 */
public class StubServer {

    /** The port of the app's base_url setting. */
    public static final int PORT = 8089;
    /** The emergency number request/check gives the app, without its "+1". */
    static final String SOS_NUMBER = "5550100";

    public interface Handler {
        Object handle(Request request);
    }

    /** Ends a request with an HTTP error status and a JSON message. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its form, query, multipart or JSON fields in params, its uploads in files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The value of a field that must be present and not empty. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new HttpError(422, "The " + name + " field is required.");
            }
            return value.trim();
        }

        public String param(String name, String defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : value;
        }
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** Codes sent by SMS, by "country code + mobile". */
    final Map<String, String> otps = new HashMap<>();
    /** Numbers whose owner entered the right code. */
    final Set<String> verifiedMobiles = new HashSet<>();
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** What the admin sent every rider, oldest first. */
    final JsonArray notifications = new JsonArray();
    /** Every ride requested, oldest first. */
    final List<JsonObject> rides = new ArrayList<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new AuthRoutes(this);
        new MapRoutes(this);
        new RideRoutes(this);
        new TripRoutes(this);
        new HistoryRoutes(this);
        new WalletRoutes(this);
        new ProfileRoutes(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent by SMS to this number, as the user would read it. */
    public String lastOtp(String countryCode, String mobile) {
        return otps.get(countryCode + mobile);
    }

    /**
     * Operator call: a rider signed up with this number, as the signup endpoint makes one, and
     * the Authorization value of a new sign-in.
     */
    public String addRider(String countryCode, String mobile, String firstName, String gender) {
        JsonObject user = newUser();
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", "Rider");
        user.addProperty("email", mobile + "@rider.example");
        user.addProperty("mobile", mobile);
        user.addProperty("country_code", countryCode);
        user.addProperty("gender", gender);
        user.addProperty("login_by", "manual");
        users.add(user);
        return "Bearer " + newToken(user);
    }

    /** A new account with what every account starts with. */
    JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("picture", "");
        user.addProperty("measurement", "km");
        user.addProperty("language", "en");
        user.addProperty("ride_otp", 0);
        user.addProperty("wallet_balance", 0.0);
        user.addProperty("currency", "$");
        user.addProperty("is_blocked", "0");
        user.addProperty("block_reason", "");
        user.addProperty("referral_unique_id", String.format(Locale.US, "RIDE%04d", users.size() + 1));
        user.addProperty("referral_amount", 50.0);
        return user;
    }

    /** The account of the rider with this number, as the server keeps it; null when none. */
    public JsonObject rider(String mobile) {
        return findUser("mobile", mobile);
    }

    /** Operator call: the rider's password is now password. */
    public void setPassword(String mobile, String password) {
        findUser("mobile", mobile).addProperty("password", password);
    }

    /** Operator call: the admin sends every rider a notification. */
    public void notifyRiders(String title, String description) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", notifications.size() + 1);
        notification.addProperty("title", title);
        notification.addProperty("description", description);
        stamp(notification, "created_at");
        notifications.add(notification);
    }

    /** Operator call: the admin blocks the rider with this number, for reason. */
    public void blockRider(String mobile, String reason) {
        JsonObject user = findUser("mobile", mobile);
        user.addProperty("is_blocked", "1");
        user.addProperty("block_reason", reason);
    }

    /** A credit ("C") to or a debit ("D") from the rider's wallet, kept in its passbook. */
    void ledger(JsonObject user, String type, double amount) {
        double balance = user.get("wallet_balance").getAsDouble();
        user.addProperty("wallet_balance", Math.round((type.equals("C") ? balance + amount : balance - amount) * 100) / 100.0);
        if (!user.has("passbook")) {
            user.add("passbook", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("transaction_alias", String.format(Locale.US, "TXN%05d", user.getAsJsonArray("passbook").size() + 1));
        stamp(entry, "created_at");
        entry.addProperty("type", type);
        entry.addProperty("amount", amount);
        user.getAsJsonArray("passbook").add(entry);
    }

    /** The rider's saved cards, as the app reads them. */
    public JsonArray cards(String mobile) {
        return WalletRoutes.cardsOf(findUser("mobile", mobile));
    }

    /** What the rider's wallet holds. */
    public double walletBalance(String mobile) {
        return findUser("mobile", mobile).get("wallet_balance").getAsDouble();
    }

    /** Operator call: the rider's wallet now holds amount. */
    public void setWalletBalance(String mobile, double amount) {
        findUser("mobile", mobile).addProperty("wallet_balance", amount);
    }

    /**
     * Operator call, for the driver's app: the server's driver takes the request, and is on the
     * way (STARTED).
     */
    public void acceptRide(int requestId) {
        JsonObject ride = rides.get(requestId - 1);
        JsonObject provider = new JsonObject();
        provider.addProperty("id", 1);
        provider.addProperty("first_name", "Ravi");
        provider.addProperty("last_name", "Kumar");
        provider.addProperty("mobile", "9876500001");
        provider.addProperty("country_code", "+91");
        provider.addProperty("avatar", "");
        provider.addProperty("rating", "4.8");
        JsonObject car = new JsonObject();
        car.addProperty("service_number", "KA01AB1234");
        car.addProperty("service_model", "Maruti Swift");
        ride.add("provider", provider);
        ride.add("provider_service", car);
        ride.add("car_number", car.get("service_number"));
        stamp(ride, "assigned_at");
        ride.addProperty("otp", String.format("%04d", random.nextInt(10_000)));
        ride.addProperty("status", "STARTED");
    }

    /**
     * Operator call, for the driver's app: the ride moves on (ARRIVED, PICKEDUP, DROPPED,
     * COMPLETED, CANCELLED). At the drop the invoice is made: the service's fixed part, the rest of
     * the fare by distance, less the coupon's discount.
     */
    public void setRideStatus(int requestId, String status) {
        JsonObject ride = rides.get(requestId - 1);
        if (status.equals("DROPPED")) {
            double fixed = ride.getAsJsonObject("service_type").get("fixed").getAsDouble();
            double fare = ride.get("fare").getAsDouble();
            JsonObject payment = new JsonObject();
            payment.addProperty("fixed", fixed);
            payment.addProperty("distance", Math.round((fare - fixed) * 100) / 100.0);
            payment.addProperty("total", fare);
            payment.addProperty("discount", ride.get("discount").getAsDouble());
            payment.addProperty("payable", ride.get("estimated_fare").getAsDouble());
            ride.add("payment", payment);
        }
        ride.addProperty("status", status);
        stamp(ride, status.equals("PICKEDUP") ? "started_at" : status.equals("COMPLETED") ? "finished_at"
                : status.equals("CANCELLED") ? "canceled_at" : "updated_at");
    }

    /** Sets field to now, and field_timestamp to now in seconds. */
    static void stamp(JsonObject ride, String field) {
        ride.addProperty(field, dateTime(new Date()));
        ride.addProperty(field + "_timestamp", System.currentTimeMillis() / 1000);
    }

    /** A date and time as the server's date fields give them. */
    static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** The rides the server holds, oldest first, as the app reads them. */
    public List<JsonObject> rides() {
        return rides;
    }

    List<JsonObject> ridesOf(JsonObject user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject ride : rides) {
            if (ride.get("user_id").equals(user.get("id"))) {
                own.add(ride);
            }
        }
        return own;
    }

    /** The ride with this id of the request's rider, or 404. */
    JsonObject ownRide(Request request, String id) {
        for (JsonObject ride : ridesOf(user(request))) {
            if (ride.get("id").getAsString().equals(id)) {
                return ride;
            }
        }
        throw new HttpError(404, "No such ride.");
    }

    /** The rider's ride that is on now (not cancelled, not for later, not rated yet), or null. */
    JsonObject currentRide(JsonObject user) {
        for (JsonObject ride : ridesOf(user)) {
            String status = ride.get("status").getAsString();
            if (!status.equals("CANCELLED") && !status.equals("SCHEDULED")
                    && !(status.equals("COMPLETED") && ride.has("user_rated"))) {
                return ride;
            }
        }
        return null;
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** The signed-in user of the request's "Bearer" token, or 401. */
    JsonObject user(Request request) {
        String authorization = request.header("Authorization");
        JsonObject user = authorization == null || !authorization.startsWith("Bearer ")
                ? null : tokens.get(authorization.substring(7));
        if (user == null) {
            throw new HttpError(401, "Unauthenticated.");
        }
        return user;
    }

    String newToken(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    JsonObject findUser(String field, String value) {
        for (JsonObject user : users) {
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            Request request = new Request(exchange, exchange.getRequestURI().getPath());
            Handler handler = find(request.method, request.path);
            if (handler == null) {
                throw new HttpError(404, "No route " + request.method + " " + request.path);
            }
            readParams(request);
            reply = handler.handle(request);
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            error.addProperty("error", e.getMessage());
            reply = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            reply = error;
        }
        byte[] body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Routes are written without a leading slash. A path is tried whole and then without its
     * leading segments, so "api/x" under a base path and "/api/x" from the root both find it.
     */
    private Handler find(String method, String path) {
        String rest = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                if (Pattern.matches(route.getKey().replaceAll("\\{[^/]+}", "[^/]+"), method + " " + rest)) {
                    return route.getValue();
                }
            }
            int slash = rest.indexOf('/');
            if (slash < 0) {
                return null;
            }
            rest = rest.substring(slash + 1);
        }
    }

    private void readParams(Request request) throws IOException {
        byte[] body = request.exchange.getRequestBody().readAllBytes();
        parseForm(request.exchange.getRequestURI().getRawQuery(), request.params);
        String type = String.valueOf(request.header("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> field : gson.fromJson(
                    new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                request.params.put(field.getKey(), field.getValue().isJsonPrimitive()
                        ? field.getValue().getAsString() : field.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, file parts to files. ISO-8859-1 keeps every byte as it is. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher field = name.matcher(part.substring(0, Math.max(headerEnd, 0)));
            if (headerEnd < 0 || !field.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                request.files.put(field.group(1), bytes);
            } else {
                request.params.put(field.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer server = start(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
        System.out.println("Operator: accept ID | status ID STATUS | block MOBILE REASON | wallet MOBILE AMOUNT");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 3);
            try {
                switch (words[0]) {
                    case "accept": server.acceptRide(Integer.parseInt(words[1])); break;
                    case "status": server.setRideStatus(Integer.parseInt(words[1]), words[2]); break;
                    case "block": server.blockRider(words[1], words.length > 2 ? words[2] : ""); break;
                    case "wallet": server.setWalletBalance(words[1], Double.parseDouble(words[2])); break;
                    default: System.out.println("?");
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }
}
