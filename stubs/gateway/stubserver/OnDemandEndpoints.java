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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * On-demand pay (earned wages): accruals per pay period, the fee of a payout and the payout itself.
 * Field names follow gateway/accrual/**, gateway/ondemand/** and data/model/PayPeriod; the data
 * comes from stubs/gateway/ondemand.json (system property gateway.ondemand.seed overrides the
 * path): each user's pay periods per organization (each begun daysAgo days before today, dated
 * when asked: see dated), the fee table (flat fee plus a percentage of the
 * amount per payment type) and the transfer limits per organization. A payout moves its amount
 * from the period's accrualBalance to its totalAdvanced; payouts and refunds are added to the
 * history (home.json transactions) that HistoryEndpoints serves, and a payout to a cash pickup
 * account adds a claim code to its claim codes (home.json claimCodes).
 */
final class OnDemandEndpoints {
    private final GatewayServer server;
    private final JsonObject seed;
    /** The payouts (home.json's transactions) that HistoryEndpoints serves, and which of them were refunded. */
    private final JsonObject history;
    private final java.util.Set<Integer> refunded = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.concurrent.atomic.AtomicInteger nextTransferKey = new java.util.concurrent.atomic.AtomicInteger(9801);

    private OnDemandEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.history = server.history;
    }

    static void register(GatewayServer server) {
        OnDemandEndpoints e = new OnDemandEndpoints(server, loadSeed());
        server.route("GET", "v1/api/recipient/accrual/organization/{organizationKey}", e::accrual)
                .route("POST", "v1/api/recipient/payout/calculatefee", e::calculateFee)
                .route("POST", "v1/api/recipient/payout/accruedwages", e::payout)
                .route("POST", "v1/api/recipient/{divisionKey}/defaultDivision", e::defaultDivision)
                .route("GET", "v1/api/Recipient/tipAccrual/organization/{organizationId}", e::tipAccrual)
                .route("GET", "v1/api/recipient/feetables/organization/{organizationKey}/division/{divisionKey}", e::feeTables)
                .route("GET", "v1/api/common/paymentTypes/{organizationKey}", e::paymentTypes)
                .route("POST", "v1/api/recipient/payout/predictfee", e::predictFee)
                .route("POST", "v1/api/recipient/payout/accruedTips", e::tipsPayout)
                .route("POST", "v1/api/recipient/transfer/refund/calculatefee", e::refundFee)
                .route("POST", "v1/api/recipient/transfer/refund", e::refund);
    }

    /**
     * GET recipient/feetables/organization/{o}/division/{d} → FeeDetailResponse {data: {feeTables:
     * [{hasOnDemandFee, hasOnDemandTipsFee, feeRecords: [Fee per payment type]}]}}: the
     * organization's seeded fee rows, each described as flat fee plus percentage.
     */
    private Reply feeTables(Request request) {
        server.userFor(request);
        int organizationKey = pathInt(request, "organizationKey");
        JsonArray records = new JsonArray();
        for (JsonObject fee : feesOf(organizationKey)) {
            JsonObject record = new JsonObject();
            record.add("paymentTypeKey", fee.get("paymentTypeKey"));
            record.addProperty("paymentType", paymentTypeName(fee.get("paymentTypeKey").getAsInt()));
            String description = "$" + money(fee.get("flatFee").getAsDouble()) + " + " + fee.get("percentFee").getAsDouble() + "%";
            record.addProperty("onDemandFeeDescription", description);
            record.addProperty("onDemandTipsFeeDescription", description);
            records.add(record);
        }
        JsonObject table = new JsonObject();
        table.addProperty("hasOnDemandFee", records.size() > 0);
        table.addProperty("hasOnDemandTipsFee", records.size() > 0);
        table.add("feeRecords", records);
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject data = new JsonObject();
        data.add("feeTables", tables);
        return Endpoints.withData("Fee tables found", data);
    }

    /** GET common/paymentTypes/{organizationKey} → PaymentTypeResponse {options: [{key, name}]}: the organization's fee rows. */
    private Reply paymentTypes(Request request) {
        server.userFor(request);
        JsonArray options = new JsonArray();
        for (JsonObject fee : feesOf(pathInt(request, "organizationKey"))) {
            JsonObject option = new JsonObject();
            option.addProperty("key", fee.get("paymentTypeKey").getAsString());
            option.addProperty("name", paymentTypeName(fee.get("paymentTypeKey").getAsInt()));
            options.add(option);
        }
        JsonObject body = Endpoints.responseCodes("Payment types found");
        body.add("options", options);
        return Reply.ok(body);
    }

    /**
     * PredictFeeRequest → PredictFeeResponse {data: {fees: [PaymentTypeFee], partnerProgramFeeConfigInfo}}:
     * for each requested payment type with a fee row, the flat fee and the percentage of the amount.
     */
    private Reply predictFee(Request request) {
        server.userFor(request);
        Integer organizationKey = intField(request, "organizationKey");
        double amount = amount(request);
        JsonArray fees = new JsonArray();
        JsonArray types = request.body.has("paymentTypes") ? request.body.getAsJsonArray("paymentTypes") : new JsonArray();
        for (JsonObject fee : feesOf(organizationKey == null ? -1 : organizationKey)) {
            if (!types.contains(fee.get("paymentTypeKey"))) continue;
            JsonObject out = new JsonObject();
            out.add("paymentType", fee.get("paymentTypeKey"));
            out.add("payoutType", request.body.get("onDemandType"));
            out.addProperty("recipientPaidTransactionFee", fee.get("flatFee").getAsDouble());
            out.addProperty("recipientPaidDisbursementFee", round(amount * fee.get("percentFee").getAsDouble() / 100));
            fees.add(out);
        }
        JsonObject config = new JsonObject();
        config.addProperty("hasRecipientPaidAwFeeVaryingByTotalTrans", fees.size() > 0);
        config.addProperty("hasRecipientPaidOnDemandTipsFeeVaryingByTotalTrans", fees.size() > 0);
        JsonObject data = new JsonObject();
        data.add("fees", fees);
        data.add("partnerProgramFeeConfigInfo", config);
        return Endpoints.withData("Fee predicted", data);
    }

    /**
     * PayoutRequest → PayoutResponse for tips: the amount leaves the tip period's tipsAvailable
     * (62030 when it is more, 62027 when not positive) and is added to tipsAdvanced.
     */
    private Reply tipsPayout(Request request) {
        User user = server.userFor(request);
        Integer organizationKey = intField(request, "organizationKey");
        String start = request.string("accrualPeriodStart");
        double amount = amount(request);
        int key = nextTransferKey.getAndIncrement();
        JsonObject row = transfer(user, request, key, amount, "OnDemand Tips");
        for (JsonElement candidate : seed.getAsJsonArray("tipAccruals")) {
            JsonObject accrual = candidate.getAsJsonObject();
            if (accrual.get("userKey").getAsInt() != user.key || organizationKey == null
                    || accrual.get("organizationKey").getAsInt() != organizationKey) continue;
            for (JsonElement element : accrual.getAsJsonArray("tipPayPeriods")) {
                JsonObject period = element.getAsJsonObject();
                if (!startOf(period).equals(start)) continue;
                synchronized (accrual) {
                    double available = period.get("tipsAvailable").getAsDouble();
                    if (amount <= 0) return Reply.ok(Endpoints.codes(50, 62027, "The amount is below the minimum transfer."));
                    if (amount > available) return Reply.ok(Endpoints.codes(50, 62030, "The amount is more than the available tips."));
                    period.addProperty("tipsAvailable", round(available - amount));
                    period.addProperty("tipsAdvanced", round(period.get("tipsAdvanced").getAsDouble() + amount));
                    period.addProperty("currentPeriodTransferCount", period.get("currentPeriodTransferCount").getAsInt() + 1);
                }
                addToHistory(row);
                addClaimCode(user, request, row);
                JsonObject data = new JsonObject();
                data.addProperty("payoutTransferKey", String.valueOf(key));
                data.addProperty("payment", money(amount));
                return Endpoints.withData("Payout accepted", data);
            }
        }
        throw new Failure(400, "UnknownPayPeriod", "Unknown pay period",
                "The user has no tip period starting " + start + " in organization " + organizationKey + ".");
    }

    /** The seeded fee rows of an organization. */
    java.util.List<JsonObject> feesOf(int organizationKey) {
        java.util.List<JsonObject> fees = new java.util.ArrayList<>();
        for (JsonElement candidate : seed.getAsJsonArray("feeTables")) {
            if (candidate.getAsJsonObject().get("organizationKey").getAsInt() == organizationKey) fees.add(candidate.getAsJsonObject());
        }
        return fees;
    }

    String paymentTypeName(int paymentTypeKey) {
        JsonElement name = seed.getAsJsonObject("paymentTypeNames").get(String.valueOf(paymentTypeKey));
        return name == null ? String.valueOf(paymentTypeKey) : name.getAsString();
    }

    /**
     * POST recipient/{divisionKey}/defaultDivision → DefaultDivisionResponse: one of the user's
     * divisions becomes the profile's defaultDivision (the company Recipient/divisions marks
     * isDefault); a division the user is not paid through gets 400.
     */
    private Reply defaultDivision(Request request) {
        User user = server.userFor(request);
        int divisionKey = pathInt(request, "divisionKey");
        if (!user.divisionKeys.contains(divisionKey)) {
            throw new Failure(400, "UnknownDivision", "Unknown division", "The user is not paid through division " + divisionKey + ".");
        }
        for (JsonObject organization : server.seed.organizations) {
            for (JsonElement element : organization.getAsJsonArray("divisions")) {
                JsonObject division = element.getAsJsonObject();
                if (division.get("divisionKey").getAsInt() != divisionKey) continue;
                JsonObject chosen = new JsonObject();
                chosen.add("organizationKey", organization.get("organizationKey"));
                chosen.add("organizationName", organization.get("organizationName"));
                chosen.add("divisionName", division.get("divisionName"));
                chosen.add("divisionId", division.get("divisionId"));
                chosen.add("organizationId", organization.get("organizationId"));
                chosen.addProperty("divisionKey", divisionKey);
                synchronized (user) {
                    user.profile.add("defaultDivision", chosen);
                    user.profile.addProperty("divisionKey", divisionKey);
                }
            }
        }
        JsonObject body = Endpoints.responseCodes("Default division set");
        body.addProperty("data", String.valueOf(divisionKey));
        return Reply.ok(body);
    }

    /**
     * GET Recipient/tipAccrual/organization/{organizationId} → TipAccrualResponse {data:
     * {tipPayPeriods}}: the user's seeded tip periods (tipAccruals) in the organization named by
     * its key or id; codes 50/62001 when there are none.
     */
    private Reply tipAccrual(Request request) {
        User user = server.userFor(request);
        String organization = request.params.get("organizationId").trim();
        for (JsonElement candidate : seed.getAsJsonArray("tipAccruals")) {
            JsonObject accrual = candidate.getAsJsonObject();
            if (accrual.get("userKey").getAsInt() == user.key
                    && (organization.equals(accrual.get("organizationKey").getAsString())
                    || organization.equals(accrual.get("organizationId").getAsString()))) {
                JsonObject data = new JsonObject();
                synchronized (accrual) {
                    data.add("tipPayPeriods", dated(accrual.getAsJsonArray("tipPayPeriods")));
                }
                return Endpoints.withData("Tip accrual found", data);
            }
        }
        return Reply.ok(Endpoints.codes(50, 62001, "No tips for organization " + organization + "."));
    }

    /** GET recipient/accrual/organization/{organizationKey} → AccrualResponse {data: {payPeriods}}. */
    private Reply accrual(Request request) {
        User user = server.userFor(request);
        int organizationKey;
        try {
            organizationKey = Integer.parseInt(request.params.get("organizationKey").trim());
        } catch (NumberFormatException ex) {
            throw new Failure(400, "BadRequest", "Bad request", "organizationKey must be a number.");
        }
        JsonObject accrual = accrualOf(user, organizationKey);
        if (accrual == null) {
            return Reply.ok(Endpoints.codes(50, 62001, "No earned wages for organization " + organizationKey + "."));
        }
        JsonObject data = new JsonObject();
        synchronized (accrual) {
            data.add("payPeriods", dated(accrual.getAsJsonArray("payPeriods")));
        }
        return Endpoints.withData("Accrual found", data);
    }

    /**
     * CalculateFeeRequest → CalculateFeeResponse {data: {recipientTransactionFee,
     * recipientDisbursementFee}}: the flat fee and the percentage of the amount from the fee table
     * of the organization and payment type. An amount that is not positive or exceeds the period's
     * balance gets codes 50/62028 and no data.
     */
    private Reply calculateFee(Request request) {
        User user = server.userFor(request);
        JsonObject period = periodFor(user, request);
        Integer paymentTypeKey = intField(request, "paymentTypeKey");
        double amount = amount(request);
        JsonObject fee = feeTable(intField(request, "organizationKey"), paymentTypeKey);
        synchronized (period) {
            double balance = period.get("accrualBalance").getAsDouble();
            if (amount <= 0 || amount > balance) {
                return Reply.ok(Endpoints.codes(50, 62028, "The amount must be more than 0 and at most " + money(balance) + "."));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("recipientTransactionFee", money(fee.get("flatFee").getAsDouble()));
        data.addProperty("recipientDisbursementFee",
                money(round(amount * fee.get("percentFee").getAsDouble() / 100)));
        return Endpoints.withData("Fee calculated", data);
    }

    /**
     * PayoutRequest → PayoutResponse. Below transactionMin gives 62027, above transactionMax 62026,
     * beyond what is left of dailyLimit 62025 (each with data.accruedWageTransferLimits), beyond the
     * period's balance 62030; otherwise the amount leaves the balance, the payout is added to the
     * history and codes are 0/0.
     */
    private Reply payout(Request request) {
        User user = server.userFor(request);
        JsonObject period = periodFor(user, request);
        double amount = amount(request);
        JsonObject limits = null;
        for (JsonElement candidate : seed.getAsJsonArray("transferLimits")) {
            if (candidate.getAsJsonObject().get("organizationKey").getAsInt() == intField(request, "organizationKey")) {
                limits = candidate.getAsJsonObject();
            }
        }
        if (limits == null) {
            throw new Failure(400, "NoTransferLimits", "On-demand pay not offered",
                    "The organization has no on-demand transfer limits.");
        }
        JsonObject limitData = new JsonObject();
        JsonObject transferLimits = new JsonObject();
        for (String field : new String[] {"dailyLimit", "transactionMax", "transactionMin"}) {
            transferLimits.add(field, limits.get(field).deepCopy());
        }
        limitData.add("accruedWageTransferLimits", transferLimits);
        int key = nextTransferKey.getAndIncrement();
        JsonObject row = transfer(user, request, key, amount, "OnDemand Wages");
        synchronized (period) {
            double balance = period.get("accrualBalance").getAsDouble();
            double advancedToday = period.has("advancedToday") ? period.get("advancedToday").getAsDouble() : 0.0;
            JsonObject body;
            if (amount < limits.get("transactionMin").getAsDouble()) {
                body = Endpoints.codes(50, 62027, "The amount is below the minimum transfer.");
            } else if (amount > limits.get("transactionMax").getAsDouble()) {
                body = Endpoints.codes(50, 62026, "The amount is above the maximum transfer.");
            } else if (advancedToday + amount > limits.get("dailyLimit").getAsDouble()) {
                body = Endpoints.codes(50, 62025, "The daily transfer limit is reached.");
            } else if (amount > balance) {
                body = Endpoints.codes(50, 62030, "The amount is more than the available wages.");
            } else {
                double advanced = Double.parseDouble(period.get("totalAdvanced").getAsString());
                period.addProperty("accrualBalance", round(balance - amount));
                period.addProperty("totalAdvanced", money(advanced + amount));
                period.addProperty("currentPeriodCount", period.get("currentPeriodCount").getAsInt() + 1);
                period.addProperty("advancedToday", round(advancedToday + amount));
                addToHistory(row);
                addClaimCode(user, request, row);
                JsonObject data = new JsonObject();
                data.addProperty("payoutTransferKey", String.valueOf(key));
                data.addProperty("payment", money(amount));
                body = Endpoints.responseCodes("Payout accepted");
                body.add("data", data);
                return Reply.ok(body);
            }
            body.add("data", limitData);
            return Reply.ok(body);
        }
    }

    /**
     * RefundTransferRequest → CalculateFeeResponse: the fee of sending the payout's amount and its
     * fee again (as the app totals them) to the chosen payment type (flat fee plus the percentage,
     * from the fee table). A payout already refunded gets 50/630013.
     */
    private Reply refundFee(Request request) {
        // the app prices a refund with its device token (no user): the payout is found by its key
        String token = request.bearerToken();
        boolean device = token == null || server.requestTokens.contains(token);
        JsonObject payout = refundable(device ? null : server.userFor(request), request);
        if (payout == null) return Reply.ok(Endpoints.codes(50, 630013, "The transfer has already been refunded."));
        double amount = refundAmount(payout);
        JsonObject fee = feeTable(intField(request, "organizationKey"), intField(request, "paymentTypeKey"));
        JsonObject data = new JsonObject();
        data.addProperty("recipientTransactionFee", money(fee.get("flatFee").getAsDouble()));
        data.addProperty("recipientDisbursementFee", money(round(amount * fee.get("percentFee").getAsDouble() / 100)));
        return Endpoints.withData("Refund fee calculated", data);
    }

    /**
     * RefundTransferRequest → RefundTransferResponse: the payout's amount and its fee, less the fee
     * of the refund, go to the user's account recipientAccountKey of that payment type in the
     * division; once per payout. The history lists the refund, and the payout as refunded.
     */
    private Reply refund(Request request) {
        User user = server.userFor(request);
        JsonObject payout = refundable(user, request);
        if (payout == null) return Reply.ok(Endpoints.codes(50, 630013, "The transfer has already been refunded."));
        Integer accountKey = intField(request, "recipientAccountKey");
        Integer paymentTypeKey = intField(request, "paymentTypeKey");
        boolean held = false;
        for (java.util.List<JsonObject> group : java.util.Arrays.asList(user.cards, user.accounts)) {
            for (JsonObject account : group == null ? java.util.List.<JsonObject>of() : group) {
                held |= accountKey != null && account.get("recipientAccountKey").getAsInt() == accountKey
                        && account.get("divisionKey").getAsInt() == payout.get("divisionKey").getAsInt()
                        && paymentTypeKey != null && account.get("paymentTypeKey").getAsInt() == paymentTypeKey;
            }
        }
        if (!held) {
            throw new Failure(400, "AccountNotFound", "Account not found",
                    "No account " + accountKey + " of payment type " + paymentTypeKey + " in the payout's division.");
        }
        JsonObject fee = feeTable(intField(request, "organizationKey"), paymentTypeKey);
        double amount = refundAmount(payout);
        double net = round(amount - fee.get("flatFee").getAsDouble() - round(amount * fee.get("percentFee").getAsDouble() / 100));
        if (!refunded.add(payout.get("payoutTransferKey").getAsInt())) {
            return Reply.ok(Endpoints.codes(50, 630013, "The transfer has already been refunded."));
        }
        int key = nextTransferKey.getAndIncrement();
        JsonObject row = transfer(user, request, key, amount, payout.get("payoutType").getAsString());
        row.addProperty("transferId", "RF-" + payout.get("payoutTransferKey").getAsInt());
        synchronized (history) {
            payout.addProperty("status", "Refunded");
            payout.addProperty("refundStatus", "Refunded");
            payout.addProperty("refundStatusKey", 2);
        }
        addToHistory(row);
        JsonObject data = new JsonObject();
        data.addProperty("payoutTransferKey", key);
        data.addProperty("paymentTypeKey", paymentTypeKey);
        data.addProperty("sourcePayoutTransferKey", payout.get("payoutTransferKey").getAsInt());
        data.addProperty("sourcePaymentTypeKey", payout.get("paymentTypeKey").getAsInt());
        data.addProperty("sourceTransactionReferenceNumber", payout.get("transferId").getAsString());
        data.addProperty("transactionReferenceNumber", "RF-" + payout.get("payoutTransferKey").getAsInt());
        data.addProperty("transferAmount", net);
        return Endpoints.withData("Refund sent", data);
    }

    /** The payout sourcePayoutTransferKey of the request, the user's if one is given (400 if none); null once refunded. */
    private JsonObject refundable(User user, Request request) {
        Integer key = intField(request, "sourcePayoutTransferKey");
        JsonArray transactions;
        synchronized (history) {
            transactions = new JsonArray();
            transactions.addAll(history.getAsJsonArray("transactions"));
        }
        for (JsonElement element : transactions) {
            JsonObject payout = element.getAsJsonObject();
            if ((user == null || payout.get("userKey").getAsInt() == user.key) && payout.has("payoutTransferKey")
                    && key != null && payout.get("payoutTransferKey").getAsInt() == key) {
                return refunded.contains(key) ? null : payout;
            }
        }
        throw new Failure(400, "PayoutNotFound", "Payout not found", "No payout " + key + ".");
    }

    /** What a refund sends again, as the app totals it: the payout's amount plus the fee the user paid on it. */
    private static double refundAmount(JsonObject payout) {
        JsonElement fee = payout.get("recipientFee");
        return round(Double.parseDouble(payout.get("amount").getAsString()) + (fee == null ? 0 : Double.parseDouble(fee.getAsString())));
    }

    /**
     * A history row (home.json transactions) of a transfer made now: the amount to the user's account
     * recipientAccountKey of the request, in its division, with the fee of the organization's fee
     * table for the payment type (none without a row).
     */
    private JsonObject transfer(User user, Request request, int key, double amount, String payoutType) {
        Integer organizationKey = intField(request, "organizationKey");
        Integer divisionKey = intField(request, "divisionKey");
        Integer paymentTypeKey = intField(request, "paymentTypeKey");
        Integer accountKey = intField(request, "recipientAccountKey");
        JsonObject row = new JsonObject();
        row.addProperty("userKey", user.key);
        row.addProperty("organizationKey", organizationKey);
        row.addProperty("divisionKey", divisionKey);
        row.addProperty("paymentType", paymentTypeName(paymentTypeKey == null ? -1 : paymentTypeKey));
        row.addProperty("paymentTypeKey", paymentTypeKey);
        row.addProperty("payoutType", payoutType);
        for (JsonObject organization : server.seed.organizations) {
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                JsonObject found = division.getAsJsonObject();
                if (divisionKey != null && found.get("divisionKey").getAsInt() == divisionKey) row.add("locationName", found.get("divisionName"));
            }
        }
        row.addProperty("status", "Completed");
        double fee = 0;
        for (JsonObject table : feesOf(organizationKey == null ? -1 : organizationKey)) {
            if (paymentTypeKey != null && table.get("paymentTypeKey").getAsInt() == paymentTypeKey) {
                fee = table.get("flatFee").getAsDouble() + round(amount * table.get("percentFee").getAsDouble() / 100);
            }
        }
        row.addProperty("recipientFee", money(fee));
        for (JsonObject account : HomeEndpoints.accountsIn(user, divisionKey == null ? -1 : divisionKey)) {
            if (accountKey != null && account.get("recipientAccountKey").getAsInt() == accountKey) {
                // the landing shows a row's first four characters as its account's number: its last four digits
                row.add("accountNumber", account.get("last4"));
            }
        }
        row.addProperty("transferId", "TR-" + key);
        row.addProperty("payoutTransferKey", key);
        row.addProperty("daysAgo", 0);
        row.addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        row.addProperty("amount", money(amount));
        return row;
    }

    /** The row is listed by payment/history (HistoryEndpoints reads the list under the same lock). */
    private void addToHistory(JsonObject row) {
        synchronized (history) {
            history.getAsJsonArray("transactions").add(row);
        }
    }

    /**
     * A payout to the user's cash pickup account (payment type 3) is picked up with a claim code: an
     * active one for the row's amount and fee, to the account's ID, good for 30 days, with the
     * division's next number (HistoryEndpoints reads the list under the same lock).
     */
    private void addClaimCode(User user, Request request, JsonObject row) {
        Integer divisionKey = intField(request, "divisionKey");
        Integer paymentTypeKey = intField(request, "paymentTypeKey");
        Integer accountKey = intField(request, "recipientAccountKey");
        if (divisionKey == null || paymentTypeKey == null || paymentTypeKey != 3) return;
        for (JsonObject account : HomeEndpoints.accountsIn(user, divisionKey)) {
            if (accountKey == null || account.get("recipientAccountKey").getAsInt() != accountKey
                    || account.get("paymentTypeKey").getAsInt() != 3) continue;
            JsonObject code = new JsonObject();
            code.addProperty("userKey", user.key);
            code.addProperty("divisionKey", divisionKey);
            code.addProperty("amount", "$" + row.get("amount").getAsString());
            code.addProperty("recipientFee", "$" + row.get("recipientFee").getAsString());
            code.addProperty("claimCodeExpirationDate", LocalDate.now().plusDays(30).format(HistoryEndpoints.DAY));
            code.addProperty("claimCodeStatus", "Active");
            code.add("idType", account.get("idType"));
            code.addProperty("idNumber", "****" + account.get("last4").getAsString());
            synchronized (history) {
                JsonArray codes = history.getAsJsonArray("claimCodes");
                int number = 1;
                for (JsonElement other : codes) {
                    if (other.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) number++;
                }
                code.addProperty("claimCode", String.format(Locale.ROOT, "CC-%d-%04d", divisionKey, number));
                codes.add(code);
            }
        }
    }

    /** The fee table row of the organization and payment type; 400 if there is none. */
    private JsonObject feeTable(Integer organizationKey, Integer paymentTypeKey) {
        for (JsonElement candidate : seed.getAsJsonArray("feeTables")) {
            JsonObject table = candidate.getAsJsonObject();
            if (organizationKey != null && table.get("organizationKey").getAsInt() == organizationKey
                    && paymentTypeKey != null && table.get("paymentTypeKey").getAsInt() == paymentTypeKey) {
                return table;
            }
        }
        throw new Failure(400, "NoFeeTable", "No fee table",
                "No fee applies to payment type " + paymentTypeKey + " in this organization.");
    }

    // ---- helpers ----

    /** The user's accrual (seeded pay periods) in one organization, or null. */
    private JsonObject accrualOf(User user, int organizationKey) {
        for (JsonElement candidate : seed.getAsJsonArray("accruals")) {
            JsonObject accrual = candidate.getAsJsonObject();
            if (accrual.get("userKey").getAsInt() == user.key
                    && accrual.get("organizationKey").getAsInt() == organizationKey) {
                return accrual;
            }
        }
        return null;
    }

    /** The pay period named by the request's organizationKey and accrualPeriodStart; 400 otherwise. */
    private JsonObject periodFor(User user, Request request) {
        Integer organizationKey = intField(request, "organizationKey");
        JsonObject accrual = organizationKey == null ? null : accrualOf(user, organizationKey);
        String start = request.string("accrualPeriodStart");
        if (accrual != null && start != null) {
            for (JsonElement period : accrual.getAsJsonArray("payPeriods")) {
                if (start.equals(startOf(period.getAsJsonObject()))) {
                    return period.getAsJsonObject();
                }
            }
        }
        throw new Failure(400, "UnknownPayPeriod", "Unknown pay period",
                "The user has no pay period starting " + start + " in organization " + organizationKey + ".");
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    /** The day a seeded period began: daysAgo days before today (as home.json's rows are dated). */
    private static String startOf(JsonObject period) {
        return ISO.format(LocalDate.now(ZoneOffset.UTC).minusDays(period.get("daysAgo").getAsInt()).atStartOfDay());
    }

    /**
     * The periods as served: each runs 14 days from its start, its last day is the last day to
     * transfer, and it is paid 6 days after.
     */
    private static JsonArray dated(JsonArray periods) {
        JsonArray out = new JsonArray();
        for (JsonElement element : periods) {
            JsonObject period = element.getAsJsonObject().deepCopy();
            LocalDate end = LocalDate.parse(startOf(period), ISO).plusDays(13);
            period.addProperty("accrualPeriodStart", startOf(period));
            period.addProperty("accrualPeriodEnd", ISO.format(end.atTime(23, 59, 59)));
            period.addProperty("payDate", ISO.format(end.plusDays(6).atStartOfDay()));
            period.addProperty("lastDayToTransfer", ISO.format(end.atStartOfDay()));
            period.remove("daysAgo");
            out.add(period);
        }
        return out;
    }

    static int pathInt(Request request, String name) {
        try {
            return Integer.parseInt(request.params.get(name).trim());
        } catch (NumberFormatException ex) {
            throw new Failure(400, "BadRequest", "Bad request", name + " must be a number.");
        }
    }

    private static double amount(Request request) {
        JsonElement value = request.body.get("amount");
        if (value == null || value.isJsonNull()) {
            throw new Failure(400, "MissingAmount", "Missing amount", "amount is required.");
        }
        return value.getAsDouble();
    }

    private static Integer intField(Request request, String field) {
        JsonElement value = request.body.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.ondemand.seed", "stubs/gateway/ondemand.json"));
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Seed file not readable: " + file.toAbsolutePath(), e);
        }
    }
}
