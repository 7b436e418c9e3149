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
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Payout history, locators (ATMs, reload centres, cash-pickup stores), payout types, cash-pickup claim codes and the cash-pickup account: the payouts of a division in
 * a date range, page by page; the ATM search (by coordinates, zip code or
 * city and state, within a radius, with the distance in miles), the payout types of an organization
 * the unexpired claim codes of the user in a division, and adding a cash-pickup account with its
 * disclosure and the account types the form reloads after. Field names follow gateway/locators/**,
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
        HistoryEndpoints e = new HistoryEndpoints(server, server.history);
        server.route("POST", "v1/api/Fsv/customerManagement/utilities/atmLocator", e::atmLocator)
                .route("POST", "v1/api/Fsv/reloadcenters/locations", e::reloadCenters)
                .route("GET", "v1/api/common/walmart/stores", e::walmartStores)
                .route("GET", "v1/api/common/payoutTypes/{organizationKey}", e::payoutTypes)
                .route("GET", "v1/api/cash/sellelia/{divisionKey}", e::claimCodes)
                .route("POST", "v1/api/recipient/payout/payment/history", e::transactions)
                .route("POST", "v1/api/recipient/disclosure", e::disclosure)
                .route("GET", "v1/api/recipient/accountType", e::accountTypes)
                .route("POST", "v1/api/cash/account", e::addCashAccount);
    }

    /**
     * FsvLocatorRequest {location: {coordinates | zipcode | address {city, state}}} →
     * AtmLocatorResponse {data: {atmLocationDetails}}: the seeded ATMs within the radius of the
     * point, each with its distance in miles. A zip code or city the server does not know has none
     * (an empty list); a request without any location is a 400.
     */
    private Reply atmLocator(Request request) {
        return nearby(request, "atmLocations", "atmLocationDetails");
    }

    /**
     * FsvLocatorRequest as for the ATMs → GalbeRixResponse {data: {galbeRixDetails}}: the seeded
     * reload centres (home.json reloadCenters) within the radius, each with its distance in miles.
     */
    private Reply reloadCenters(Request request) {
        return nearby(request, "reloadCenters", "galbeRixDetails");
    }

    /** The seeded places (home.json table) within the radius of the request's location, under field. */
    private Reply nearby(Request request, String table, String field) {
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
        double radius = seed.get("atmRadiusMiles").getAsDouble();
        JsonArray details = new JsonArray();
        // a place the server does not know has no locations near it
        for (JsonElement element : point == null ? new JsonArray() : seed.getAsJsonArray(table)) {
            JsonObject place = element.getAsJsonObject();
            double miles = miles(point[0], point[1], place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            if (miles > radius) continue;
            JsonObject detail = place.deepCopy();
            detail.addProperty("distance", miles);
            details.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add(field, details);
        return Endpoints.withData(details.size() + " locations found", data);
    }

    /**
     * GET common/walmart/stores?longitude&latitude → LocatorResponse {data: {walmartStores}}: the
     * seeded stores (home.json walmartStores, coordinates [longitude, latitude]) within the radius.
     */
    private Reply walmartStores(Request request) {
        server.userFor(request);
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.query.get("latitude"));
            longitude = Double.parseDouble(request.query.get("longitude"));
        } catch (RuntimeException e) {
            throw new Failure(400, "BadRequest", "Bad request", "latitude and longitude must be numbers.");
        }
        double radius = seed.get("atmRadiusMiles").getAsDouble();
        JsonArray stores = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("walmartStores")) {
            JsonArray at = element.getAsJsonObject().getAsJsonArray("coordinates");
            if (miles(latitude, longitude, at.get(1).getAsDouble(), at.get(0).getAsDouble()) <= radius) stores.add(element.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("walmartStores", stores);
        return Endpoints.withData(stores.size() + " stores found", data);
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
     * userDetailKey}: the user's claim codes in that division (seeded, and those of on-demand payouts
     * to cash pickup) whose expiration date (MM/dd/yyyy, as the app shows it) has not passed.
     */
    private Reply claimCodes(Request request) {
        User user = server.userFor(request);
        int divisionKey = intParam(request, "divisionKey");
        if (!user.divisionKeys.contains(divisionKey)) {
            throw new Failure(400, "DivisionNotFound", "Division not found",
                    "The user has no division " + divisionKey + ".");
        }
        LocalDate today = LocalDate.now();
        JsonArray codes = new JsonArray();
        JsonArray claimCodes;
        // OnDemandEndpoints adds the claim codes of its cash pickup payouts under this lock
        synchronized (seed) {
            claimCodes = seed.getAsJsonArray("claimCodes").deepCopy();
        }
        for (JsonElement element : claimCodes) {
            JsonObject code = element.getAsJsonObject();
            if (code.get("userKey").getAsInt() != user.key || code.get("divisionKey").getAsInt() != divisionKey) continue;
            if (LocalDate.parse(code.get("claimCodeExpirationDate").getAsString(), DAY).isBefore(today)) continue;
            JsonObject out = code.deepCopy();
            out.remove("userKey");
            out.remove("divisionKey");
            out.addProperty("barcodeImageContent", barcode(code.get("claimCode").getAsString()));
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
        JsonArray transactions;
        // OnDemandEndpoints adds its payouts and refunds under this lock
        synchronized (seed) {
            transactions = seed.getAsJsonArray("transactions").deepCopy();
        }
        for (JsonElement element : transactions) {
            JsonObject seeded = element.getAsJsonObject();
            if (seeded.get("userKey").getAsInt() != user.key) continue;
            // no organizationKey: no organization filter (as the app's landing sends before it knows the company)
            if (organizationKey != null && !Objects.equals(seeded.get("organizationKey").getAsInt(), organizationKey)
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

    /**
     * DisclosureRequest {organizationKey, divisionKey, paymentTypeKey} → DisclosureResponse {data:
     * Disclosure {disclosureKey, content}}; a payment type without a disclosure gets no data.
     */
    private Reply disclosure(Request request) {
        User user = server.userFor(request);
        checkDivision(user, intField(request, "organizationKey"), intField(request, "divisionKey"));
        Integer paymentTypeKey = intField(request, "paymentTypeKey");
        JsonElement found = seed.getAsJsonObject("disclosures").get(String.valueOf(paymentTypeKey));
        JsonObject body = Endpoints.responseCodes(found == null
                ? "No disclosure for payment type " + paymentTypeKey + "." : "Disclosure found");
        if (found != null) body.add("data", found.deepCopy());
        return Reply.ok(body);
    }

    /** GET recipient/accountType → AccountTypeResponse {options: [AccountType {key, name}]}. */
    private Reply accountTypes(Request request) {
        server.userFor(request);
        JsonObject body = Endpoints.responseCodes("Account types");
        body.add("options", seed.getAsJsonArray("accountTypes").deepCopy());
        return Reply.ok(body);
    }

    /**
     * SyroLioRequest {organizationKey, divisionKey, disclosureKey, languageTypeKey, idInfo {idNumber,
     * expiryMonth, expiryYear, issuedBy, idTypeInfo {idType, idTypeName}}} → SyroLioResponse
     * {cashAccounts: [{recipientKey, customerIdentificationKey}]}: adds a cash-pickup account (payment
     * type 3) of the user in that division, which account details list from then on (the first there
     * becomes its default, as PayoutEndpoints.createAccount does). The disclosure
     * of cash pickup must be the accepted one, the ID type known, the ID number given and the ID not
     * expired (valid through its expiry month).
     */
    private Reply addCashAccount(Request request) {
        User user = server.userFor(request);
        Integer divisionKey = intField(request, "divisionKey");
        checkDivision(user, intField(request, "organizationKey"), divisionKey);
        JsonObject disclosure = seed.getAsJsonObject("disclosures").getAsJsonObject("3");
        Integer disclosureKey = intField(request, "disclosureKey");
        if (disclosureKey == null || disclosureKey != disclosure.get("disclosureKey").getAsInt()) {
            throw new Failure(400, "DisclosureNotAccepted", "Disclosure not accepted",
                    "The cash pickup disclosure must be accepted.");
        }
        JsonObject id = object(request.body, "idInfo");
        JsonObject type = id == null ? null : object(id, "idTypeInfo");
        JsonElement idType = type == null ? null : type.get("idType");
        if (idType == null || idType.isJsonNull() || !seed.getAsJsonObject("idTypes").has(idType.getAsString())) {
            throw new Failure(400, "InvalidIdType", "Invalid ID type", "The ID type is not accepted for cash pickup.");
        }
        String number = string(id, "idNumber");
        if (number == null || number.isBlank()) {
            throw new Failure(400, "MissingIdNumber", "Missing ID number", "The ID number is required.");
        }
        YearMonth expiry;
        try {
            expiry = YearMonth.of(Integer.parseInt(string(id, "expiryYear").trim()), Integer.parseInt(string(id, "expiryMonth").trim()));
        } catch (RuntimeException e) {
            throw new Failure(400, "InvalidExpiry", "Invalid expiry", "The ID expiry month and year are required.");
        }
        if (expiry.isBefore(YearMonth.now())) {
            throw new Failure(400, "IdExpired", "ID expired", "The ID expired in " + expiry + ".");
        }
        String trimmed = number.trim();
        JsonObject account = new JsonObject();
        synchronized (user) {
            int key = 5900 + user.accounts.size();
            account.addProperty("recipientAccountKey", key);
            account.addProperty("divisionKey", divisionKey);
            account.addProperty("paymentTypeKey", 3);
            account.addProperty("paymentType", "Cash Pickup");
            account.addProperty("accountSourceKey", 1);
            account.addProperty("accountTypeKey", 0);
            account.addProperty("nickName", "Cash Pickup");
            account.addProperty("last4", trimmed.substring(Math.max(0, trimmed.length() - 4)));
            account.addProperty("idType", seed.getAsJsonObject("idTypes").get(idType.getAsString()).getAsString());
            account.addProperty("expiryMonth", expiry.getMonthValue());
            account.addProperty("expiryYear", expiry.getYear());
            account.addProperty("cardBrand", "Cash");
            account.addProperty("cardBrandKey", 0);
            account.addProperty("isDefaultAccount", PayoutEndpoints.firstOfKind(user, divisionKey, 3));
            account.add("payoutTypes", new JsonArray());
            user.accounts.add(account);
        }
        JsonObject cash = new JsonObject();
        cash.addProperty("recipientKey", String.valueOf(user.key));
        cash.addProperty("customerIdentificationKey", String.valueOf(account.get("recipientAccountKey").getAsInt()));
        JsonArray accounts = new JsonArray();
        accounts.add(cash);
        JsonObject body = Endpoints.responseCodes("Cash pickup account added");
        body.add("cashAccounts", accounts);
        return Reply.ok(body);
    }

    // ---- helpers ----

    /** The division must be one of the user's, in that organization. */
    private void checkDivision(User user, Integer organizationKey, Integer divisionKey) {
        boolean found = false;
        for (JsonObject organization : server.seed.organizations) {
            if (organizationKey == null || organization.get("organizationKey").getAsInt() != organizationKey) continue;
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                int key = division.getAsJsonObject().get("divisionKey").getAsInt();
                found |= divisionKey != null && key == divisionKey && user.divisionKeys.contains(key);
            }
        }
        if (!found) {
            throw new Failure(400, "DivisionNotFound", "Division not found",
                    "The user has no division " + divisionKey + " in organization " + organizationKey + ".");
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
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

    /** The code as a barcode picture (PNG, Base64), as the cashier scans it: a bar per set bit of its characters. */
    static String barcode(String code) {
        byte[] bytes = code.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(bytes.length * 16 + 8, 40,
                java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < image.getWidth(); x++) {
            int bit = (x - 4) / 2;
            boolean bar = x >= 4 && bit < bytes.length * 8 && (bytes[bit / 8] >> (7 - bit % 8) & 1) == 1;
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, bar ? 0xFF000000 : 0xFFFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.home.seed", "stubs/gateway/home.json"));
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Seed file not readable: " + file.toAbsolutePath(), e);
        }
    }
}
