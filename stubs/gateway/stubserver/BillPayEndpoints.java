/*
 * Serves the bill-pay requests of the stub gateway from memory. register builds one instance from
 * the bill pay seed file and routes each path to a handler. Every handler first resolves the
 * token's user and the card named by identifier.cardId, then reads or changes the shared payee,
 * deleted-payee and payment lists and the plan map. Payments dated today lower the card's
 * availableBalance and add a row to its activity array, while checkFunds holds back the sum of
 * scheduled payments from that balance. All of this state lives only in the running process, and
 * nothing here calls another bill pay service.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.UnaryOperator;

/**
 * Bill pay of the card platform: payments to a card's payees (evaluate, pay, list, cancel)
 * and recurring payment plans (set up, view, cancel). Field names follow the DTOs under
 * gateway/billpay/**. Payees come from stubs/gateway/billpay.json; payments debit the seeded card
 * balance (users.json) on their date, and scheduled payments hold their amount until cancelled.
 * Dates arrive as the app sends them (MM/dd/yyyy) and go out as yyyy-MM-dd'T'HH:mm:ss.
 */
final class BillPayEndpoints {
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ROOT);
    private static final DateTimeFormatter ISO_TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    /** The app in Spanish sends the month's Spanish name (Month.monthAsString: "Diciembre 2026"). */
    private static final DateTimeFormatter MONTH_YEAR_ES = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("MMMM yyyy").toFormatter(Locale.forLanguageTag("es"));

    private final GatewayServer server;
    private final JsonObject seed;
    private final List<JsonObject> payees = new ArrayList<>();
    /** Payees deleted from their cards: their earlier payments still name them. */
    private final List<JsonObject> deletedPayees = new ArrayList<>();
    /** Every payment made: transactionId, cardId, payee, txnAmount, date, status. */
    private final List<JsonObject> payments = new ArrayList<>();
    /** "cardId/payeeId" → RecurringPaymentPlan. */
    private final Map<String, JsonObject> plans = new ConcurrentHashMap<>();
    private final AtomicLong transactionIds = new AtomicLong(880000);

    private BillPayEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement payee : seed.getAsJsonArray("payees")) payees.add(payee.getAsJsonObject());
    }

    static void register(GatewayServer server) {
        BillPayEndpoints e = new BillPayEndpoints(server, loadSeed());
        server.route("POST", "v1/api/Fsv/moneymovement/billpay/payees/pendingamount", e::evaluatePayment)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/payment", e::processPayment)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/payments", e::payments)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/cancelPayment", e::cancelPayment)
                .route("POST", "v1/api/Fsv/billpay/payees/recurring-payment", e::setupPlan)
                .route("POST", "v1/api/fsv/billpay/payees/recurring-payment/view", e::viewPlan)
                .route("POST", "v1/api/Fsv/billpay/payees/recurring-payment/cancel", e::cancelPlan)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/profile", e::profile)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/search", e::searchPayees)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/billers/search", e::searchBillers)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/add", e::addPayee)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/paperCheck", e::addPaperCheckPayee)
                .route("POST", "v1/api/Fsv/billpay/payees/update", e::updatePayee)
                .route("POST", "v1/api/Fsv/moneymovement/billpay/payees/delete", e::deletePayee);
    }

    /** EvaluatePaymentRequest {identifier, payment} → {data: {estimatedDeliveryDate, feeAmount, feeWaiver, payee}}. */
    private Reply evaluatePayment(Request request) {
        User user = server.userFor(request);
        synchronized (user) {
            JsonObject card = card(user, request);
            JsonObject payment = object(request.body, "payment");
            JsonObject payee = payee(user, card, payment);
            BigDecimal amount = amount(str(payment, "txnAmount"));
            LocalDate date = paymentDate(str(payment, "transactionDate"));
            checkFunds(card, amount.add(fee()));
            JsonObject data = new JsonObject();
            data.addProperty("estimatedDeliveryDate", deliveryDate(payee, date).atStartOfDay().format(ISO_TIMESTAMP));
            data.addProperty("feeAmount", fee().doubleValue());
            data.addProperty("feeWaiver", String.valueOf(seed.get("feeWaiver").getAsBoolean()));
            data.add("payee", payeeBody(payee));
            data.addProperty("resultCode", "Success");
            return Endpoints.withData("Payment can be made", data);
        }
    }

    /**
     * ProcessPaymentRequest {identifier, payment (with partnerTxnId)} → {data: {paymentDetails}}.
     * A payment dated today is processed and debits the card amount and fee (unless waived), which
     * the card's activity lists (its fees count in the card's fee totals); a later one is scheduled.
     */
    private Reply processPayment(Request request) {
        User user = server.userFor(request);
        synchronized (user) {
            JsonObject card = card(user, request);
            JsonObject payment = object(request.body, "payment");
            JsonObject payee = payee(user, card, payment);
            BigDecimal amount = amount(str(payment, "txnAmount"));
            LocalDate date = paymentDate(str(payment, "transactionDate"));
            String partnerTxnId = str(payment, "partnerTxnId");
            if (partnerTxnId == null || partnerTxnId.isBlank()) {
                throw new Failure(400, "MissingPartnerTxnId", "Missing transaction id", "payment.partnerTxnId is required.");
            }
            synchronized (payments) {
                for (JsonObject made : payments) {
                    if (partnerTxnId.equals(str(made, "partnerTxnId"))) {
                        throw new Failure(400, "DuplicatePayment", "Duplicate payment",
                                "A payment with this partner transaction id was already made.");
                    }
                }
            }
            BigDecimal fee = fee();
            checkFunds(card, amount.add(fee));
            boolean today = date.equals(today());
            // Only a payment dated today debits the card. A later one keeps the Scheduled status,
            // and its amount stays held by checkFunds. payments is private to this class, and only
            // cancelPayment changes a Scheduled status, so the card is never debited when the
            // payment's date comes. A live bill pay service sends a scheduled payment on its date
            // instead.
            if (today) card.addProperty("availableBalance", balance(card).subtract(amount).subtract(fee).doubleValue());
            JsonObject made = new JsonObject();
            made.addProperty("transactionId", "BP" + transactionIds.incrementAndGet());
            made.addProperty("partnerTxnId", partnerTxnId);
            made.addProperty("cardId", str(card, "cardId"));
            made.addProperty("payeeId", str(payee, "payeeId"));
            made.addProperty("txnAmount", amount.doubleValue());
            made.addProperty("transactionDate", date.atStartOfDay().format(ISO_TIMESTAMP));
            made.addProperty("status", today ? "Processed" : "Scheduled");
            synchronized (payments) {
                payments.add(made);
            }
            if (today) activity(card, str(payee, "payeeName"), str(made, "transactionId"), amount, fee);
            JsonObject data = new JsonObject();
            data.add("paymentDetails", paymentDetails(made));
            data.addProperty("resultCode", "Success");
            return Endpoints.withData(today ? "Payment processed" : "Payment scheduled", data);
        }
    }

    /**
     * BillPayPaymentsRequest {identifier, startResult, maxResults, payment.activityPeriod
     * {startDate "Month yyyy", noOfMonths}, nickname, accountId} → {data: {paymentDetails, startResult, moreResults}}:
     * the card's payments dated in those months (to the payee of that nickname and account id, where sent),
     * newest first, one page of them.
     */
    private Reply payments(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject asked = object(request.body, "payment");
        JsonObject period = object(asked, "activityPeriod");
        YearMonth first;
        String startDate = String.valueOf(str(period, "startDate")).trim();
        try {
            first = YearMonth.parse(startDate, MONTH_YEAR);
        } catch (DateTimeParseException english) {
            try {
                first = YearMonth.parse(startDate, MONTH_YEAR_ES);
            } catch (DateTimeParseException e) {
                throw new Failure(400, "InvalidStartDate", "Invalid start date",
                        "payment.activityPeriod.startDate must be a month and year, such as \"March 2024\" or \"Marzo 2024\".");
            }
        }
        int months = intOr(period, "noOfMonths", 1);
        int start = intOr(request.body, "startResult", 0);
        int max = intOr(request.body, "maxResults", 25);
        if (months < 1 || start < 0 || max < 1) {
            throw new Failure(400, "InvalidPage", "Invalid page", "noOfMonths and maxResults must be positive, startResult not negative.");
        }
        YearMonth last = first.plusMonths(months - 1L);
        List<JsonObject> found = new ArrayList<>();
        synchronized (payments) {
            for (JsonObject made : payments) {
                YearMonth month = YearMonth.from(LocalDate.parse(str(made, "transactionDate"), ISO_TIMESTAMP));
                if (str(card, "cardId").equals(str(made, "cardId")) && !month.isBefore(first) && !month.isAfter(last)
                        && payeeMatches(made, "nickName", str(asked, "nickname")) && payeeMatches(made, "accountId", str(asked, "accountId"))) {
                    found.add(made);
                }
            }
        }
        found.sort((a, b) -> str(b, "transactionDate").compareTo(str(a, "transactionDate")));
        return page(found, start, max, "paymentDetails", this::paymentDetails, "Payments found");
    }

    /** CancelPaymentRequest {identifier, transactionId}: only a scheduled payment can be cancelled. */
    private Reply cancelPayment(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        String transactionId = request.string("transactionId");
        JsonObject made = null;
        synchronized (payments) {
            for (JsonObject candidate : payments) {
                if (str(card, "cardId").equals(str(candidate, "cardId")) && str(candidate, "transactionId").equals(transactionId)) {
                    made = candidate;
                }
            }
            if (made == null) {
                throw new Failure(400, "PaymentNotFound", "Payment not found", "The card has no payment " + transactionId + ".");
            }
            if (!"Scheduled".equals(str(made, "status"))) {
                throw new Failure(400, "PaymentNotCancellable", "Payment cannot be cancelled",
                        "Only scheduled payments can be cancelled; this one is " + str(made, "status") + ".");
            }
            made.addProperty("status", "Cancelled");
        }
        JsonObject data = new JsonObject();
        data.add("paymentDetails", paymentDetails(made));
        data.addProperty("resultCode", "Success");
        return Endpoints.withData("Payment cancelled", data);
    }

    /**
     * RecurringPaymentRequest {identifier, recurringPaymentPlan {payeeId, accountId, payeeName,
     * nickname, paymentAmount, frequency, startDate, endDate}}: one plan per payee.
     */
    private Reply setupPlan(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject plan = object(request.body, "recurringPaymentPlan");
        JsonObject payee = payee(user, card, plan);
        BigDecimal amount = amount(str(plan, "paymentAmount"));
        String frequency = str(plan, "frequency");
        List<String> frequencies = new ArrayList<>();
        for (JsonElement known : seed.getAsJsonArray("frequencies")) frequencies.add(known.getAsString());
        if (!frequencies.contains(frequency)) {
            throw new Failure(400, "InvalidFrequency", "Invalid frequency", "frequency must be one of " + frequencies + ".");
        }
        LocalDate start = paymentDate(str(plan, "startDate"));
        String endText = str(plan, "endDate");
        if (endText != null) {
            LocalDate end = date(endText, "endDate");
            if (end.isBefore(start)) {
                throw new Failure(400, "InvalidEndDate", "Invalid end date", "The last payment date is before the first one.");
            }
        }
        String key = str(card, "cardId") + "/" + str(payee, "payeeId");
        JsonObject stored = new JsonObject();
        stored.addProperty("payeeId", str(payee, "payeeId"));
        stored.addProperty("accountId", str(payee, "accountId"));
        stored.addProperty("payeeName", str(payee, "payeeName"));
        stored.addProperty("nickname", str(payee, "nickName"));
        stored.addProperty("paymentAmount", amount.toPlainString());
        stored.addProperty("frequency", frequency);
        stored.addProperty("startDate", start.format(US_DATE));
        if (endText != null) stored.addProperty("endDate", endText);
        // A plan is only stored under its cardId/payeeId key, and in this stub no payment is ever
        // made from it. A live recurring plan pays the payee at each frequency between the start
        // and end dates.
        if (plans.putIfAbsent(key, stored) != null) {
            throw new Failure(400, "PlanExists", "Recurring payment exists",
                    "A recurring payment is already set up for " + str(payee, "payeeName") + ".");
        }
        return Reply.ok(Endpoints.responseCodes("Recurring payment set up"));
    }

    /** RecurringPaymentRequest {identifier, recurringPaymentPlan {payeeId}} → {data: {recurringPaymentPlan: [plan]}}. */
    private Reply viewPlan(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject payee = payee(user, card, object(request.body, "recurringPaymentPlan"));
        JsonObject plan = plans.get(str(card, "cardId") + "/" + str(payee, "payeeId"));
        if (plan == null) {
            throw new Failure(400, "NoRecurringPayment", "No recurring payment",
                    "No recurring payment is set up for " + str(payee, "payeeName") + ".");
        }
        JsonArray list = new JsonArray();
        list.add(plan.deepCopy());
        JsonObject data = new JsonObject();
        data.add("recurringPaymentPlan", list);
        data.addProperty("resultCode", "Success");
        return Endpoints.withData("Recurring payment found", data);
    }

    /** RecurringPaymentRequest {identifier, recurringPaymentPlan {payeeId}}: ends the payee's plan. */
    private Reply cancelPlan(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject payee = payee(user, card, object(request.body, "recurringPaymentPlan"));
        if (plans.remove(str(card, "cardId") + "/" + str(payee, "payeeId")) == null) {
            throw new Failure(400, "NoRecurringPayment", "No recurring payment",
                    "No recurring payment is set up for " + str(payee, "payeeName") + ".");
        }
        return Reply.ok(Endpoints.responseCodes("Recurring payment cancelled"));
    }

    /**
     * BillPayProfileRequest {identifier.cardId, profile {emailId, language}} → BillPayResponse
     * {data: {feeAmount}}: the card's holder is enrolled in bill pay under that e-mail; the fee is
     * the seed's fee for a payment.
     */
    private Reply profile(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        String email = str(object(request.body, "profile"), "emailId");
        if (email == null || !email.contains("@")) {
            throw new Failure(400, "InvalidEmail", "Invalid e-mail", "profile.emailId must be an e-mail address.");
        }
        synchronized (card) {
            card.addProperty("billPayEmail", email);
        }
        JsonObject data = new JsonObject();
        data.addProperty("feeAmount", fee());
        return Endpoints.withData("Bill pay profile ready", data);
    }

    /**
     * SearchPayeeRequest {identifier.cardId, startResult, maxResults} → SearchPayeeResponse
     * {data: {payee: [Payee]}}: the card's payees from startResult on, at most maxResults, each with
     * whether a recurring plan is set up for it.
     */
    private Reply searchPayees(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        int start = Math.max(0, intOr(request.body, "startResult", 0));
        int max = intOr(request.body, "maxResults", Integer.MAX_VALUE);
        if (max <= 0) throw new Failure(400, "BadPaging", "Bad paging", "maxResults must be positive.");
        JsonArray found = new JsonArray();
        List<JsonObject> own = new ArrayList<>();
        synchronized (payees) {
            for (JsonObject payee : payees) {
                if (str(card, "cardId").equals(str(payee, "cardId"))) own.add(payee);
            }
        }
        for (JsonObject payee : own.subList(Math.min(start, own.size()), Math.min(own.size(), start + Math.min(max, own.size())))) {
            JsonObject body = payeeBody(payee);
            body.addProperty("recurringPaymentPlanSetup", plans.containsKey(str(card, "cardId") + "/" + str(payee, "payeeId")));
            found.add(body);
        }
        JsonObject data = new JsonObject();
        data.add("payee", found);
        return Endpoints.withData("Payees found", data);
    }

    /**
     * BillerSearchRequest {identifier.cardId, billerDirectory.name, startResult, maxResults} →
     * {data: {billerDirectory: [{payeeId, name, ...}], moreResults}}: the seed's billers whose name
     * holds the search text (any case), one page of them.
     */
    private Reply searchBillers(Request request) {
        card(server.userFor(request), request);
        JsonElement directory = request.body.get("billerDirectory");
        String text = directory != null && directory.isJsonObject() ? str(directory.getAsJsonObject(), "name") : null;
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        int start = Math.max(0, intOr(request.body, "startResult", 0));
        int max = intOr(request.body, "maxResults", 20);
        if (max <= 0) throw new Failure(400, "BadPaging", "Bad paging", "maxResults must be positive.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement biller : seed.getAsJsonArray("billers")) {
            if (str(biller.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(wanted)) found.add(biller.getAsJsonObject());
        }
        return page(found, start, max, "billerDirectory", JsonObject::deepCopy, "Billers found");
    }

    /** PayeeRequest {identifier.cardId, payee {payeeId of a biller, payeeName, nickName, accountId, zipCode}}. */
    private Reply addPayee(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject part = object(request.body, "payee");
        String billerId = str(part, "payeeId");
        JsonObject biller = null;
        for (JsonElement candidate : seed.getAsJsonArray("billers")) {
            if (str(candidate.getAsJsonObject(), "payeeId").equals(billerId)) biller = candidate.getAsJsonObject();
        }
        if (biller == null) throw new Failure(400, "BillerNotFound", "Biller not found", "No biller " + billerId + ".");
        String name = str(part, "payeeName") == null ? str(biller, "name") : str(part, "payeeName");
        return storePayee(user, card, name, part, false);
    }

    /** AddPaperCheckPayeeRequest {identifier.cardId, paperCheckPayee {payeeName, nickName, accountId, address}}. */
    private Reply addPaperCheckPayee(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject part = object(request.body, "paperCheckPayee");
        JsonObject address = object(part, "address");
        for (String field : List.of("street", "city", "zipCode")) {
            if (str(address, field) == null || str(address, field).isBlank()) {
                throw new Failure(400, "InvalidAddress", "Invalid address", "address." + field + " is required.");
            }
        }
        part.addProperty("zipCode", str(address, "zipCode"));
        return storePayee(user, card, str(part, "payeeName"), part, true);
    }

    private Reply storePayee(User user, JsonObject card, String name, JsonObject part, boolean paper) {
        String accountId = str(part, "accountId");
        if (name == null || name.isBlank() || accountId == null || accountId.isBlank()) {
            throw new Failure(400, "InvalidPayee", "Invalid payee", "The payee name and account number are required.");
        }
        JsonObject payee = new JsonObject();
        payee.addProperty("userId", user.userId);
        payee.addProperty("cardId", str(card, "cardId"));
        payee.addProperty("payeeId", "P-" + transactionIds.incrementAndGet());
        payee.addProperty("payeeName", name.trim());
        payee.addProperty("nickName", str(part, "nickName") == null ? name.trim() : str(part, "nickName"));
        payee.addProperty("accountId", accountId.trim());
        payee.addProperty("zipCode", str(part, "zipCode"));
        payee.addProperty("paperCheckPayee", paper);
        synchronized (payees) {
            for (JsonObject other : payees) {
                if (str(card, "cardId").equals(str(other, "cardId")) && name.trim().equalsIgnoreCase(str(other, "payeeName"))
                        && accountId.trim().equals(str(other, "accountId"))) {
                    throw new Failure(400, "PayeeExists", "Payee exists", "This payee is already on the card.");
                }
            }
            payees.add(payee);
        }
        return Reply.ok(Endpoints.responseCodes("Payee " + str(payee, "payeeId") + " added"));
    }

    /** PayeeRequest {identifier.cardId, payee {payeeId, nickName, accountId, zipCode, address}}: edits the card's payee. */
    private Reply updatePayee(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        JsonObject part = object(request.body, "payee");
        synchronized (payees) {
            JsonObject payee = payee(user, card, idOnly(part));
            for (String field : List.of("nickName", "accountId", "zipCode")) {
                String value = str(part, field);
                if (value != null && !value.isBlank()) payee.addProperty(field, value.trim());
            }
        }
        return Reply.ok(Endpoints.responseCodes("Payee updated"));
    }

    /** PayeeRequest {identifier.cardId, payee.payeeId}: removes the payee and its recurring plan; its payments keep it. */
    private Reply deletePayee(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request);
        synchronized (payees) {
            JsonObject payee = payee(user, card, idOnly(object(request.body, "payee")));
            payees.remove(payee);
            deletedPayees.add(payee);
            plans.remove(str(card, "cardId") + "/" + str(payee, "payeeId"));
        }
        return Reply.ok(Endpoints.responseCodes("Payee deleted"));
    }

    private static JsonObject idOnly(JsonObject part) {
        JsonObject id = new JsonObject();
        id.addProperty("payeeId", str(part, "payeeId"));
        return id;
    }

    // ---- rules and helpers ----

    /** The token owner's pay card named by identifier.cardId. */
    private static JsonObject card(User user, Request request) {
        String cardId = str(object(request.body, "identifier"), "cardId");
        for (JsonObject card : user.cards == null ? List.<JsonObject>of() : user.cards) {
            if (card.has("cardId") && card.get("cardId").getAsString().equals(cardId)) return card;
        }
        throw new Failure(400, "CardNotFound", "Card not found", "The user has no pay card " + cardId + ".");
    }

    /** The card's payee named by payeeId (and accountId, when given) in a payment or plan. */
    private JsonObject payee(User user, JsonObject card, JsonObject part) {
        String payeeId = str(part, "payeeId");
        String accountId = str(part, "accountId");
        for (JsonObject payee : payees) {
            if (user.userId.equals(str(payee, "userId")) && str(card, "cardId").equals(str(payee, "cardId"))
                    && str(payee, "payeeId").equals(payeeId)) {
                if (accountId != null && !accountId.equals(str(payee, "accountId"))) {
                    throw new Failure(400, "AccountMismatch", "Account mismatch", "accountId does not match the payee.");
                }
                return payee;
            }
        }
        throw new Failure(400, "PayeeNotFound", "Payee not found", "The card has no payee " + payeeId + ".");
    }

    /** A positive amount with at most two decimals. */
    private static BigDecimal amount(String text) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "InvalidAmount", "Invalid amount", "The amount must be a number.");
        }
        if (amount.signum() <= 0) {
            throw new Failure(400, "InvalidAmount", "Invalid amount", "The amount must be greater than zero.");
        }
        if (amount.scale() > 2) {
            throw new Failure(400, "InvalidAmount", "Invalid amount", "The amount has more than two decimals.");
        }
        return amount;
    }

    /** A payment date (MM/dd/yyyy) that is today or later. */
    private static LocalDate paymentDate(String text) {
        LocalDate date = date(text, "transactionDate");
        if (date.isBefore(today())) {
            throw new Failure(400, "PastDate", "Date in the past", "The payment date cannot be before today.");
        }
        return date;
    }

    private static LocalDate date(String text, String field) {
        try {
            return LocalDate.parse(String.valueOf(text), US_DATE);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "InvalidDate", "Invalid date", field + " must be a date as MM/dd/yyyy.");
        }
    }

    /** A posted row of the card's activity (HomeEndpoints lists it with home.json's): the payment, its fee apart. */
    private static void activity(JsonObject card, String payeeName, String reference, BigDecimal amount, BigDecimal fee) {
        JsonObject row = new JsonObject();
        row.addProperty("cardId", str(card, "cardId"));
        row.addProperty("daysAgo", 0);
        row.addProperty("time", java.time.LocalTime.now(ZoneOffset.UTC).withSecond(0).withNano(0).toString());
        row.addProperty("merchantName", payeeName);
        row.addProperty("transTypeDesc", "Bill Payment");
        row.addProperty("baseAmount", amount.negate().doubleValue());
        row.addProperty("totalFees", fee.doubleValue());
        row.addProperty("reference", reference);
        row.addProperty("posted", true);
        if (!card.has("activity")) card.add("activity", new JsonArray());
        card.getAsJsonArray("activity").add(row);
    }

    /** The amount (with the fee) must fit the balance less the scheduled payments still held on the card. */
    private void checkFunds(JsonObject card, BigDecimal amount) {
        BigDecimal held = BigDecimal.ZERO;
        synchronized (payments) {
            for (JsonObject made : payments) {
                if (str(card, "cardId").equals(str(made, "cardId")) && "Scheduled".equals(str(made, "status"))) {
                    held = held.add(BigDecimal.valueOf(made.get("txnAmount").getAsDouble()));
                }
            }
        }
        BigDecimal available = balance(card).subtract(held);
        if (amount.compareTo(available) > 0) {
            throw new Failure(400, "InsufficientFunds", "Insufficient funds",
                    "The amount is more than the available balance of $" + available.setScale(2, RoundingMode.HALF_UP) + ".");
        }
    }

    /** The seed's fee for a payment; nothing when the seed waives it. */
    private BigDecimal fee() {
        return seed.get("feeWaiver").getAsBoolean() ? BigDecimal.ZERO : seed.get("paymentFee").getAsBigDecimal();
    }

    private static BigDecimal balance(JsonObject card) {
        return BigDecimal.valueOf(card.get("availableBalance").getAsDouble()).setScale(2, RoundingMode.HALF_UP);
    }

    /** Electronic payees get the payment in business days from the seed; paper checks take longer. */
    private LocalDate deliveryDate(JsonObject payee, LocalDate sent) {
        boolean paper = payee.get("paperCheckPayee").getAsBoolean();
        int days = seed.get(paper ? "paperCheckDeliveryDays" : "electronicDeliveryDays").getAsInt();
        LocalDate date = sent;
        while (days > 0) {
            date = date.plusDays(1);
            if (date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) days--;
        }
        return date;
    }

    /** Whether the payment's payee has this field as the user typed it (case and outer spaces aside); a blank filter keeps all. */
    private boolean payeeMatches(JsonObject made, String field, String wanted) {
        if (wanted == null || wanted.isBlank()) return true;
        JsonObject payee = paymentPayee(made);
        return payee != null && str(payee, field) != null && str(payee, field).trim().equalsIgnoreCase(wanted.trim());
    }

    /** The payee the payment was made to: one of the cards' payees, or one deleted since. */
    private JsonObject paymentPayee(JsonObject made) {
        for (List<JsonObject> list : List.of(payees, deletedPayees)) {
            for (JsonObject candidate : list) {
                if (str(candidate, "payeeId").equals(str(made, "payeeId"))) return candidate;
            }
        }
        return null;
    }

    private JsonObject paymentDetails(JsonObject made) {
        JsonObject payee = paymentPayee(made);
        JsonObject details = new JsonObject();
        details.add("payee", payee == null ? idOnly(made) : payeeBody(payee));
        details.addProperty("status", str(made, "status"));
        details.addProperty("transactionId", str(made, "transactionId"));
        details.addProperty("transactionDate", str(made, "transactionDate"));
        details.addProperty("txnAmount", made.get("txnAmount").getAsDouble());
        details.addProperty("feeWaiver", seed.get("feeWaiver").getAsBoolean());
        details.addProperty("feeAmount", fee().doubleValue());
        return details;
    }

    /** One page of the found rows (from start, at most max) under listName, with startResult and moreResults. */
    private static Reply page(List<JsonObject> found, int start, int max, String listName,
                              UnaryOperator<JsonObject> row, String message) {
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + max); i++) page.add(row.apply(found.get(i)));
        JsonObject data = new JsonObject();
        data.add(listName, page);
        data.addProperty("startResult", start);
        data.addProperty("moreResults", start + max < found.size());
        data.addProperty("resultCode", "Success");
        return Endpoints.withData(message, data);
    }

    /** gateway/billpay/Payee fields. */
    private static JsonObject payeeBody(JsonObject payee) {
        JsonObject body = new JsonObject();
        for (String field : List.of("payeeId", "payeeName", "nickName", "accountId", "zipCode", "paperCheckPayee")) {
            if (payee.has(field)) body.add(field, payee.get(field).deepCopy());
        }
        return body;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static JsonObject object(JsonObject parent, String field) {
        JsonElement value = parent == null ? null : parent.get(field);
        if (value == null || !value.isJsonObject()) {
            throw new Failure(400, "BadRequest", "Bad request", field + " is required.");
        }
        return value.getAsJsonObject();
    }

    static int intOr(JsonObject object, String field, int fallback) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.billpay.seed", "stubs/gateway/billpay.json"));
        try {
            return GatewayServer.GSON.fromJson(Files.readString(file), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the bill pay seed " + file.toAbsolutePath(), e);
        }
    }
}
