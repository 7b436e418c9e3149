package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card platform's calls of the pay card screens: its OAuth token (asked before
 * log-in by card activation, and after it), the primary card, the monthly statements and the card
 * holder's profile. Field names follow gateway/fsvoauth/**, gateway/paycard/** and
 * gateway/fsvprofile/**; the cards and profiles come from users.json.
 */
final class PayCardEndpoints {
    private final GatewayServer server;
    /** The card-platform tokens issued; the app keeps the last one for the calls that follow. */
    final Set<String> fsvTokens = ConcurrentHashMap.newKeySet();
    /** stubs/gateway/home.json: the cards' transactions (cardTransactions). */
    private final JsonObject homeSeed = HistoryEndpoints.loadSeed();
    /** cardId → the card holder's data as the card platform holds it (profile item key → value). */
    private final Map<String, Map<String, String>> holders = new ConcurrentHashMap<>();

    private PayCardEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        PayCardEndpoints e = new PayCardEndpoints(server);
        server.route("POST", "v1/api/Fsv/oauth/oauth20/token", e::oauthToken)
                .route("POST", "v1/api/recipient/primaryAccount", e::setPrimary)
                .route("POST", "v1/api/Fsv/getMonthlyStatementSummary", e::monthlyStatement)
                .route("POST", "v1/api/Recipient/forMobile/profileInfo", e::profileInfo)
                .route("POST", "v1/api/Recipient/forMobile/profileUpdate", e::profileUpdate);
    }

    /**
     * POST Fsv/oauth/oauth20/token (no body) → FsvOauthResponse {data: {accessToken}}. The app's
     * client headers (Originator MobileClient, SiteId 4) are required; before log-in no Bearer token is
     * sent, after it the token must be one this server issued.
     */
    private Reply oauthToken(Request request) {
        if (!"MobileClient".equals(request.header("Originator")) || !"4".equals(request.header("SiteId"))) {
            throw new Failure(400, "InvalidClient", "Invalid client", "Originator MobileClient and SiteId 4 are required.");
        }
        if (request.bearerToken() != null) server.userFor(request);
        String token = GatewayServer.newToken("fsv");
        fsvTokens.add(token);
        // before log-in the card calls that follow find the card among all cardholders
        if (request.bearerToken() == null) server.requestTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        JsonObject body = Endpoints.responseCodes("Token issued");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * SetPayCardPrimaryRequest {recipientAccountKey} → SetPayCardPrimaryResponse {data:
     * {recipientAccountKey, isMailSent}}: that pay card of the caller becomes the primary one, the
     * others not. A card that is not active is refused (codes 500016/550010).
     */
    private Reply setPrimary(Request request) {
        User user = server.userFor(request);
        JsonElement key = request.body.get("recipientAccountKey");
        JsonObject card = null;
        for (JsonObject candidate : cards(user)) {
            if (key != null && !key.isJsonNull() && candidate.get("recipientAccountKey").getAsInt() == key.getAsInt()) card = candidate;
        }
        if (card == null) {
            throw new Failure(400, "CardNotFound", "Card not found", "The user has no pay card " + key + ".");
        }
        String status = str(card, "cardStatus");
        if (!"Active".equals(status) && !"AC".equals(status)) {
            JsonObject body = new JsonObject();
            body.addProperty("responseCode", 500016);
            body.addProperty("responseDescription", "Failure");
            body.addProperty("responseDetailCode", 550010);
            body.addProperty("responseDetailDescription", "Only an active card can be the primary card.");
            return Reply.ok(body);
        }
        synchronized (user) {
            for (JsonObject other : cards(user)) other.addProperty("isPrimary", other == card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("recipientAccountKey", card.get("recipientAccountKey").getAsInt());
        data.addProperty("isMailSent", true);
        JsonObject body = Endpoints.responseCodes("Primary card set");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * MonthlyStatementRequest {cardId, statementPeriod "M/yyyy"} → MonthlyStatementResponse {data}:
     * the month's posted credits, debits and fees and its pending holds from home.json
     * cardTransactions (dated daysAgo before today), with the balances at the month's start and end
     * worked back from the card's available balance, and the fees of that month, the month before
     * and the year up to it.
     */
    private Reply monthlyStatement(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.get("cardId"));
        YearMonth month;
        try {
            String[] period = request.string("statementPeriod").trim().split("/");
            month = YearMonth.of(Integer.parseInt(period[1]), Integer.parseInt(period[0]));
        } catch (RuntimeException e) {
            throw new Failure(400, "BadRequest", "Bad request", "statementPeriod must read like 3/2024.");
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (month.isAfter(YearMonth.from(today))) {
            throw new Failure(400, "InvalidPeriod", "Invalid period", "There is no statement for a month to come.");
        }
        // the ledger balance now: the available balance with the pending holds given back
        double balance = card.get("availableBalance").getAsDouble();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : homeSeed.getAsJsonArray("cardTransactions")) {
            JsonObject t = element.getAsJsonObject();
            if (!str(card, "cardId").equals(str(t, "cardId"))) continue;
            rows.add(t);
            if (!t.get("posted").getAsBoolean()) balance -= total(t);
        }
        JsonArray credits = new JsonArray();
        JsonArray debits = new JsonArray();
        JsonArray fees = new JsonArray();
        JsonArray holds = new JsonArray();
        double ending = balance;
        double credited = 0, debited = 0, held = 0, monthFees = 0, previousFees = 0, yearFees = 0;
        for (JsonObject t : rows) {
            LocalDate day = today.minusDays(t.get("daysAgo").getAsInt());
            YearMonth when = YearMonth.from(day);
            double base = t.get("baseAmount").getAsDouble();
            double fee = t.get("totalFees").getAsDouble();
            boolean posted = t.get("posted").getAsBoolean();
            if (posted && when.isAfter(month)) ending -= total(t);
            if (posted && when.equals(month.minusMonths(1))) previousFees += fee;
            if (posted && day.getYear() == month.getYear() && !when.isAfter(month)) yearFees += fee;
            if (!when.equals(month)) continue;
            String date = day.atTime(LocalTime.parse(str(t, "time"))) + ":00Z";
            if (!posted) {
                holds.add(entry(t, date, Math.abs(total(t)), str(t, "transTypeDesc")));
                held += Math.abs(total(t));
                continue;
            }
            if (base > 0) {
                credits.add(entry(t, date, base, str(t, "transTypeDesc")));
                credited += base;
            } else if (base < 0) {
                debits.add(entry(t, date, -base, str(t, "transTypeDesc")));
                debited -= base;
            }
            if (fee > 0) {
                fees.add(entry(t, date, fee, "Fee"));
                monthFees += fee;
            }
        }
        double beginning = ending - credited + debited + monthFees;
        JsonObject data = new JsonObject();
        data.addProperty("cardNumber", str(card, "bin") + "******" + str(card, "last4"));
        data.addProperty("cardid", str(card, "cardId"));
        data.addProperty("statementPeriod", month.getMonthValue() + "/" + month.getYear());
        data.addProperty("beginningBalance", round(beginning));
        data.addProperty("endingBalance", round(ending));
        data.add("paymentsAndCreditsPosted", credits);
        data.addProperty("totalPaymentsAndCreditsPosted", round(credited));
        data.add("debitsPosted", debits);
        data.addProperty("totalDebitsPosted", round(debited));
        data.add("feesPosted", fees);
        data.addProperty("currentMonthFees", round(monthFees));
        data.add("holdsAndReleasesOnFunds", holds);
        data.addProperty("totalHoldsAndReleasesOnFunds", round(held));
        data.addProperty("previousMonthFees", round(previousFees));
        data.addProperty("yearToDateFees", round(yearFees));
        JsonObject body = Endpoints.responseCodes("Statement found");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * FsvProfileRequest {cardId} → FsvProfileResponse {data: {recipientProfile: [{itemKey, itemValue,
     * itemFsvValue, isSameAsFsv}]}}: each item of the caller's profile beside what the card
     * platform holds for that card's holder (at first a copy of the profile).
     */
    private Reply profileInfo(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.get("cardId"));
        Map<String, String> mine = profileItems(user);
        Map<String, String> held = holder(user, card);
        JsonArray items = new JsonArray();
        mine.forEach((key, value) -> {
            JsonObject item = new JsonObject();
            item.addProperty("itemKey", key);
            item.addProperty("itemValue", value);
            item.addProperty("itemFsvValue", held.get(key));
            item.addProperty("isSameAsFsv", java.util.Objects.equals(value, held.get(key)));
            items.add(item);
        });
        JsonObject data = new JsonObject();
        data.add("recipientProfile", items);
        JsonObject body = Endpoints.responseCodes("Profile found");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * FsvUpdateProfileRequest {cardId, firstName, lastName, dateOfBirth, emailAddress, phoneNumber,
     * address {addressLine1, addressLine2, city, stateCode, zipCode}} → FsvUpdateProfileResponse:
     * the card platform's holder data of that card takes the given (non-blank) values.
     */
    private Reply profileUpdate(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.get("cardId"));
        Map<String, String> held = holder(user, card);
        JsonObject address = request.body.has("address") && request.body.get("address").isJsonObject()
                ? request.body.getAsJsonObject("address") : new JsonObject();
        String email = request.string("emailAddress");
        if (email != null && !email.isBlank() && !email.contains("@")) {
            throw new Failure(400, "InvalidEmail", "Invalid e-mail address", "emailAddress is not an e-mail address.");
        }
        Map<String, String> given = new LinkedHashMap<>();
        given.put("FirstName", request.string("firstName"));
        given.put("LastName", request.string("lastName"));
        given.put("DateOfBirth", request.string("dateOfBirth"));
        given.put("EmailAddress", email);
        given.put("PhoneNumber", request.string("phoneNumber"));
        given.put("AddressLine1", str(address, "addressLine1"));
        given.put("AddressLine2", str(address, "addressLine2"));
        given.put("City", str(address, "city"));
        given.put("State", str(address, "stateCode"));
        given.put("ZipCode", str(address, "zipCode"));
        given.forEach((key, value) -> {
            if (value != null && !value.isBlank()) held.put(key, value.trim());
        });
        JsonObject data = new JsonObject();
        data.addProperty("responseStatus", 0);
        JsonObject body = Endpoints.responseCodes("Profile updated");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The caller's profile as profile items (PersonalDataField keys). */
    private static Map<String, String> profileItems(User user) {
        JsonObject profile = user.profile;
        JsonObject address = profile.getAsJsonObject("recipientProfileAddress");
        Map<String, String> items = new LinkedHashMap<>();
        items.put("FirstName", str(profile, "firstName"));
        items.put("LastName", str(profile, "lastName"));
        items.put("DateOfBirth", str(profile, "dateOfBirth"));
        items.put("EmailAddress", str(profile, "email"));
        items.put("PhoneNumber", str(profile, "contactNumber"));
        items.put("AddressLine1", str(address, "line1"));
        items.put("AddressLine2", str(address, "line2"));
        items.put("City", str(address, "city"));
        items.put("State", str(address, "stateCode"));
        items.put("ZipCode", str(address, "zipcode"));
        return items;
    }

    private Map<String, String> holder(User user, JsonObject card) {
        return holders.computeIfAbsent(str(card, "cardId"), id -> new ConcurrentHashMap<>(withoutNulls(profileItems(user))));
    }

    private static Map<String, String> withoutNulls(Map<String, String> items) {
        Map<String, String> out = new LinkedHashMap<>();
        items.forEach((key, value) -> {
            if (value != null) out.put(key, value);
        });
        return out;
    }

    /** One of the caller's pay cards by its card id (a number or text); 400 without one, 404 if not theirs. */
    private static JsonObject card(User user, JsonElement cardId) {
        if (cardId == null || cardId.isJsonNull() || cardId.getAsString().isBlank()) {
            throw new Failure(400, "MissingCard", "Missing card", "cardId is required.");
        }
        for (JsonObject card : cards(user)) {
            if (cardId.getAsString().trim().equals(str(card, "cardId"))) return card;
        }
        throw new Failure(404, "CardNotFound", "Card not found", "The user has no pay card " + cardId.getAsString() + ".");
    }

    private static List<JsonObject> cards(User user) {
        return user.cards == null ? List.of() : user.cards;
    }

    private static JsonObject entry(JsonObject t, String date, double amount, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", date);
        entry.addProperty("amount", round(amount));
        entry.addProperty("reference", str(t, "merchantName") + "~" + str(t, "reference"));
        entry.addProperty("transactionType", type);
        return entry;
    }

    private static double total(JsonObject t) {
        return t.get("baseAmount").getAsDouble() - t.get("totalFees").getAsDouble();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
