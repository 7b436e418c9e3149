package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the payout-account calls (gateway/payout/**): which account each payout type (payroll,
 * advanced wages, ...) of a division is paid to. An account's "payoutTypes" (users.json) lists the
 * payout types it receives; Recipient/accountDetails reports them as recipientPreferenceAccounts.
 * Accounts are also added (recipient/accountCreation), made default, given a new card expiry and
 * removed here; an account's recipientAccountTranslationKey is its recipientAccountKey.
 */
final class PayoutEndpoints {
    private final GatewayServer server;
    /** Keys of the accounts added during the run. */
    private final AtomicInteger nextAccountKey = new AtomicInteger(6001);

    private PayoutEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        PayoutEndpoints e = new PayoutEndpoints(server);
        server.route("POST", "v1/api/recipient/payout/account/preference", e::savePreference)
                .route("POST", "v1/api/recipient/updateDefaultAccount", e::updateDefaultAccount)
                .route("POST", "v1/api/recipient/account/update", e::updateCard)
                .route("POST", "v1/api/recipient/account/status/update", e::updateStatus)
                .route("POST", "v1/api/recipient/accountCreation", e::createAccount);
    }

    /**
     * PreferredPayoutRequest {divisionKey, preferenceAccounts: [{payoutTypeKey, recipientAccountKey,
     * paymentTypeKey}]} → PreferredPayoutResponse: each payout type moves to the named account of that
     * division (and off the others). An account the user doesn't hold in the division is refused.
     */
    private Reply savePreference(Request request) {
        User user = server.userFor(request);
        JsonElement division = request.body.get("divisionKey");
        if (division == null || division.isJsonNull() || !user.divisionKeys.contains(division.getAsInt())) {
            throw new Failure(400, "DivisionNotFound", "Division not found", "The user is not paid through that division.");
        }
        List<JsonObject> accounts = accountsIn(user, division.getAsInt());
        JsonArray preferences = request.body.getAsJsonArray("preferenceAccounts");
        for (JsonElement element : preferences == null ? new JsonArray() : preferences) {
            JsonObject preference = element.getAsJsonObject();
            int payoutTypeKey = preference.get("payoutTypeKey").getAsInt();
            JsonElement accountKey = preference.get("recipientAccountKey");
            JsonObject target = null;
            for (JsonObject account : accounts) {
                if (accountKey != null && !accountKey.isJsonNull()
                        && account.get("recipientAccountKey").getAsInt() == accountKey.getAsInt()) target = account;
            }
            if (target == null) {
                throw new Failure(400, "AccountNotFound", "Account not found",
                        "No account " + accountKey + " in division " + division + " for payout type " + payoutTypeKey + ".");
            }
            JsonObject payoutType = null;
            for (JsonObject account : accounts) {
                JsonArray types = account.getAsJsonArray("payoutTypes");
                for (int i = types.size() - 1; i >= 0; i--) {
                    if (types.get(i).getAsJsonObject().get("payoutTypeKey").getAsInt() == payoutTypeKey) {
                        payoutType = types.remove(i).getAsJsonObject();
                    }
                }
            }
            if (payoutType == null) {
                payoutType = new JsonObject();
                payoutType.addProperty("payoutTypeKey", payoutTypeKey);
                // its name, as the division's organization lists its payout types (home.json payoutTypes)
                for (JsonObject organization : server.seed.organizations) {
                    for (JsonElement seeded : organization.getAsJsonArray("divisions")) {
                        if (seeded.getAsJsonObject().get("divisionKey").getAsInt() != division.getAsInt()) continue;
                        JsonElement options = server.history.getAsJsonObject("payoutTypes").get(organization.get("organizationKey").getAsString());
                        for (JsonElement option : options == null ? new JsonArray() : options.getAsJsonArray()) {
                            if (option.getAsJsonObject().get("key").getAsInt() == payoutTypeKey) {
                                payoutType.addProperty("payoutType", option.getAsJsonObject().get("name").getAsString());
                            }
                        }
                    }
                }
            }
            target.getAsJsonArray("payoutTypes").add(payoutType);
        }
        JsonObject body = Endpoints.responseCodes("Payout preference saved");
        body.addProperty("data", "Saved");
        return Reply.ok(body);
    }

    /**
     * UpdateDefaultAccountRequest {accountKey, paymentTypeId, divisionKey}: the account becomes the
     * default of its kind (pay cards, types 4-6, count as one kind) in the division; the others of
     * that kind stop being default.
     */
    private Reply updateDefaultAccount(Request request) {
        User user = server.userFor(request);
        int divisionKey = division(user, request.body.get("divisionKey"));
        JsonObject chosen = accountByKey(user, request.body.get("accountKey"));
        if (!accountsIn(user, divisionKey).contains(chosen)) {
            throw new Failure(400, "AccountNotFound", "Account not found", "The account is not in division " + divisionKey + ".");
        }
        int kind = kindOf(chosen.get("paymentTypeKey").getAsInt());
        for (JsonObject account : accountsIn(user, divisionKey)) {
            if (kindOf(account.get("paymentTypeKey").getAsInt()) == kind) {
                account.addProperty("isDefaultAccount", account == chosen);
            }
        }
        return Reply.ok(Endpoints.responseCodes("Default account updated"));
    }

    /**
     * UpdateCardDetailsRequest {expiryMonth, expiryYear, organizationKey, recipientAccountTranslationKey}:
     * the card's new expiry. A month outside 1-12 or a date already past gets 50/400355 (nothing to
     * refresh).
     */
    private Reply updateCard(Request request) {
        User user = server.userFor(request);
        JsonObject account = accountByKey(user, request.body.get("recipientAccountTranslationKey"));
        Reply refused = updateExpiry(account, request);
        if (refused != null) return refused;
        return Reply.ok(Endpoints.responseCodes("Card details updated"));
    }

    /**
     * DeleteAccountRequest {organizationKey, recipientAccountTranslationKey, statusKey}: status 4
     * removes the account. A default account gets 500008, one that receives a payout type 500007.
     */
    private Reply updateStatus(Request request) {
        User user = server.userFor(request);
        JsonObject account = accountByKey(user, request.body.get("recipientAccountTranslationKey"));
        JsonElement status = request.body.get("statusKey");
        if (status == null || status.isJsonNull() || status.getAsInt() != 4) {
            throw new Failure(400, "BadStatus", "Bad status", "Only status 4 (deleted) is accepted.");
        }
        if (account.get("isDefaultAccount").getAsBoolean()) {
            return Reply.ok(Endpoints.codes(500008, 0, "A default account can't be deleted."));
        }
        if (account.has("payoutTypes") && account.getAsJsonArray("payoutTypes").size() > 0) {
            return Reply.ok(Endpoints.codes(500007, 0, "An account that receives a payout type can't be deleted."));
        }
        if (user.cards != null) user.cards.remove(account);
        if (user.accounts != null) user.accounts.remove(account);
        return Reply.ok(Endpoints.responseCodes("Account deleted"));
    }

    /**
     * AccountCreationRequest (or RegisterCardRequest) → AccountCreationResponse {data:
     * {recipientAccountKey, isRapidCard}}: a bank account (types 2, 7) needs a 9-digit routing number
     * and a 4-17 digit account number, a debit card (1) a 16-digit number and an expiry not past, a
     * pay card (4-5) its rapidCard id, or else (a new card) the agreed disclosure and a mailing
     * address, a RapidPay card by its number (6) a 16-digit number and an expiry not past. Refusals
     * get 50 with a detail code; the first account of its kind in the division becomes its default.
     */
    private Reply createAccount(Request request) {
        User user = server.userFor(request);
        int divisionKey = division(user, request.body.get("divisionKey"));
        JsonElement type = request.body.get("paymentTypeKey");
        int paymentTypeKey = type == null || type.isJsonNull() ? 0 : type.getAsInt();
        String number = digits(request.string("accountNumber"));
        JsonObject account = new JsonObject();
        if (paymentTypeKey == 2 || paymentTypeKey == 7) {
            if (digits(request.string("routingNumber")).length() != 9) return Reply.ok(Endpoints.codes(50, 400101, "The routing number must have 9 digits."));
            if (number.length() < 4 || number.length() > 17) return Reply.ok(Endpoints.codes(50, 400102, "The account number must have 4 to 17 digits."));
            JsonElement accountType = request.body.get("accountTypeKey");
            account.addProperty("accountTypeKey", accountType == null || accountType.isJsonNull() ? 1 : accountType.getAsInt());
            account.addProperty("paymentType", "ACH");
            account.addProperty("cardBrand", "ACH");
            account.addProperty("cardBrandKey", 8);
        } else if (paymentTypeKey == 1) {
            if (number.length() != 16) return Reply.ok(Endpoints.codes(50, 400103, "The card number must have 16 digits."));
            Reply refused = updateExpiry(account, request);
            if (refused != null) return refused;
            account.addProperty("paymentType", "Debit Card");
            account.addProperty("cardBrand", number.startsWith("4") ? "Visa" : "MasterCard");
            account.addProperty("cardBrandKey", number.startsWith("4") ? 1 : 2);
        } else if (paymentTypeKey >= 4 && paymentTypeKey <= 6) {
            JsonObject rapidCard = request.body.has("rapidCard") && request.body.get("rapidCard").isJsonObject()
                    ? request.body.getAsJsonObject("rapidCard") : new JsonObject();
            JsonObject address = request.body.has("recipientAddress") && request.body.get("recipientAddress").isJsonObject()
                    ? request.body.getAsJsonObject("recipientAddress") : new JsonObject();
            if (request.body.has("agreementCheckbox") && !request.body.get("agreementCheckbox").getAsBoolean()) {
                return Reply.ok(Endpoints.codes(50, 400104, "The disclosure has to be agreed to."));
            }
            // a RapidPay card by its number (6) registers the number and expiry typed, the expiry checked as a debit card's
            boolean typed = paymentTypeKey == 6;
            if (typed) {
                if (number.length() != 16) return Reply.ok(Endpoints.codes(50, 400103, "The card number must have 16 digits."));
                Reply refused = updateExpiry(account, request);
                if (refused != null) return refused;
            }
            if (!typed && !rapidCard.has("rapidCardId") && (!address.has("line1") || address.get("line1").getAsString().isBlank()
                    || !address.has("zipcode") || digits(address.get("zipcode").getAsString()).length() != 5)) {
                return Reply.ok(Endpoints.codes(50, 400106, "A new pay card needs a street and a 5-digit ZIP code to be mailed to."));
            }
            // a card id registers that card; without one (or a typed number) a new card is issued to the address
            number = typed ? number : rapidCard.has("rapidCardId") ? digits(rapidCard.get("rapidCardId").getAsString())
                    : String.valueOf(71000000 + nextAccountKey.get());
            // a new card is good for three years
            if (!typed && !rapidCard.has("rapidCardId")) {
                account.addProperty("expiryMonth", YearMonth.now().getMonthValue());
                account.addProperty("expiryYear", YearMonth.now().getYear() + 3);
            }
            account.addProperty("paymentType", "RapidPay card");
            account.addProperty("cardBrand", "RapidPay");
            account.addProperty("cardBrandKey", 5);
        } else {
            throw new Failure(400, "BadPaymentType", "Bad payment type", "Payment type " + paymentTypeKey + " is not added here.");
        }
        int key = nextAccountKey.getAndIncrement();
        boolean first = firstOfKind(user, divisionKey, paymentTypeKey);
        String nick = request.string("nickName") != null ? request.string("nickName") : request.string("nickname");
        account.addProperty("recipientAccountKey", key);
        account.addProperty("divisionKey", divisionKey);
        account.addProperty("paymentTypeKey", paymentTypeKey);
        account.addProperty("accountSourceKey", 1);
        account.addProperty("nickName", nick == null || nick.isBlank() ? account.get("paymentType").getAsString() : nick.trim());
        account.addProperty("last4", number.substring(number.length() - 4));
        account.addProperty("isDefaultAccount", first);
        account.add("payoutTypes", new JsonArray());
        if (user.accounts == null) user.accounts = new ArrayList<>();
        user.accounts.add(account);
        JsonObject data = new JsonObject();
        data.addProperty("recipientAccountKey", key);
        data.addProperty("key", key);
        data.addProperty("isRapidCard", paymentTypeKey >= 4);
        return Endpoints.withData("Account created", data);
    }

    /** Copies a valid expiryMonth/expiryYear of the request to the account; a refusal otherwise. */
    private static Reply updateExpiry(JsonObject account, Request request) {
        try {
            int month = Integer.parseInt(request.string("expiryMonth").trim());
            int year = Integer.parseInt(request.string("expiryYear").trim());
            if (year < 100) year += 2000;
            if (month >= 1 && month <= 12 && !YearMonth.of(year, month).isBefore(YearMonth.now())) {
                account.addProperty("expiryMonth", month);
                account.addProperty("expiryYear", year);
                return null;
            }
        } catch (RuntimeException notANumber) {
            // refused below
        }
        return Reply.ok(Endpoints.codes(50, 400355, "The expiry date is not valid."));
    }

    /** The division named by the request, refused unless the user is paid through it. */
    private static int division(User user, JsonElement division) {
        if (division == null || division.isJsonNull() || !user.divisionKeys.contains(division.getAsInt())) {
            throw new Failure(400, "DivisionNotFound", "Division not found", "The user is not paid through that division.");
        }
        return division.getAsInt();
    }

    /** The user's account (pay card or other) with that recipientAccountKey; 400 otherwise. */
    private static JsonObject accountByKey(User user, JsonElement key) {
        for (int divisionKey : user.divisionKeys) {
            for (JsonObject account : accountsIn(user, divisionKey)) {
                if (key != null && !key.isJsonNull() && account.get("recipientAccountKey").getAsInt() == key.getAsInt()) return account;
            }
        }
        throw new Failure(400, "AccountNotFound", "Account not found", "The user holds no account " + key + ".");
    }

    /** Whether the user holds no account of that kind in the division yet (the one added becomes its default). */
    static boolean firstOfKind(User user, int divisionKey, int paymentTypeKey) {
        for (JsonObject other : accountsIn(user, divisionKey)) {
            if (kindOf(other.get("paymentTypeKey").getAsInt()) == kindOf(paymentTypeKey)) return false;
        }
        return true;
    }

    /** Pay cards (types 4, 5, 6) are one kind of account; every other payment type its own. */
    private static int kindOf(int paymentTypeKey) {
        return paymentTypeKey >= 4 && paymentTypeKey <= 6 ? 4 : paymentTypeKey;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** The user's pay cards and bank accounts in one division (HomeEndpoints.accountsIn), each with its payout types. */
    private static List<JsonObject> accountsIn(User user, int divisionKey) {
        List<JsonObject> found = HomeEndpoints.accountsIn(user, divisionKey);
        for (JsonObject account : found) {
            if (!account.has("payoutTypes")) account.add("payoutTypes", new JsonArray());
        }
        return found;
    }
}
