package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
    /** stubs/gateway/cards.json: card secrets and the new-card provisioning (disclosures, terms, stock). */
    private final JsonObject cardSeed = CardEndpoints.loadSeed();
    /** organizationKey → new pay cards issued from its stock. */
    private final Map<Integer, Integer> issued = new ConcurrentHashMap<>();
    /** Keys of bank accounts copied to another division, each its own record there. */
    private final java.util.concurrent.atomic.AtomicInteger nextCopyKey = new java.util.concurrent.atomic.AtomicInteger(6801);

    private PayCardEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        PayCardEndpoints e = new PayCardEndpoints(server);
        server.route("POST", "v1/api/Fsv/oauth/oauth20/token", e::oauthToken)
                .route("POST", "v1/api/recipient/primaryAccount", e::setPrimary)
                .route("POST", "v1/api/Fsv/getMonthlyStatementSummary", e::monthlyStatement)
                .route("POST", "v1/api/Recipient/forMobile/profileInfo", e::profileInfo)
                .route("POST", "v1/api/Recipient/forMobile/profileUpdate", e::profileUpdate)
                .route("POST", "v1/api/Recipient/account/copy", e::copyAccounts)
                .route("POST", "v1/api/fsv/recipient/rapidcard/detail", e::rapidCardDetail)
                .route("POST", "v1/api/Recipient/account/save/cardbrandinfo", e::saveCardBrand)
                .route("GET", "v1/api/Recipient/rapidPayCard/provisioning-information", e::provisioning)
                .route("POST", "v1/api/Organization/document/terms-conditions/single-term", e::selfAcquisitionTerms)
                .route("POST", "v1/api/Recipient/rapidPayCard/register", e::registerNewCard)
                .route("POST", "v1/api/Recipient/rapidPayCard/inventory/{organizationKey}", e::inventory);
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
        return Endpoints.withData("Token issued", data);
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
        return Endpoints.withData("Primary card set", data);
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
        return Endpoints.withData("Statement found", data);
    }

    /**
     * FsvProfileRequest {cardId} → FsvProfileResponse {data: {recipientProfile: [{itemKey, itemValue,
     * itemFsvValue, isSameAsFsv}]}}: each item of the caller's profile beside what the card
     * platform holds for that card's holder (at first a copy of the profile).
     */
    private Reply profileInfo(Request request) {
        User user = holderOf(request);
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
        return Endpoints.withData("Profile found", data);
    }

    /**
     * FsvUpdateProfileRequest {cardId, firstName, lastName, dateOfBirth, emailAddress, phoneNumber,
     * address {addressLine1, addressLine2, city, stateCode, zipCode}} → FsvUpdateProfileResponse:
     * the card platform's holder data of that card takes the given (non-blank) values.
     */
    private Reply profileUpdate(Request request) {
        User user = holderOf(request);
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
        return Endpoints.withData("Profile updated", data);
    }

    /** The key of the caller's division with this divisionId; refused when the caller has none. */
    private int divisionKeyOf(User user, String divisionId) {
        for (int key : user.divisionKeys) {
            if (divisionIdOf(key).equals(divisionId)) return key;
        }
        throw new Failure(404, "DivisionNotFound", "Division not found", "The user has no division " + divisionId + ".");
    }

    /**
     * AccountCopyRequest {copyToDivisionId, accountProtoInfos [{copyFromDivisionKey,
     * recipientAccountKey, paymentTypeKey}]} → AccountCopyResponse: the caller's accounts named
     * (pay cards or bank accounts) are also paid through the division copyToDivisionId (a
     * divisionId of the caller's); an account that is not theirs is refused. A pay card is the same
     * card in each division; a bank account becomes a record of its own in the target division (its
     * own key, not default there, no payout types), unless the division already holds it.
     */
    private Reply copyAccounts(Request request) {
        User user = server.userFor(request);
        String target = request.string("copyToDivisionId");
        int divisionKey = divisionKeyOf(user, target);
        JsonElement infos = request.body.get("accountProtoInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            throw new Failure(400, "BadRequest", "Bad request", "accountProtoInfos must name the accounts to copy.");
        }
        List<JsonObject> copied = new ArrayList<>();
        for (JsonElement info : infos.getAsJsonArray()) {
            JsonObject account = account(user, info.getAsJsonObject().get("recipientAccountKey"));
            JsonElement from = info.getAsJsonObject().get("copyFromDivisionKey");
            if (from != null && !from.isJsonNull() && from.getAsInt() != account.get("divisionKey").getAsInt()) {
                return Reply.ok(CardEndpoints.failure(2, 2501, "Account not in division",
                        "Account " + account.get("recipientAccountKey").getAsInt() + " is not paid through division " + from.getAsInt() + "."));
            }
            copied.add(account);
        }
        synchronized (user) {
            for (JsonObject account : copied) {
                if (user.accounts != null && user.accounts.contains(account)) {
                    copyBankAccount(user, account, divisionKey);
                    continue;
                }
                JsonArray divisions = account.has("copiedToDivisions") ? account.getAsJsonArray("copiedToDivisions") : new JsonArray();
                if (!divisions.contains(new com.google.gson.JsonPrimitive(divisionKey))) divisions.add(divisionKey);
                account.add("copiedToDivisions", divisions);
            }
        }
        return Reply.ok(Endpoints.responseCodes(copied.size() + " account(s) copied to " + target));
    }

    /** Adds the bank account's copy to the division, unless one with the same number is there. */
    private void copyBankAccount(User user, JsonObject account, int divisionKey) {
        for (JsonObject other : new ArrayList<>(user.accounts)) {
            if (other.get("divisionKey").getAsInt() == divisionKey && java.util.Objects.equals(str(other, "last4"), str(account, "last4"))
                    && other.get("paymentTypeKey").getAsInt() == account.get("paymentTypeKey").getAsInt()) return;
        }
        JsonObject copy = account.deepCopy();
        copy.addProperty("recipientAccountKey", nextCopyKey.getAndIncrement());
        copy.addProperty("divisionKey", divisionKey);
        copy.addProperty("isDefaultAccount", false);
        copy.add("payoutTypes", new JsonArray());
        copy.remove("copiedToDivisions");
        user.accounts.add(copy);
    }

    /**
     * RapidPayCardDetailsRequest {identifier {cardId}, expiryMonth, expiryYear} → data {cardNumber,
     * csc, expiryMonth, expiryYear}: the full number and security code of a card of the caller
     * (before log-in, of its holder); an expiry that is not the card's is refused.
     */
    private Reply rapidCardDetail(Request request) {
        JsonObject identifier = request.body.has("identifier") && request.body.get("identifier").isJsonObject()
                ? request.body.getAsJsonObject("identifier") : new JsonObject();
        User user = ActivationEndpoints.owner(server, request, identifier);
        JsonObject card = CardEndpoints.card(user, identifier);
        if (!String.valueOf(card.get("expiryMonth").getAsInt()).equals(String.valueOf(request.string("expiryMonth")))
                || !String.valueOf(card.get("expiryYear").getAsInt()).equals(String.valueOf(request.string("expiryYear")))) {
            return Reply.ok(CardEndpoints.failure(2, 2502, "Expiry date does not match",
                    "The expiry date is not that of the card."));
        }
        JsonObject data = new JsonObject();
        data.addProperty("cardNumber", str(card, "bin") + "000000" + str(card, "last4"));
        data.addProperty("csc", cardSeedSecret(card));
        data.addProperty("expiryMonth", card.get("expiryMonth").getAsInt());
        data.addProperty("expiryYear", card.get("expiryYear").getAsInt());
        return Endpoints.withData("Card details found", data);
    }

    /**
     * AccountSaveRequest {cardId, accountSourceKey, cardBrandName, recipientAccountKey} →
     * AccountSaveResponse {data {recipientAccountKey, isRapidCard}}: the caller's card keeps its
     * brand name.
     */
    private Reply saveCardBrand(Request request) {
        User user = server.userFor(request);
        // without a cardId (a card typed in, not picked from the card sheet): the card this session just validated and registered
        String registered = request.string("cardId") == null ? server.registeredCards.get(request.bearerToken()) : null;
        JsonObject card = card(user, registered != null ? new JsonPrimitive(registered) : request.body.get("cardId"));
        JsonElement key = request.body.get("recipientAccountKey");
        if (key != null && !key.isJsonNull() && key.getAsInt() != 0 && key.getAsInt() != card.get("recipientAccountKey").getAsInt()) {
            throw new Failure(400, "AccountMismatch", "Account mismatch", "recipientAccountKey is not that of card " + str(card, "cardId") + ".");
        }
        String brand = request.string("cardBrandName");
        if (brand != null && !brand.isBlank() && !"null".equals(brand)) {
            synchronized (user) {
                card.addProperty("cardBrandName", brand.trim());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("recipientAccountKey", card.get("recipientAccountKey").getAsInt());
        data.addProperty("isRapidCard", card.get("accountSourceKey").getAsInt() == 4);
        return Endpoints.withData("Account saved", data);
    }

    /** GET Recipient/rapidPayCard/provisioning-information → data {disclaimer {disclosures, disclosureCount}} (cards.json provisioning). */
    private Reply provisioning(Request request) {
        server.userFor(request);
        JsonArray disclosures = cardSeed.getAsJsonObject("provisioning").getAsJsonArray("disclosures").deepCopy();
        JsonObject disclaimer = new JsonObject();
        disclaimer.add("disclosures", disclosures);
        disclaimer.addProperty("disclosureCount", disclosures.size());
        JsonObject data = new JsonObject();
        data.add("disclaimer", disclaimer);
        return Endpoints.withData("Provisioning information", data);
    }

    /** SelfAcquisitionTermsRequest {selfAcquisitionTermName} → data {fileContent}: the named terms of cards.json provisioning. */
    private Reply selfAcquisitionTerms(Request request) {
        server.userFor(request);
        String name = request.string("selfAcquisitionTermName");
        JsonObject terms = cardSeed.getAsJsonObject("provisioning").getAsJsonObject("selfAcquisitionTerms");
        if (name == null || !terms.has(name)) {
            return Reply.ok(CardEndpoints.failure(2, 2503, "Terms not found", "There are no terms named " + name + "."));
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileContent", terms.get(name).getAsString());
        return Endpoints.withData("Terms found", data);
    }

    /**
     * NewPayCardRequest {organizationId, divisionId, disclosureKey, recipientAddress,
     * isSelfAcquisition} → NewPayCardResponse {data {cardId, expiryMonth, expiryYear}}: a new pay
     * card, still to be activated, for a division of the caller's whose employer offers it (self
     * acquisition), taken from the employer's stock. Refused: an unknown disclosure, an employer that
     * doesn't offer it, a division that already has a card, an address without street or ZIP code.
     */
    private Reply registerNewCard(Request request) {
        User user = server.userFor(request);
        String divisionId = request.string("divisionId");
        int divisionKey = divisionKeyOf(user, divisionId);
        JsonObject organization = organizationOf(divisionKey);
        JsonObject info = organization.getAsJsonObject("organizationInfo");
        boolean known = false;
        for (JsonElement disclosure : cardSeed.getAsJsonObject("provisioning").getAsJsonArray("disclosures")) {
            known |= disclosure.getAsJsonObject().get("disclosureKey").getAsString().equals(request.string("disclosureKey"));
        }
        JsonObject address = request.body.has("recipientAddress") && request.body.get("recipientAddress").isJsonObject()
                ? request.body.getAsJsonObject("recipientAddress") : new JsonObject();
        String refusal = !known ? "The disclosure " + request.string("disclosureKey") + " is not one of the provisioning disclosures."
                : !info.get("isSelfAcquisitionEnabled").getAsBoolean() || !info.get("isNewRapidPayCardEligible").getAsBoolean()
                        ? str(organization, "companyName") + " does not offer a new pay card."
                : hasCardIn(user, divisionKey)
                        ? "There is a pay card for " + divisionId + " already."
                : isBlank(str(address, "line1")) || isBlank(str(address, "zipcode")) ? "The mailing address needs a street and a ZIP code."
                : stock(organization.get("organizationKey").getAsInt()) <= 0 ? "No card inventory record found." : null;
        if (refusal != null) {
            JsonObject body = CardEndpoints.failure(2, 2504, "Card not issued", refusal);
            body.addProperty("responseDetailDescription", refusal);
            return Reply.ok(body);
        }
        YearMonth expiry = YearMonth.now(ZoneOffset.UTC).plusYears(3);
        JsonObject card;
        synchronized (user) {
            int sequence = cards(user).size() + 1;
            card = cards(user).get(0).deepCopy();
            card.addProperty("cardId", String.valueOf(71000000 + user.key % 1000 * 1000 + sequence));
            card.addProperty("recipientAccountKey", user.key * 10 + sequence);
            card.addProperty("divisionKey", divisionKey);
            card.addProperty("last4", String.format(java.util.Locale.ROOT, "%04d", (user.key * 7 + sequence) % 10000));
            card.addProperty("expiryMonth", expiry.getMonthValue());
            card.addProperty("expiryYear", expiry.getYear());
            card.addProperty("cardStatus", "PA");
            card.addProperty("availableBalance", 0.0);
            card.addProperty("isPrimary", false);
            card.addProperty("clientProgramName", str(organization, "companyName") + " Payroll");
            user.cards.add(card);
        }
        issued.merge(organization.get("organizationKey").getAsInt(), 1, Integer::sum);
        JsonObject data = new JsonObject();
        data.addProperty("cardId", str(card, "cardId"));
        data.addProperty("expiryMonth", String.valueOf(expiry.getMonthValue()));
        data.addProperty("expiryYear", String.valueOf(expiry.getYear()));
        return Endpoints.withData("Pay card requested", data);
    }

    /** CardInventoryRequest {paycardTypeId} → CardInventoryResponse {data {organizationKey, paycardTypeId, available}}: the employer's stock left. */
    private Reply inventory(Request request) {
        User user = server.userFor(request);
        int organizationKey;
        try {
            organizationKey = Integer.parseInt(request.params.get("organizationKey"));
        } catch (RuntimeException e) {
            throw new Failure(400, "BadRequest", "Bad request", "organizationKey must be a number.");
        }
        boolean theirs = false;
        for (int key : user.divisionKeys) theirs |= organizationOf(key).get("organizationKey").getAsInt() == organizationKey;
        if (!theirs) {
            throw new Failure(404, "OrganizationNotFound", "Organization not found", "The user is not paid through organization " + organizationKey + ".");
        }
        int available = stock(organizationKey);
        if (available <= 0) {
            throw new Failure(404, "NoInventory", "No card inventory record found.", "No card inventory record found.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("organizationKey", organizationKey);
        data.addProperty("paycardTypeId", request.body.has("paycardTypeId") ? request.body.get("paycardTypeId").getAsInt() : 0);
        data.addProperty("available", available);
        return Endpoints.withData("Card inventory", data);
    }

    /** Cards of an organization's stock (cards.json provisioning.inventory) not yet issued here. */
    private int stock(int organizationKey) {
        JsonElement seeded = cardSeed.getAsJsonObject("provisioning").getAsJsonObject("inventory").get(String.valueOf(organizationKey));
        return (seeded == null ? 0 : seeded.getAsInt()) - issued.getOrDefault(organizationKey, 0);
    }

    private static boolean hasCardIn(User user, int divisionKey) {
        for (JsonObject card : cards(user)) if (card.get("divisionKey").getAsInt() == divisionKey) return true;
        return false;
    }

    private String divisionIdOf(int divisionKey) {
        for (JsonObject organization : server.seed.organizations) {
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) {
                    return str(division.getAsJsonObject(), "divisionId");
                }
            }
        }
        return "";
    }

    private JsonObject organizationOf(int divisionKey) {
        for (JsonObject organization : server.seed.organizations) {
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) return organization;
            }
        }
        throw new Failure(404, "DivisionNotFound", "Division not found", "No division " + divisionKey + ".");
    }

    /** The security code of a card (cards.json cardSecrets cv2; a card issued here: CardEndpoints.issuedCode). */
    private String cardSeedSecret(JsonObject card) {
        String cardId = str(card, "cardId");
        for (JsonElement secret : cardSeed.getAsJsonArray("cardSecrets")) {
            if (secret.getAsJsonObject().get("cardId").getAsString().equals(cardId)) return secret.getAsJsonObject().get("cv2").getAsString();
        }
        return CardEndpoints.issuedCode(card);
    }

    /** One of the caller's pay cards or bank accounts by its recipientAccountKey. */
    private static JsonObject account(User user, JsonElement key) {
        if (key != null && !key.isJsonNull()) {
            for (JsonObject account : cards(user)) if (account.get("recipientAccountKey").getAsInt() == key.getAsInt()) return account;
            for (JsonObject account : user.accounts == null ? List.<JsonObject>of() : user.accounts) {
                if (account.get("recipientAccountKey").getAsInt() == key.getAsInt()) return account;
            }
        }
        throw new Failure(400, "AccountNotFound", "Account not found", "The user has no account " + key + ".");
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    /** A success body (codes 0) with its data. */
    private static Reply withData(String detail, JsonElement data) {
        return Endpoints.withData(detail, data);
    }

    /** The caller's profile as profile items (PersonalDataField keys). */
    private static Map<String, String> profileItems(User user) {
        JsonObject profile = user.profile;
        JsonObject address = profile.getAsJsonObject("recipientProfileAddress");
        Map<String, String> items = new LinkedHashMap<>();
        items.put("FirstName", str(profile, "firstName"));
        items.put("LastName", str(profile, "lastName"));
        // the card platform gives the date as the form shows it (MM/dd/yyyy), not as the profile's timestamp
        String born = str(profile, "dateOfBirth");
        items.put("DateOfBirth", born == null ? null : born.substring(5, 7) + "/" + born.substring(8, 10) + "/" + born.substring(0, 4));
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

    /** The holder of the request's card (cardId): the token's owner; before log-in (the card platform's token) whoever holds it. */
    private User holderOf(Request request) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("cardId"));
        return ActivationEndpoints.owner(server, request, identifier);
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
