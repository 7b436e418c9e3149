package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Payout history, locators, payout types and cash-pickup claim codes: the payouts of a division in
 * a date range, page by page; the ATM search (by coordinates, zip code or
 * city and state, within a radius, with the distance in miles), the payout types of an organization
 * and the unexpired claim codes of the user in a division. Field names follow gateway/locators/**,
 * gateway/payouttypes/**, data/model/PayoutType, gateway/history/** and gateway/sellelia/**; the data comes from
 * stubs/gateway/home.json (system property gateway.home.seed overrides the path) and users.json.
 */
final class HistoryEndpoints {
    private static final double EARTH_RADIUS_MILES = 3958.8;

    private final GatewayServer server;
    private final JsonObject seed;

    private HistoryEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void register(GatewayServer server) {
        HistoryEndpoints e = new HistoryEndpoints(server, loadSeed());
        server.route("POST", "v1/api/Fsv/customerManagement/utilities/atmLocator", e::atmLocator)
                .route("GET", "v1/api/common/payoutTypes/{organizationKey}", e::payoutTypes)
                .route("GET", "v1/api/cash/sellelia/{divisionKey}", e::claimCodes)
                .route("POST", "v1/api/recipient/payout/payment/history", e::transactions);
    }

    /**
     * FsvLocatorRequest {location: {coordinates | zipcode | address {city, state}}} →
     * AtmLocatorResponse {data: {atmLocationDetails}}: the seeded ATMs within the radius of the
     * point, each with its distance in miles. A zip code or city the server does not know gets
     * codes 50000/80001; a request without any location is a 400.
     */
    private Reply atmLocator(Request request) {
        server.userFor(request);
        JsonObject location = object(request.body, "location");
        if (location == null) throw missingLocation();
        double[] point;
        JsonObject coordinates = object(location, "coordinates");
        JsonObject address = object(location, "address");
        String zip = string(location, "zipcode");
        if (coordinates != null && coordinates.has("latitude") && coordinates.has("longitude")) {
            point = new double[] {coordinates.get("latitude").getAsDouble(), coordinates.get("longitude").getAsDouble()};
        } else if (zip != null && !zip.isBlank()) {
            point = centroid("zipCentroids", zip.trim());
        } else if (address != null && string(address, "city") != null && string(address, "state") != null) {
            point = centroid("cityCentroids",
                    string(address, "city").trim().toLowerCase(Locale.ROOT) + "|" + string(address, "state").trim().toUpperCase(Locale.ROOT));
        } else {
            throw missingLocation();
        }
        if (point == null) {
            JsonObject body = new JsonObject();
            body.addProperty("responseCode", 50000);
            body.addProperty("responseDescription", "Failure");
            body.addProperty("responseDetailCode", 80001);
            body.addProperty("responseDetailDescription", "The location could not be found.");
            return Reply.ok(body);
        }
        double radius = seed.get("atmRadiusMiles").getAsDouble();
        JsonArray details = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("atmLocations")) {
            JsonObject atm = element.getAsJsonObject();
            double miles = miles(point[0], point[1], atm.get("latitude").getAsDouble(), atm.get("longitude").getAsDouble());
            if (miles > radius) continue;
            JsonObject detail = atm.deepCopy();
            detail.addProperty("distance", miles);
            details.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add("atmLocationDetails", details);
        JsonObject body = Endpoints.responseCodes(details.size() + " locations found");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** GET common/payoutTypes/{organizationKey} → PayoutTypeResponse {options: [PayoutType {key, name}]}. */
    private Reply payoutTypes(Request request) {
        User user = server.userFor(request);
        int organizationKey = intParam(request, "organizationKey");
        boolean member = false;
        for (JsonObject organization : server.seed.organizations) {
            if (organization.get("organizationKey").getAsInt() != organizationKey) continue;
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                member |= user.divisionKeys.contains(division.getAsJsonObject().get("divisionKey").getAsInt());
            }
        }
        JsonElement options = seed.getAsJsonObject("payoutTypes").get(String.valueOf(organizationKey));
        if (!member || options == null) {
            throw new Failure(400, "NotAssociated", "Not associated with this organization",
                    "The user is not paid through organization " + organizationKey + ".");
        }
        JsonObject body = Endpoints.responseCodes("Payout types found");
        body.add("options", options.deepCopy());
        return Reply.ok(body);
    }

    /**
     * GET cash/sellelia/{divisionKey}?height&isVertical&scale → SelleLiaResponse {cashSelleLia,
     * userDetailKey}: the user's claim codes in that division whose expiration date has not passed.
     */
    private Reply claimCodes(Request request) {
        User user = server.userFor(request);
        int divisionKey = intParam(request, "divisionKey");
        if (!user.divisionKeys.contains(divisionKey)) {
            throw new Failure(400, "DivisionNotFound", "Division not found",
                    "The user has no division " + divisionKey + ".");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonArray codes = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("claimCodes")) {
            JsonObject code = element.getAsJsonObject();
            if (code.get("userKey").getAsInt() != user.key || code.get("divisionKey").getAsInt() != divisionKey) continue;
            if (LocalDateTime.parse(code.get("claimCodeExpirationDate").getAsString()).isBefore(now)) continue;
            JsonObject out = code.deepCopy();
            out.remove("userKey");
            out.remove("divisionKey");
            codes.add(out);
        }
        JsonObject body = Endpoints.responseCodes(codes.size() + " claim codes");
        body.add("cashSelleLia", codes);
        body.addProperty("userDetailKey", user.key);
        return Reply.ok(body);
    }

