package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The calls the app makes after log-in (divisions, business flags, device check, user settings,
 * SFMC binding, card balances, logout) and those of the home dashboard (dashboard details, states,
 * announcements, constants, account details, default accounts, app update, card art). Field names follow the
 * DTOs under core/data/repository/gateway/**; the data comes from users.json (organizations, the
 * users' divisionKeys, cards, accounts and settings).
 */
final class HomeEndpoints {
    /** AuthEventType values the app sends as VerifyDeviceRequest.event. */
    private static final List<String> AUTH_EVENTS = List.of("Login", "Money Movement", "ProfileUpdate");

    private final GatewayServer server;
    private final AtomicInteger deviceVerifications = new AtomicInteger(7000);
    /** stubs/gateway/home.json: the programs' card art. */
    private final JsonObject homeSeed = HistoryEndpoints.loadSeed();

    private HomeEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        HomeEndpoints e = new HomeEndpoints(server);
        server.route("GET", "v1/api/Recipient/divisions", e::divisions)
                .route("GET", "v1/api/recipient/BusinessFlags/organization/{organizationKey}", e::businessFlags)
                .route("POST", "v1/api/risk-management/device/verify", e::verifyDevice)
                .route("GET", "v1/api/user/settings", e::userSettings)
                .route("POST", "v1/api/user/settings/save", e::saveUserSettings)
                .route("POST", "v1/api/recipient/devicetoken/binding", e::bindSfmc)
                .route("POST", "v1/api/Recipient/rapidPayCard/balance", e::cardBalance)
                .route("POST", "v1/api/users/logout", e::logout)
                .route("POST", "v1/api/profile/notification/setting", e::notification)
                .route("POST", "v1/api/Fsv/accountmanagement/accounts/dashboard/details", e::dashboardDetails)
                .route("GET", "v1/api/Common/states", e::states)
                .route("GET", "v1/api/Common/states/{countryKey}", e::states)
                .route("GET", "v1/api/common/announcement", e::announcements)
                .route("GET", "v1/api/common/constants/{typeName}", e::constants)
                .route("GET", "v1/api/Recipient/accountDetails/{userDetailKey}/{organizationKey}/{divisionKey}/false",
                        e::accountDetails)
                // GatewayApi writes this path with a trailing space; OkHttp trims it when resolving.
                .route("GET", "v1/api/recipient/defaultAccounts/{divisionId}/true/{isSupportMissingDisclosure}",
                        e::defaultAccounts)
                .route("GET", "v1/api/super-admin/announcement", e::appUpdate)
                .route("GET", "v1/api/Recipient/{recipientUserDetailKey}/other-divisions-accounts/{currentdivisionId}",
                        e::otherDivisionsAccounts)
                .route("GET", "v1/api/card-management/rapid-paycard/card-art/programId/{programId}", e::cardArt)
                .route("POST", "v1/api/Fsv/accountmanagement/accounts/transactions/activities", e::cardTransactions);
    }

    /**
     * GET card-management/rapid-paycard/card-art/programId/{programId} → CardArtResponse {data:
     * CardArtData}: the art of the program (home.json cardArts) with the program's name and bin from
     * the pay cards of that program in users.json; a program no card belongs to is not found.
     */
    private Reply cardArt(Request request) {
        server.userFor(request);
        String programId = request.params.get("programId").trim();
        long programNumber;
        try {
            programNumber = Long.parseLong(programId);
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequest", "Bad request", "programId must be a number.");
        }
        JsonObject card = null;
        for (User owner : server.users.values()) {
            for (JsonObject candidate : list(owner.cards)) {
                if (programId.equals(str(candidate, "programId"))) card = candidate;
            }
        }
        JsonElement art = homeSeed.has("cardArts") ? homeSeed.getAsJsonObject("cardArts").get(programId) : null;
        if (card == null || art == null || !art.isJsonObject()) {
            throw new Failure(404, "CardArtNotFound", "Card art not found", "No card art for program " + programId + ".");
        }
        JsonObject data = art.getAsJsonObject().deepCopy();
        data.addProperty("programId", programNumber);
        data.addProperty("programName", str(card, "programName"));
        if (card.has("bin")) data.addProperty("bin", Long.parseLong(str(card, "bin")));
        return Endpoints.withData("Card art found", data);
    }

    private static final DateTimeFormatter ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    /**
     * PayCardTransactionRequest {identifier.cardId, activityPeriod {dateRange {startDate, endDate} |
     * monthAndYear "MMMM yyyy"}, additionalFilters {minAmount, maxAmount, merchantName}, paging
     * {posted, pending: {pageNumber, pageSize}}} → PayCardTransactionResponse {data {postedActivities,
     * pendingActivities: {cardTransactionHistory, pagination}, previousMonthFees, yearToDateFees}}.
     * The card is one of the caller's (users.json); its activity is home.json cardTransactions, dated
     * daysAgo before today, newest first, with the running balance worked back from the card's
     * available balance (pending rows: the available balance after each hold; posted rows: the
     * ledger balance, before the pending holds). Amounts are signed (debits negative); the filters compare absolute amounts.
     */
    private Reply cardTransactions(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = request.body.has("identifier") && request.body.get("identifier").isJsonObject()
                ? request.body.getAsJsonObject("identifier") : null;
        String cardId = identifier == null ? null : str(identifier, "cardId");
        if (isBlank(cardId)) throw new Failure(400, "MissingCard", "Missing card", "identifier.cardId is required.");
        JsonObject card = null;
        for (JsonObject candidate : list(user.cards)) {
            if (cardId.equals(str(candidate, "cardId"))) card = candidate;
        }
        if (card == null) throw new Failure(404, "CardNotFound", "Card not found", "The user has no pay card " + cardId + ".");

        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
        LocalDateTime from = null;
        LocalDateTime to = null;
        JsonObject period = request.body.has("activityPeriod") && request.body.get("activityPeriod").isJsonObject()
                ? request.body.getAsJsonObject("activityPeriod") : null;
        if (period != null && period.has("dateRange") && period.get("dateRange").isJsonObject()) {
            JsonObject range = period.getAsJsonObject("dateRange");
            from = dateTime(str(range, "startDate"), "activityPeriod.dateRange.startDate");
            to = dateTime(str(range, "endDate"), "activityPeriod.dateRange.endDate");
        } else if (period != null && !isBlank(str(period, "monthAndYear"))) {
            YearMonth month;
            try {
                month = YearMonth.parse(str(period, "monthAndYear"), MONTH_YEAR);
            } catch (DateTimeParseException e) {
                throw new Failure(400, "BadRequest", "Bad request", "activityPeriod.monthAndYear must read like \"March 2024\".");
            }
            from = month.atDay(1).atStartOfDay();
            to = month.atEndOfMonth().atTime(LocalTime.MAX);
        }
        if (from != null && to != null && from.isAfter(to)) {
            throw new Failure(400, "InvalidDateRange", "Invalid date range", "The start date is after the end date.");
        }
        JsonObject filters = request.body.has("additionalFilters") && request.body.get("additionalFilters").isJsonObject()
                ? request.body.getAsJsonObject("additionalFilters") : new JsonObject();
        Double minAmount = filters.has("minAmount") && !filters.get("minAmount").isJsonNull() ? filters.get("minAmount").getAsDouble() : null;
        Double maxAmount = filters.has("maxAmount") && !filters.get("maxAmount").isJsonNull() ? filters.get("maxAmount").getAsDouble() : null;
        String merchant = str(filters, "merchantName");

        // the card's whole activity, newest first, with its running balance
        List<JsonObject> all = new ArrayList<>();
        JsonArray seeded = homeSeed.has("cardTransactions") ? homeSeed.getAsJsonArray("cardTransactions") : new JsonArray();
        for (JsonElement element : seeded) {
            JsonObject t = element.getAsJsonObject();
            if (cardId.equals(str(t, "cardId"))) all.add(t);
        }
        // and what was done with the card since (bill payments: BillPayEndpoints)
        if (card.has("activity")) for (JsonElement element : card.getAsJsonArray("activity")) all.add(element.getAsJsonObject());
        all.sort((a, b) -> {
            int byDay = Integer.compare(a.get("daysAgo").getAsInt(), b.get("daysAgo").getAsInt());
            return byDay != 0 ? byDay : str(b, "time").compareTo(str(a, "time"));
        });
        // the available balance has the pending holds taken off; the posted (ledger) balance not yet
        double available = card.get("availableBalance").getAsDouble();
        double balance = available;
        for (JsonObject t : all) {
            if (!t.get("posted").getAsBoolean()) balance -= t.get("baseAmount").getAsDouble() - t.get("totalFees").getAsDouble();
        }
        JsonArray posted = new JsonArray();
        JsonArray pending = new JsonArray();
        double previousMonthFees = 0;
        double yearToDateFees = 0;
        YearMonth lastMonth = YearMonth.from(now).minusMonths(1);
        // the platform numbers a card's transactions in the order they happened: newest, highest
        long sequence = all.size() + 1;
        for (JsonObject t : all) {
            LocalDateTime when = LocalDate.from(now).minusDays(t.get("daysAgo").getAsInt())
                    .atTime(LocalTime.parse(str(t, "time")));
            double base = t.get("baseAmount").getAsDouble();
            double fees = t.get("totalFees").getAsDouble();
            double total = base - fees;
            boolean isPosted = t.get("posted").getAsBoolean();
            JsonObject row = new JsonObject();
            row.addProperty("sequence", --sequence);
            row.addProperty("transactionDateTime", ISO_Z.format(when));
            row.addProperty("merchantName", str(t, "merchantName"));
            row.addProperty("transTypeDesc", str(t, "transTypeDesc"));
            row.addProperty("reference", str(t, "reference"));
            row.addProperty("baseAmount", round(base));
            row.addProperty("totalFees", round(fees));
            row.addProperty("totalAmount", round(total));
            row.addProperty("absoluteTotalAmount", round(Math.abs(total)));
            if (isPosted) {
                row.addProperty("runningBalance", round(balance));
                balance -= total;
                if (YearMonth.from(when).equals(lastMonth)) previousMonthFees += fees;
                if (when.getYear() == now.getYear()) yearToDateFees += fees;
            } else {
                row.addProperty("runningBalance", round(available));
                available -= total;
            }
            boolean inPeriod = (from == null || !when.isBefore(from)) && (to == null || !when.isAfter(to));
            boolean inAmount = (minAmount == null || Math.abs(total) >= minAmount) && (maxAmount == null || Math.abs(total) <= maxAmount);
            boolean byMerchant = isBlank(merchant)
                    || str(t, "merchantName").toLowerCase(Locale.ROOT).contains(merchant.trim().toLowerCase(Locale.ROOT));
            if (inPeriod && inAmount && byMerchant) (isPosted ? posted : pending).add(row);
        }
        JsonObject paging = request.body.has("paging") && request.body.get("paging").isJsonObject()
                ? request.body.getAsJsonObject("paging") : new JsonObject();
        JsonObject data = new JsonObject();
        data.add("postedActivities", page(posted, paging.get("posted")));
        data.add("pendingActivities", page(pending, paging.get("pending")));
        data.addProperty("previousMonthFees", round(previousMonthFees));
        data.addProperty("yearToDateFees", round(yearToDateFees));
        return Endpoints.withData("Transactions found", data);
    }

    /** One page (pageNumber from 1, pageSize) of rows, with TransactionPagination; no paging: all rows. */
    private static JsonObject page(JsonArray rows, JsonElement paging) {
        int size = rows.size();
        int pageNumber = 1;
        int pageSize = Math.max(size, 1);
        if (paging != null && paging.isJsonObject()) {
            JsonObject p = paging.getAsJsonObject();
            if (p.has("pageNumber") && !p.get("pageNumber").isJsonNull()) pageNumber = p.get("pageNumber").getAsInt();
            if (p.has("pageSize") && !p.get("pageSize").isJsonNull()) pageSize = p.get("pageSize").getAsInt();
            if (pageNumber < 1 || pageSize < 1) {
                throw new Failure(400, "BadRequest", "Bad request", "paging pageNumber and pageSize must be at least 1.");
            }
        }
        JsonArray slice = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(size, pageNumber * pageSize); i++) slice.add(rows.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPageNumber", pageNumber);
        pagination.addProperty("pageSizeExpected", pageSize);
        pagination.addProperty("pagesizeActual", slice.size());
        pagination.addProperty("totalNumberOfTransactions", size);
        pagination.addProperty("totalPagesAvailable", (size + pageSize - 1) / pageSize);
        JsonObject activities = new JsonObject();
        activities.add("cardTransactionHistory", slice);
        activities.add("pagination", pagination);
        return activities;
    }

    private static LocalDateTime dateTime(String value, String field) {
        if (isBlank(value)) throw new Failure(400, "BadRequest", "Bad request", field + " is required.");
        try {
            return LocalDateTime.parse(value.trim().replace("Z", ""));
        } catch (DateTimeParseException e) {
            throw new Failure(400, "BadRequest", "Bad request", field + " must be yyyy-MM-ddTHH:mm:ssZ.");
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** GET Recipient/divisions → DivisionResponse {data: [RecipientCompany], codes}. */
    private Reply divisions(Request request) {
        User user = server.userFor(request);
        JsonArray data = new JsonArray();
        for (int divisionKey : list(user.divisionKeys)) data.add(company(user, divisionKey));
        return Endpoints.withData("Divisions found", data);
    }

    /** GET recipient/BusinessFlags/organization/{organizationKey} → FlexWageDetailResponse {data}. */
    private Reply businessFlags(Request request) {
        User user = server.userFor(request);
        int organizationKey = intParam(request, "organizationKey");
        JsonObject organization = null;
        for (JsonObject candidate : list(server.seed.organizations)) {
            if (candidate.get("organizationKey").getAsInt() == organizationKey) organization = candidate;
        }
        if (organization == null) {
            throw new Failure(404, "OrganizationNotFound", "Organization not found",
                    "No organization has the key " + organizationKey + ".");
        }
        boolean member = false;
        for (int divisionKey : list(user.divisionKeys)) {
            member |= organizationOf(divisionKey) == organization;
        }
        if (!member) {
            throw new Failure(403, "NotAssociated", "Not associated with this organization",
                    "The user is not paid through organization " + organizationKey + ".");
        }
        JsonObject body = new JsonObject();
        body.add("data", organization.get("businessFlags").deepCopy());
        return Reply.ok(body);
    }

    /**
     * VerifyDeviceRequest {blackbox, event} → VerifyDeviceResponse. A device the user registered
     * (verify-code with rememberDevice, or seeded) passes; otherwise codes 500016/550002, which the
     * app reads as a failed check and sends the user to device registration.
     */
    private Reply verifyDevice(Request request) {
        User user = server.userFor(request);
        String event = request.string("event");
        if (event == null || !AUTH_EVENTS.contains(event)) {
            throw new Failure(400, "InvalidEvent", "Invalid event",
                    "event must be one of " + AUTH_EVENTS + ".");
        }
        boolean verified = user.isDeviceRegistered;
        JsonObject body = verified
                ? Endpoints.responseCodes("Device verified")
                : Endpoints.codes(500016, 550002, "The device is not registered for this user.");
        JsonObject data = new JsonObject();
        data.addProperty("deviceVerificationRequestKey", deviceVerifications.incrementAndGet());
        data.addProperty("isVerified", verified);
        data.addProperty("responseId", UUID.randomUUID().toString());
        body.add("data", data);
        return Reply.ok(body);
    }

    /** GET user/settings → UserSettingsResponse {data: [UserSetting]} of the token's owner (also a signed-out device's). */
    private Reply userSettings(Request request) {
        return Reply.ok(settingsBody(server.rememberedUserFor(request), "Settings found"));
    }

    /** UserSettingsRequest {settings: [{userFeatureKey, isEnabled}]} → the user's settings after the save. */
    private Reply saveUserSettings(Request request) {
        User user = server.userFor(request);
        JsonElement given = request.body.get("settings");
        if (given == null || !given.isJsonArray()) {
            throw new Failure(400, "MissingSettings", "Missing settings", "settings must be a list.");
        }
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement element : given.getAsJsonArray()) {
            JsonObject setting = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            JsonElement key = setting.get("userFeatureKey");
            if (key == null || key.isJsonNull() || featureName(key.getAsInt()) == null) {
                throw new Failure(400, "UnknownFeature", "Unknown feature",
                        "userFeatureKey " + key + " is not a known feature.");
            }
            JsonElement enabled = setting.get("isEnabled");
            JsonObject entry = new JsonObject();
            entry.addProperty("userFeatureKey", key.getAsInt());
            entry.addProperty("isEnabled", enabled != null && !enabled.isJsonNull() && enabled.getAsBoolean());
            saved.add(entry);
        }
        synchronized (user) {
            List<JsonObject> settings = new ArrayList<>(list(user.settings));
            for (JsonObject entry : saved) {
                settings.removeIf(old -> old.get("userFeatureKey").getAsInt() == entry.get("userFeatureKey").getAsInt());
                settings.add(entry);
            }
            settings.sort((a, b) -> a.get("userFeatureKey").getAsInt() - b.get("userFeatureKey").getAsInt());
            user.settings = settings;
        }
        return Reply.ok(settingsBody(user, "Settings saved"));
    }

    /** SFMCBindingRequest {DeviceToken} → SFMCBindingResponse (codes as strings). */
    private Reply bindSfmc(Request request) {
        User user = server.userFor(request);
        String token = request.string("DeviceToken");
        if (token == null || token.isBlank() || token.equals("null")) {
            throw new Failure(400, "MissingDeviceToken", "Missing device token", "DeviceToken is required.");
        }
        user.sfmcDeviceToken = token;
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", "0");
        body.addProperty("responseDescription", "Success");
        body.addProperty("responseDetailCode", "0");
        body.addProperty("responseDetailDescription", "Device token bound");
        return Reply.ok(body);
    }

    /** PayCardBalanceRequest {email} → PayCardBalanceResponse {data: [CardBalance]} of the token's owner. */
    private Reply cardBalance(Request request) {
        User user = server.rememberedUserFor(request);
        String email = request.string("email");
        if (email != null && !email.isBlank() && !email.equalsIgnoreCase(user.profile.get("email").getAsString())) {
            throw new Failure(400, "UserMismatch", "User mismatch", "The e-mail address is not that of the token owner.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject card : list(user.cards)) {
            JsonObject balance = new JsonObject();
            balance.addProperty("cardId", str(card, "cardId"));
            balance.addProperty("availableCardBalance", card.get("availableBalance").getAsDouble());
            balance.addProperty("savingsAccountStatus", str(card, "savingsAccountStatus"));
            balance.addProperty("isSavingsEnrollmentEligible", card.get("isSavingsEnrollmentEligible").getAsBoolean());
            balance.addProperty("last4CardNumber", str(card, "last4"));
            balance.addProperty("cardBrand", str(card, "cardBrandName"));
            balance.addProperty("savingBalance", card.get("savingsBalance").getAsDouble());
            data.add(balance);
        }
        JsonObject body = Endpoints.responseCodes("Balances found");
        body.remove("responseDetailDescription");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * LogoutRequest {emailId, phoneNumber, sessionToken, isLogout} → LogoutResponse. Ends the
     * session of the Bearer token, and that of sessionToken when it is another token of the user.
     */
    private Reply logout(Request request) {
        User user = server.userFor(request);
        server.signedOutTokens.put(request.bearerToken(), user.userId);
        server.accessTokens.remove(request.bearerToken());
        String session = request.string("sessionToken");
        if (session != null && user.userId.equals(server.accessTokens.get(session))) {
            server.accessTokens.remove(session);
        }
        JsonObject body = new JsonObject();
        body.addProperty("isMailSent", false);
        body.addProperty("isLoggedOut", true);
        body.addProperty("apiMessage", "Logged out");
        return Reply.ok(body);
    }

    /**
     * NotificationRequest {emailId | phoneNumber} → NotificationResponse. Sent before log-in
     * (Authorization ""), so no token is checked; the contact must belong to a user.
     */
    private Reply notification(Request request) {
        String email = request.string("emailId");
        String phone = request.string("phoneNumber");
        boolean byEmail = email != null && !email.isBlank();
        boolean byPhone = phone != null && !phone.isBlank();
        if (!byEmail && !byPhone) {
            throw new Failure(400, "MissingContact", "Missing e-mail or phone",
                    "emailId or phoneNumber is required.");
        }
        User user = null;
        for (User candidate : server.users.values()) {
            if (byEmail && email.trim().equalsIgnoreCase(candidate.profile.get("email").getAsString())
                    || !byEmail && phone.trim().equals(candidate.profile.get("contactNumber").getAsString())) {
                user = candidate;
            }
        }
        if (user == null) {
            throw new Failure(400, "UserNotFound", "User not found",
                    "No user has this " + (byEmail ? "e-mail address." : "phone number."));
        }
        JsonObject body = Endpoints.responseCodes(byEmail ? "E-mail sent" : "Text message sent");
        body.addProperty("emailId", user.profile.get("email").getAsString());
        body.addProperty("isSendEmail", byEmail);
        body.addProperty("isSendSMS", !byEmail);
        body.addProperty("message", "Notification sent");
        return Reply.ok(body);
    }

    /**
     * DashBoardDetailsRequest {identifier: {cardId | cardNumber}} → DashBoardDetailsResponse {data}.
     * The app sends the default (request) token instead of the access token when it refreshes;
     * then the card is looked up among all users' cards.
     */
    private Reply dashboardDetails(Request request) {
        String token = request.bearerToken();
        boolean byRequestToken = token != null && server.requestTokens.contains(token);
        List<User> owners = byRequestToken ? new ArrayList<>(server.users.values()) : List.of(server.userFor(request));
        JsonElement identifier = request.body.get("identifier");
        String cardId = identifier != null && identifier.isJsonObject() ? str(identifier.getAsJsonObject(), "cardId") : null;
        String cardNumber = identifier != null && identifier.isJsonObject()
                ? str(identifier.getAsJsonObject(), "cardNumber") : null;
        if (isBlank(cardId) && isBlank(cardNumber)) {
            throw new Failure(400, "MissingCard", "Missing card", "identifier.cardId or identifier.cardNumber is required.");
        }
        JsonObject card = null;
        for (User owner : owners) {
            for (JsonObject candidate : list(owner.cards)) {
                if (!isBlank(cardId) ? cardId.equals(str(candidate, "cardId")) : matchesNumber(candidate, cardNumber)) {
                    card = candidate;
                }
            }
        }
        if (card == null) {
            throw new Failure(404, "CardNotFound", "Card not found", "No pay card matches the identifier.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("brandName", str(card, "cardBrandName"));
        data.addProperty("cardId", str(card, "cardId"));
        data.addProperty("cardNumber", maskedNumber(card));
        data.add("cardReplacementChain", new JsonArray());
        data.addProperty("cardStatus", str(card, "cardStatus"));
        data.addProperty("cardType", str(card, "cardType"));
        data.add("cardholderFeatures", card.has("cardholderFeatures") ? card.get("cardholderFeatures").deepCopy() : new JsonArray());
        data.addProperty("clientProgramId", str(card, "clientProgramId"));
        data.addProperty("clientProgramName", str(card, "clientProgramName"));
        data.addProperty("currentBalance", money(card.get("availableBalance").getAsDouble()));
        data.addProperty("isSavingsEnrollmentEligible", card.get("isSavingsEnrollmentEligible").getAsBoolean());
        data.addProperty("issuingBankId", card.get("issuingBankId").getAsInt());
        data.addProperty("minimumBalanceToOpenSavings", card.get("minimumBalanceToOpenSavings").getAsDouble());
        data.addProperty("programId", str(card, "programId"));
        data.addProperty("programName", str(card, "programName"));
        data.addProperty("savingsAccountStatus", str(card, "savingsAccountStatus"));
        data.addProperty("savingsBalance", money(card.get("savingsBalance").getAsDouble()));
        if (card.has("savingsReopenDate")) data.add("savingsReopenDate", card.get("savingsReopenDate"));
        return Endpoints.withData("Card details found", data);
    }

    /**
     * GET Common/states and Common/states/{countryKey} → StateResponse {options}; the seed holds US states (country 1).
     * Public reference data: the pay card profile form asks for it before log-in, without a token.
     */
    private Reply states(Request request) {
        String country = request.params.get("countryKey");
        if (country != null && !country.equals("1")) {
            throw new Failure(404, "CountryNotFound", "Country not found", "No states for country " + country + ".");
        }
        JsonObject body = new JsonObject();
        body.add("options", server.seed.states.deepCopy());
        return Reply.ok(body);
    }

    /** GET common/announcement → AnnouncementResponse {data: [AnnouncementData]}; the app filters by type, product and dates. */
    private Reply announcements(Request request) {
        server.userFor(request);
        JsonObject body = Endpoints.responseCodes("Announcements found");
        body.add("data", server.seed.announcements == null ? new JsonArray() : server.seed.announcements.deepCopy());
        return Reply.ok(body);
    }

    /** GET common/constants/{typeName} → ConstantResponse {data: {enumKeyValuePairsList: [{Key, Value}]}}. */
    private Reply constants(Request request) {
        server.userFor(request);
        String typeName = request.params.get("typeName");
        JsonElement pairs = null;
        for (String name : server.seed.constants.keySet()) {
            if (name.equalsIgnoreCase(typeName)) pairs = server.seed.constants.get(name);
        }
        if (pairs == null) {
            throw new Failure(404, "UnknownConstantType", "Unknown constant type", "No constants named " + typeName + ".");
        }
        JsonObject data = new JsonObject();
        data.add("enumKeyValuePairsList", pairs.deepCopy());
        return Endpoints.withData("Constants found", data);
    }

    /**
     * GET Recipient/accountDetails/{userDetailKey}/{organizationKey}/{divisionKey}/false →
     * AccountDetailResponse: the user's accounts in that division and all the user's pay cards
     * (the app replaces its card list with each answer).
     */
    private Reply accountDetails(Request request) {
        User user = server.userFor(request);
        int userDetailKey = intParam(request, "userDetailKey");
        int organizationKey = intParam(request, "organizationKey");
        int divisionKey = intParam(request, "divisionKey");
        if (userDetailKey != user.key) {
            throw new Failure(403, "Forbidden", "Forbidden", "userDetailKey " + userDetailKey + " is not that of the token owner.");
        }
        JsonObject organization = organizationOf(divisionKey);
        if (organization == null || organization.get("organizationKey").getAsInt() != organizationKey
                || !list(user.divisionKeys).contains(divisionKey)) {
            throw new Failure(404, "DivisionNotFound", "Division not found",
                    "The user has no division " + divisionKey + " in organization " + organizationKey + ".");
        }
        JsonArray accounts = new JsonArray();
        JsonArray cardInfo = new JsonArray();
        JsonArray preferences = new JsonArray();
        for (JsonObject account : accountsIn(user, divisionKey)) {
            accounts.add(recipientAccount(account));
            for (JsonElement payout : account.getAsJsonArray("payoutTypes")) {
                preferences.add(preferenceAccount(account, payout.getAsJsonObject()));
            }
        }
        // the pay cards are the user's, of every division: the app takes this list as all of them
        for (JsonObject card : list(user.cards)) {
            cardInfo.add(cardInfo(user, card, organizationOf(card.get("divisionKey").getAsInt()).get("organizationKey").getAsInt()));
        }
        JsonArray companies = new JsonArray();
        companies.add(company(user, divisionKey));
        JsonObject body = new JsonObject();
        body.add("recipientAccountDetails", accounts);
        body.add("recipientCardInfo", cardInfo);
        body.add("recipientCompanyDetails", companies);
        body.add("recipientPreferenceAccounts", preferences);
        return Reply.ok(body);
    }

    /**
     * GET Recipient/{recipientUserDetailKey}/other-divisions-accounts/{currentdivisionId} →
     * MissedAccountResponse {data: [{paymentTypeKey, missCards, missDisclosureCards}]}: the user's
     * accounts in the other divisions whose last four digits the current division lacks, grouped by
     * payment type.
     */
    private Reply otherDivisionsAccounts(Request request) {
        User user = server.userFor(request);
        if (intParam(request, "recipientUserDetailKey") != user.key) {
            throw new Failure(403, "Forbidden", "Forbidden", "recipientUserDetailKey is not that of the token owner.");
        }
        String divisionId = request.params.get("currentdivisionId");
        Integer current = null;
        for (int key : list(user.divisionKeys)) {
            if (divisionId.equals(str(division(key), "divisionId"))) current = key;
        }
        if (current == null) {
            throw new Failure(404, "DivisionNotFound", "Division not found", "The user has no division " + divisionId + ".");
        }
        Set<String> here = new java.util.HashSet<>();
        for (JsonObject account : accountsIn(user, current)) here.add(str(account, "last4"));
        java.util.Map<Integer, JsonArray> byType = new java.util.TreeMap<>();
        for (int key : list(user.divisionKeys)) {
            if (key == current) continue;
            for (JsonObject account : accountsIn(user, key)) {
                if (here.contains(str(account, "last4"))) continue;
                JsonObject card = new JsonObject();
                card.addProperty("recipientAccountKey", account.get("recipientAccountKey").getAsInt());
                card.addProperty("divisionKey", key);
                card.addProperty("nickName", str(account, "nickName"));
                card.addProperty("accountNumber", str(account, "last4"));
                // a pay card has no account type (bank accounts only)
                if (account.has("accountTypeKey")) card.addProperty("accountTypeKey", account.get("accountTypeKey").getAsInt());
                card.addProperty("isDefaultAccount", account.get("isDefaultAccount").getAsBoolean());
                card.addProperty("isPreActivated", false);
                card.addProperty("isRegisteredWithVirtualCard", false);
                byType.computeIfAbsent(account.get("paymentTypeKey").getAsInt(), t -> new JsonArray()).add(card);
            }
        }
        JsonArray data = new JsonArray();
        byType.forEach((type, cards) -> {
            JsonObject group = new JsonObject();
            group.addProperty("paymentTypeKey", type);
            group.add("missCards", cards);
            group.add("missDisclosureCards", new JsonArray());
            data.add(group);
        });
        return Endpoints.withData("Other divisions' accounts found", data);
    }

    /**
     * GET recipient/defaultAccounts/{divisionId}/true/{isSupportMissingDisclosure} →
     * DefaultAccountResponse {data: {recipientAccountDetails}}: the default accounts in the division.
     */
    private Reply defaultAccounts(Request request) {
        User user = server.userFor(request);
        String divisionId = request.params.get("divisionId").trim();
        String disclosure = request.params.get("isSupportMissingDisclosure").trim();
        if (!Set.of("true", "false", "null").contains(disclosure)) {
            throw new Failure(400, "BadRequest", "Bad request", "isSupportMissingDisclosure must be true or false.");
        }
        Integer divisionKey = null;
        for (int key : list(user.divisionKeys)) {
            if (divisionId.equals(str(division(key), "divisionId"))) divisionKey = key;
        }
        if (divisionKey == null) {
            throw new Failure(404, "DivisionNotFound", "Division not found", "The user has no division " + divisionId + ".");
        }
        JsonArray accounts = new JsonArray();
        for (JsonObject account : accountsIn(user, divisionKey)) {
            if (account.get("isDefaultAccount").getAsBoolean()) accounts.add(recipientAccount(account));
        }
        JsonObject data = new JsonObject();
        data.add("recipientAccountDetails", accounts);
        return Endpoints.withData("Default accounts found", data);
    }

    /**
     * GET super-admin/announcement → AppUpdateResponse {data: {version, maintenance}}. The login
     * screen asks before log-in, so no token is checked.
     */
    private Reply appUpdate(Request request) {
        JsonObject body = Endpoints.responseCodes("App version");
        body.add("data", server.seed.appUpdate.deepCopy());
        return Reply.ok(body);
    }

    // ---- helpers ----

    /** RecipientCompany of one of the user's divisions. */
    private JsonObject company(User user, int divisionKey) {
        JsonObject organization = organizationOf(divisionKey);
        JsonObject division = division(divisionKey);
        JsonObject company = new JsonObject();
        company.addProperty("companyName", str(organization, "companyName"));
        company.addProperty("organizationKey", organization.get("organizationKey").getAsInt());
        company.addProperty("organizationName", str(organization, "organizationName"));
        company.addProperty("organizationId", organization.get("organizationId").getAsLong());
        company.add("organizationInfo", organization.get("organizationInfo").deepCopy());
        company.addProperty("divisionId", str(division, "divisionId"));
        company.addProperty("divisionKey", divisionKey);
        boolean payCard = false;
        for (JsonObject card : list(user.cards)) payCard |= card.get("divisionKey").getAsInt() == divisionKey;
        company.addProperty("isPayCardAssociated", payCard);
        JsonObject defaultDivision = user.profile.getAsJsonObject("defaultDivision");
        company.addProperty("isDefault",
                defaultDivision != null && defaultDivision.get("divisionKey").getAsInt() == divisionKey);
        company.addProperty("companyId", str(organization, "companyId"));
        return company;
    }

    /** RecipientAccount of a seeded pay card or bank account. */
    private static JsonObject recipientAccount(JsonObject account) {
        boolean card = account.has("cardId");
        JsonObject out = new JsonObject();
        out.addProperty("key", String.valueOf(account.get("recipientAccountKey").getAsInt()));
        out.addProperty("recipientAccountKey", account.get("recipientAccountKey").getAsInt());
        out.addProperty("recipientAccountTranslationKey", account.get("recipientAccountKey").getAsInt());
        out.addProperty("linkToken", "LT-" + account.get("recipientAccountKey").getAsInt());
        out.addProperty("recipientAccountStatusKey", !card || "AC".equals(str(account, "cardStatus")) ? 1 : 2);
        out.addProperty("nickName", str(account, "nickName"));
        if (account.has("expiryMonth")) {
            out.addProperty("expiryMonth", account.get("expiryMonth").getAsInt());
            out.addProperty("expiryYear", account.get("expiryYear").getAsInt());
        }
        if (card) out.addProperty("cardExternalId", str(account, "cardId"));
        if (account.has("accountTypeKey")) out.addProperty("accountTypeKey", account.get("accountTypeKey").getAsInt());
        out.addProperty("paymentType", str(account, "paymentType"));
        out.addProperty("paymentTypeId", account.get("paymentTypeKey").getAsInt());
        out.addProperty("accountSource", account.get("accountSourceKey").getAsInt());
        out.addProperty("cardBrandName", str(account, "cardBrandName"));
        // the app shows an account's first four characters as its number ("...." + them, a virtual card's
        // "Account ending in"), others its last four: its last four digits, a card's as a bank account's
        out.addProperty("accountNumber", str(account, "last4"));
        if (account.has("idType")) out.addProperty("idType", str(account, "idType"));
        out.addProperty("divisionKey", account.get("divisionKey").getAsInt());
        out.addProperty("isDefaultAccount", account.get("isDefaultAccount").getAsBoolean());
        // an employer's pre-activated card registered with a virtual card says so in the seed
        out.addProperty("isRegisteredWithVirtualCard", flag(account, "isRegisteredWithVirtualCard"));
        out.addProperty("isZalraVioConsented", flag(account, "isZalraVioConsented"));
        out.addProperty("isPreactived", flag(account, "isPreactived"));
        out.addProperty("isPaymentPreference", account.getAsJsonArray("payoutTypes").size() > 0);
        out.addProperty("cardBrand", str(account, "cardBrand"));
        out.addProperty("cardBrandKey", account.get("cardBrandKey").getAsInt());
        return out;
    }

    private static boolean flag(JsonObject account, String field) {
        return account.has(field) && account.get(field).getAsBoolean();
    }

    /** RecipientCardInfo of a seeded pay card. */
    private static JsonObject cardInfo(User user, JsonObject card, int organizationKey) {
        JsonObject out = new JsonObject();
        out.addProperty("userDetailKey", user.key);
        out.addProperty("isSyroLio", false);
        out.addProperty("accountSourceKey", card.get("accountSourceKey").getAsInt());
        out.addProperty("cardExternalID", str(card, "cardId"));
        out.addProperty("paymentTypeKey", card.get("paymentTypeKey").getAsInt());
        out.addProperty("isPrimary", card.get("isPrimary").getAsBoolean());
        out.addProperty("cardBrandName", str(card, "cardBrandName"));
        out.addProperty("expiryDate", String.format(Locale.ROOT, "%02d/%02d",
                card.get("expiryMonth").getAsInt(), card.get("expiryYear").getAsInt() % 100));
        out.addProperty("organizationKey", organizationKey);
        out.addProperty("recipientAccountKey", card.get("recipientAccountKey").getAsInt());
        out.addProperty("accountLast4", str(card, "last4"));
        out.addProperty("bin", str(card, "bin"));
        return out;
    }

    /** RecipientPreferenceAccount: an account chosen for one payout type. */
    private static JsonObject preferenceAccount(JsonObject account, JsonObject payout) {
        JsonObject out = recipientAccount(account);
        for (String field : List.of("key", "recipientAccountStatusKey", "isRegisteredWithVirtualCard",
                "isZalraVioConsented", "isPreactived", "isPaymentPreference")) {
            out.remove(field);
        }
        out.addProperty("payoutType", str(payout, "payoutType"));
        out.addProperty("payoutTypeKey", payout.get("payoutTypeKey").getAsInt());
        return out;
    }

    /** UserSettingsResponse body: the user's settings with the feature names. */
    private JsonObject settingsBody(User user, String detail) {
        JsonArray data = new JsonArray();
        synchronized (user) {
            for (JsonObject setting : list(user.settings)) {
                JsonObject entry = setting.deepCopy();
                entry.addProperty("userFeature", featureName(setting.get("userFeatureKey").getAsInt()));
                data.add(entry);
            }
        }
        JsonObject body = Endpoints.responseCodes(detail);
        body.addProperty("message", detail);
        body.add("data", data);
        return body;
    }

    private String featureName(int userFeatureKey) {
        for (JsonObject feature : list(server.seed.userFeatures)) {
            if (feature.get("userFeatureKey").getAsInt() == userFeatureKey) return str(feature, "userFeature");
        }
        return null;
    }

    /** The user's pay cards, then bank accounts, in one division (those copied to it from another too). */
    static List<JsonObject> accountsIn(User user, int divisionKey) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : list(user.cards)) {
            if (card.get("divisionKey").getAsInt() == divisionKey || copiedTo(card, divisionKey)) found.add(card);
        }
        for (JsonObject account : list(user.accounts)) {
            if (account.get("divisionKey").getAsInt() == divisionKey || copiedTo(account, divisionKey)) found.add(account);
        }
        return found;
    }

    /** Whether Recipient/account/copy copied the account to the division. */
    private static boolean copiedTo(JsonObject account, int divisionKey) {
        return account.has("copiedToDivisions")
                && account.getAsJsonArray("copiedToDivisions").contains(new com.google.gson.JsonPrimitive(divisionKey));
    }

    /** The organization a division belongs to, or null. */
    private JsonObject organizationOf(int divisionKey) {
        for (JsonObject organization : list(server.seed.organizations)) {
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) return organization;
            }
        }
        return null;
    }

    /** The seeded division {divisionKey, divisionId, divisionName}, or null. */
    private JsonObject division(int divisionKey) {
        JsonObject organization = organizationOf(divisionKey);
        if (organization == null) return null;
        for (JsonElement division : organization.getAsJsonArray("divisions")) {
            if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) return division.getAsJsonObject();
        }
        return null;
    }

    /** The card number as the card platform shows it: BIN, six stars, last four digits. */
    private static String maskedNumber(JsonObject card) {
        return str(card, "bin") + "******" + str(card, "last4");
    }

    private static boolean matchesNumber(JsonObject card, String number) {
        String digits = number.replaceAll("[^0-9*]", "");
        return digits.equals(maskedNumber(card))
                || digits.length() == 16 && digits.startsWith(str(card, "bin")) && digits.endsWith(str(card, "last4"));
    }

    private static int intParam(Request request, String name) {
        try {
            return Integer.parseInt(request.params.get(name).trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequest", "Bad request", name + " must be a number.");
        }
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static <T> List<T> list(List<T> items) {
        return items == null ? List.of() : items;
    }
}