    /**
     * TransactionsRequest {userDetailsKey, organizationKey, divisionKey, searchFrom, searchTo
     * (MM/dd/yyyy, both days included), sortOrder (1 oldest first, else newest first), pageNumber
     * (from 1), pageSize, draw} → TransactionsResponse {data: [TransactionData], recordsTotal,
     * recordsFiltered, draw}: the user's payouts of that division in the range, one page of them.
     * A seeded payout is dated daysAgo days before today, at its time of day.
     */
    private Reply transactions(Request request) {
        User user = server.userFor(request);
        Integer userKey = intField(request, "userDetailsKey");
        if (userKey == null || userKey != user.key) {
            throw new Failure(400, "Forbidden", "Forbidden", "userDetailsKey is not that of the token owner.");
        }
        Integer organizationKey = intField(request, "organizationKey");
        Integer divisionKey = intField(request, "divisionKey");
        LocalDate from = day(request, "searchFrom");
        LocalDate to = day(request, "searchTo");
        if (from.isAfter(to)) {
            throw new Failure(400, "InvalidRange", "Invalid date range", "searchFrom must not be after searchTo.");
        }
        Integer pageNumber = intField(request, "pageNumber");
        Integer pageSize = intField(request, "pageSize");
        if (pageNumber == null || pageNumber < 1 || pageSize == null || pageSize < 1) {
            throw new Failure(400, "InvalidPage", "Invalid page", "pageNumber and pageSize must be 1 or more.");
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> found = new ArrayList<>();
        int total = 0;
        for (JsonElement element : seed.getAsJsonArray("transactions")) {
            JsonObject seeded = element.getAsJsonObject();
            if (seeded.get("userKey").getAsInt() != user.key) continue;
            if (!Objects.equals(seeded.get("organizationKey").getAsInt(), organizationKey)
                    || !Objects.equals(seeded.get("divisionKey").getAsInt(), divisionKey)) continue;
            total++;
            LocalDateTime at = LocalDateTime.of(today.minusDays(seeded.get("daysAgo").getAsInt()),
                    LocalTime.parse(seeded.get("time").getAsString(), TIME));
            if (at.toLocalDate().isBefore(from) || at.toLocalDate().isAfter(to)) continue;
            JsonObject out = seeded.deepCopy();
            for (String field : List.of("userKey", "organizationKey", "divisionKey", "daysAgo", "time")) out.remove(field);
            String stamp = at.format(DAY) + " " + at.format(TIME);
            out.addProperty("localTimeZoneTransactionInitialDate", stamp);
            out.addProperty("localTimeZoneTransactionProcessDate", stamp);
            out.addProperty("transactionDate", at.toString());
            found.add(out);
        }
        Comparator<JsonObject> byTime = Comparator.comparing(t -> t.get("transactionDate").getAsString());
        Integer sortOrder = intField(request, "sortOrder");
        found.sort(sortOrder != null && sortOrder == 1 ? byTime : byTime.reversed());
        JsonArray data = new JsonArray();
        int first = (pageNumber - 1) * pageSize;
        for (int i = first; i < Math.min(found.size(), first + pageSize); i++) data.add(found.get(i));
        JsonObject body = Endpoints.responseCodes(data.size() + " transactions");
        body.add("data", data);
        body.addProperty("recordsTotal", total);
        body.addProperty("recordsFiltered", found.size());
        Integer draw = intField(request, "draw");
        body.addProperty("draw", draw == null ? pageNumber : draw);
        return Reply.ok(body);
    }

    // ---- helpers ----

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private static LocalDate day(Request request, String field) {
        String text = request.string(field);
        try {
            return LocalDate.parse(text == null ? "" : text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "InvalidDate", "Invalid date", field + " must be a date as MM/dd/yyyy.");
        }
    }

    private static Integer intField(Request request, String field) {
        JsonElement value = request.body.get(field);
        if (value == null || value.isJsonNull()) return null;
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            throw new Failure(400, "BadRequest", "Bad request", field + " must be a number.");
        }
    }

    private double[] centroid(String table, String key) {
        JsonElement found = seed.getAsJsonObject(table).get(key);
        if (found == null) return null;
        JsonArray pair = found.getAsJsonArray();
        return new double[] {pair.get(0).getAsDouble(), pair.get(1).getAsDouble()};
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    private static Failure missingLocation() {
        return new Failure(400, "MissingLocation", "Missing location",
                "Give coordinates, a zip code, or a city and state.");
    }

    private static JsonObject object(JsonObject parent, String field) {
        JsonElement value = parent.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String string(JsonObject parent, String field) {
        JsonElement value = parent.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intParam(Request request, String name) {
        try {
            return Integer.parseInt(request.params.get(name).trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequest", "Bad request", name + " must be a number.");
        }
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.home.seed", "stubs/gateway/home.json"));
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Seed file not readable: " + file.toAbsolutePath(), e);
        }
    }
}
