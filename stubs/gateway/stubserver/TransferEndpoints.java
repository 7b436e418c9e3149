package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the money movements (card to card, card to bank, saved recipients, card and
 * savings transfers, automatic transfers, savings enrolment). The fee table, limits and each card's
 * features, saved recipients, savings account and automatic transfers come from
 * stubs/gateway/transfers.json (system property gateway.transfers overrides the path); balances are
 * the seeded cards' availableBalance and savingsBalance, which the transfers change. Business
 * declines come back as 200 with non-zero codes and data.errors[{message, details:[{reason}]}];
 * malformed requests as a 400 RpError.
 */
final class TransferEndpoints {
    private static final String CARD_TO_BANK = "9998";
    private static final String CARD_TO_CARD = "9999";
    private static final String SAVINGS = "5";
    private static final String AUTO_TRANSFER = "70";

    private final GatewayServer server;
    private final JsonObject seed;
    /** cardId → that card's transfer state (a copy of its transfers.json entry plus counters). */
    private final Map<String, JsonObject> states = new ConcurrentHashMap<>();

    private TransferEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        JsonObject cards = seed.getAsJsonObject("cards");
        for (String cardId : cards.keySet()) states.put(cardId, cards.getAsJsonObject(cardId).deepCopy());
        // The dashboard details of a card list its features (HomeEndpoints reads cardholderFeatures).
        for (User user : server.users.values()) {
            for (JsonObject card : list(user.cards)) {
                JsonObject state = states.get(str(card, "cardId"));
                if (state != null) card.add("cardholderFeatures", state.get("cardholderFeatures").deepCopy());
            }
        }
    }

    static void register(GatewayServer server) {
        TransferEndpoints e = new TransferEndpoints(server, loadSeed());
        String c2c = "v1/api/Fsv/prepaid/moneyMovement/card2card/transfer";
        String c2b = "v1/api/Fsv/moneymovement/cardtobank/transfer";
        String savings = "v1/api/Fsv/accountmanagement/accounts/savings/";
        server.route("POST", c2c + "/details", e::cardToCardDetails)
                .route("POST", c2c + "/recipients", e::addCardRecipient)
                .route("POST", c2c + "/recipients/remove", r -> e.removeRecipient(r, "cardToCardRecipients"))
                .route("POST", c2c, e::cardToCard)
                .route("POST", c2b + "/details", e::cardToBankDetails)
                .route("POST", c2b + "/recipients", e::addBankRecipient)
                .route("POST", c2b + "/recipients/remove", r -> e.removeRecipient(r, "cardToBankRecipients"))
                .route("POST", c2b, e::cardToBank)
                .route("POST", savings + "details", e::savingsDetails)
                .route("POST", savings + "transfersavings", r -> e.savingsTransfer(r, true))
                .route("POST", savings + "transfercard", r -> e.savingsTransfer(r, false))
                .route("POST", savings + "transactions", e::savingsTransactions)
                .route("POST", savings + "statement", e::savingsStatement)
                .route("POST", savings + "close", e::closeSavings)
                .route("POST", "v1/api/Fsv/accountManagement/accounts/savings/enroll", e::enrollSavings)
                .route("POST", "v1/api/Recipient/getDirectDepositInfo", e::directDepositInfo)
                .route("POST", "v1/api/Fsv/moneymovement/autotransfer/configurations/details", e::autoTransfer)
                .route("POST", "v1/api/Fsv/moneymovement/autotransfer/configurations/update", e::updateAutoTransfer);
    }

    // ---- card to card ----

    /** CardTransferDetailsRequest {identifier} → {data: {cardToCardTransferFee, cardToCardTransferLimit, recipients}}. */
    private Reply cardToCardDetails(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_CARD, "Card to card transfers");
        JsonObject data = new JsonObject();
        data.add("cardToCardTransferFee", fee(state, "cardToCard"));
        data.add("cardToCardTransferLimit", limit());
        data.add("recipients", state.getAsJsonArray("cardToCardRecipients").deepCopy());
        return ok("Card to card transfer details", data);
    }

    /** CardTransferRecipientRequest {identifier, recipient {accountNumber, lastName, nickname}}: saves a recipient card. */
    private Reply addCardRecipient(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_CARD, "Card to card transfers");
        JsonObject recipient = object(request.body, "recipient");
        String number = digits(str(recipient, "accountNumber"));
        String lastName = required(recipient, "lastName");
        String nickname = required(recipient, "nickname");
        if (number.length() != 16) throw bad("InvalidCardNumber", "The card number must have 16 digits.");
        JsonObject card = cardByNumber(number, lastName);
        if (card == null) return decline(40010, "RecipientNotFound", "No card matches this number and last name.");
        JsonObject saved = new JsonObject();
        saved.addProperty("lastName", lastName);
        saved.addProperty("nickname", nickname);
        saved.addProperty("accountNumber", str(card, "bin") + "******" + str(card, "last4"));
        return addRecipient(state, "cardToCardRecipients", saved);
    }

    /**
     * CardTransferRequest {identifier, cardNumber, amount, recipientLastName, sourceMemo, destinationMemo}:
     * moves the amount to the card with that number whose holder has that last name; the fee is
     * charged on top.
     */
    private Reply cardToCard(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_CARD, "Card to card transfers");
        BigDecimal amount = amount(request.body.get("amount"));
        String number = digits(request.string("cardNumber"));
        String lastName = request.string("recipientLastName");
        // A saved recipient comes as the details call listed it: its masked number, and its
        // nickname or last name.
        JsonObject saved = savedRecipient(state, number, lastName);
        if (saved != null) lastName = str(saved, "lastName");
        else if (number.length() != 16) throw bad("InvalidCardNumber", "cardNumber must have 16 digits.");
        JsonObject target = cardByNumber(number, lastName);
        if (target == null) return decline(40010, "RecipientNotFound", "No card matches this number and last name.");
        if (target == owned.card) return decline(40011, "SameCard", "A card cannot send money to itself.");
        Reply declined = debit(owned, state, "cardToCard", amount);
        if (declined != null) return declined;
        synchronized (server) {
            target.addProperty("availableBalance", money(target, "availableBalance").add(amount).doubleValue());
        }
        return ok("Transfer completed", balances(owned.card));
    }

    /** The saved card recipient whose masked number has these digits and whose nickname or last name is this name. */
    private static JsonObject savedRecipient(JsonObject state, String numberDigits, String name) {
        for (JsonElement element : state.getAsJsonArray("cardToCardRecipients")) {
            JsonObject saved = element.getAsJsonObject();
            if (name != null && digits(str(saved, "accountNumber")).equals(numberDigits)
                    && (name.trim().equalsIgnoreCase(str(saved, "nickname")) || name.trim().equalsIgnoreCase(str(saved, "lastName")))) {
                return saved;
            }
        }
        return null;
    }

    // ---- card to bank ----

    /** BankTransferDetailsRequest {identifier} → {data: {cardToBankTransferFee, cardToCardTransferLimit, recipients}}. */
    private Reply cardToBankDetails(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_BANK, "Card to bank transfers");
        JsonObject data = new JsonObject();
        data.add("cardToBankTransferFee", fee(state, "cardToBank"));
        data.add("cardToCardTransferLimit", limit());
        data.add("recipients", state.getAsJsonArray("cardToBankRecipients").deepCopy());
        return ok("Card to bank transfer details", data);
    }

    /** BankTransferRecipientRequest {identifier, recipient {accountName, accountNumber, accountTypeCode, nickname, routingNumber}}. */
    private Reply addBankRecipient(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_BANK, "Card to bank transfers");
        JsonObject recipient = object(request.body, "recipient");
        String accountName = required(recipient, "accountName");
        String accountNumber = digits(required(recipient, "accountNumber"));
        String nickname = required(recipient, "nickname");
        String routing = required(recipient, "routingNumber");
        if (!validRouting(routing)) return decline(40020, "InvalidRoutingNumber", "The routing number is not valid.");
        JsonObject saved = new JsonObject();
        saved.addProperty("accountName", accountName);
        saved.addProperty("accountNumber", "XXXXXXXX" + last4(accountNumber));
        saved.addProperty("routingNumber", routing);
        saved.addProperty("nickname", nickname);
        saved.addProperty("accountTypeCode", str(recipient, "accountTypeCode") == null ? "C" : str(recipient, "accountTypeCode"));
        return addRecipient(state, "cardToBankRecipients", saved);
    }

    /**
     * BankTransferRequest {identifier, cardToBankTransferRequest {accountName, accountNumber, amount,
     * routingNumber, accountTypeCode, memo, agreeToConditions}}: sends the amount to the bank account.
     */
    private Reply cardToBank(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, CARD_TO_BANK, "Card to bank transfers");
        JsonObject transfer = object(request.body, "cardToBankTransferRequest");
        if (!bool(transfer, "agreeToConditions")) throw bad("ConditionsNotAccepted", "The transfer conditions must be accepted.");
        required(transfer, "accountName");
        String accountNumber = digits(required(transfer, "accountNumber"));
        if (accountNumber.length() < 4 || accountNumber.length() > 17) {
            return decline(40021, "InvalidAccountNumber", "The account number must have 4 to 17 digits.");
        }
        if (!validRouting(required(transfer, "routingNumber"))) {
            return decline(40020, "InvalidRoutingNumber", "The routing number is not valid.");
        }
        BigDecimal amount = amount(transfer.get("amount"));
        Reply declined = debit(owned, state, "cardToBank", amount);
        return declined != null ? declined : ok("Transfer completed", balances(owned.card));
    }

    // ---- saved recipients ----

    private Reply addRecipient(JsonObject state, String listName, JsonObject saved) {
        synchronized (state) {
            JsonArray recipients = state.getAsJsonArray(listName);
            for (JsonElement existing : recipients) {
                if (saved.get("nickname").getAsString().equalsIgnoreCase(str(existing.getAsJsonObject(), "nickname"))) {
                    return decline(40012, "DuplicateNickname", "A recipient with this nickname already exists.");
                }
            }
            recipients.add(saved);
        }
        return ok("Recipient saved", null);
    }

    /** RemoveRecipientCardRequest {identifier, nickname}: removes the saved recipient with that nickname. */
    private Reply removeRecipient(Request request, String listName) {
        Owned owned = owned(request, request.body);
        JsonObject state = state(owned);
        String nickname = required(request.body, "nickname");
        synchronized (state) {
            JsonArray recipients = state.getAsJsonArray(listName);
            for (int i = 0; i < recipients.size(); i++) {
                if (nickname.equalsIgnoreCase(str(recipients.get(i).getAsJsonObject(), "nickname"))) {
                    recipients.remove(i);
                    return ok("Recipient removed", null);
                }
            }
        }
        return decline(40013, "RecipientNotFound", "No saved recipient has this nickname.");
    }

    // ---- savings ----

    /** TransferSavingsDetailsRequest {identifier} → {data: {id, monthlyWithdrawalCount}} of an open savings account. */
    private Reply savingsDetails(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        if (!"Open".equals(str(owned.card, "savingsAccountStatus"))) {
            return decline(40030, "NoSavingsAccount", "This card has no open savings account.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(state, "savingsAccountId"));
        data.addProperty("monthlyWithdrawalCount", state.get("monthlyWithdrawalCount").getAsInt());
        return ok("Savings details", data);
    }

    /**
     * TransferSavingsRequest {amount, identifier}: card → savings (transfersavings) or savings → card
     * (transfercard); withdrawals from savings are limited per month.
     */
    private Reply savingsTransfer(Request request, boolean toSavings) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        BigDecimal amount = amount(request.body.get("amount"));
        if (!"Open".equals(str(owned.card, "savingsAccountStatus"))) {
            return decline(40030, "NoSavingsAccount", "This card has no open savings account.");
        }
        String from = toSavings ? "availableBalance" : "savingsBalance";
        String to = toSavings ? "savingsBalance" : "availableBalance";
        synchronized (server) {
            int withdrawals = state.get("monthlyWithdrawalCount").getAsInt();
            if (!toSavings && withdrawals >= seed.getAsJsonObject("savings").get("maxMonthlyWithdrawals").getAsInt()) {
                return decline(40031, "WithdrawalLimit", "The monthly limit of savings withdrawals has been reached.");
            }
            if (money(owned.card, from).compareTo(amount) < 0) {
                return decline(40001, "InsufficientFunds", toSavings
                        ? "The card balance does not cover this amount." : "The savings balance does not cover this amount.");
            }
            owned.card.addProperty(from, money(owned.card, from).subtract(amount).doubleValue());
            owned.card.addProperty(to, money(owned.card, to).add(amount).doubleValue());
            if (!toSavings) state.addProperty("monthlyWithdrawalCount", withdrawals + 1);
            record(state, toSavings ? "Transfer from card" : "Transfer to card", toSavings ? amount : amount.negate());
        }
        JsonObject data = balances(owned.card);
        data.addProperty("updatedSavingsBalance", money(owned.card, "savingsBalance").doubleValue());
        return ok("Transfer completed", data);
    }

    /** SavingsRequest {identifier} → {data: {endingBalance, currency, history [{date, reference, adjustedAmount, runningBalance, details}]}}, newest first. */
    private Reply savingsTransactions(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        if (!"Open".equals(str(owned.card, "savingsAccountStatus"))) {
            return decline(40030, "NoSavingsAccount", "This card has no open savings account.");
        }
        JsonArray history = new JsonArray();
        for (JsonObject entry : history(state)) history.add(entry);
        JsonArray newestFirst = new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) newestFirst.add(history.get(i));
        JsonObject data = new JsonObject();
        data.add("history", newestFirst);
        data.addProperty("currency", "$");
        data.addProperty("endingBalance", money(owned.card, "savingsBalance").doubleValue());
        data.add("interestRate", seed.getAsJsonObject("savings").get("interestRate"));
        return ok("Savings transactions", data);
    }

    /**
     * SavingsStatementRequest {identifier, statementPeriod "Q<n> <year>"} → {data: {startDate, endDate,
     * startingBalance, endingBalance, interestRate, apye, interestPaidYTD, history}} of that quarter.
     */
    private Reply savingsStatement(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        java.util.regex.Matcher period = java.util.regex.Pattern.compile("Q([1-4]) (\\d{4})")
                .matcher(String.valueOf(request.string("statementPeriod")).trim());
        if (!period.matches()) throw bad("InvalidStatementPeriod", "statementPeriod must be Q1 to Q4 and a year, e.g. Q2 2026.");
        java.time.LocalDate start = java.time.LocalDate.of(Integer.parseInt(period.group(2)), 3 * Integer.parseInt(period.group(1)) - 2, 1);
        java.time.LocalDate end = start.plusMonths(3).minusDays(1);
        if (start.isAfter(java.time.LocalDate.now())) {
            return decline(40032, "NoStatement", "There is no statement for a period that has not started.");
        }
        BigDecimal starting = BigDecimal.ZERO;
        JsonArray inPeriod = new JsonArray();
        for (JsonObject entry : history(state)) {
            java.time.LocalDate date = java.time.LocalDate.parse(str(entry, "date").substring(0, 10));
            if (date.isBefore(start)) starting = entry.get("runningBalance").getAsBigDecimal();
            else if (!date.isAfter(end)) inPeriod.add(entry);
        }
        BigDecimal ending = inPeriod.isEmpty() ? starting
                : inPeriod.get(inPeriod.size() - 1).getAsJsonObject().get("runningBalance").getAsBigDecimal();
        JsonObject data = new JsonObject();
        data.addProperty("startDate", start + "T00:00:00");
        data.addProperty("endDate", end + "T23:59:59");
        data.addProperty("startingBalance", starting.doubleValue());
        data.addProperty("endingBalance", ending.doubleValue());
        data.add("interestRate", seed.getAsJsonObject("savings").get("interestRate"));
        data.add("apye", seed.getAsJsonObject("savings").get("interestRate"));
        data.addProperty("interestPaidYTD", 0.0);
        data.addProperty("currency", "$");
        data.add("history", inPeriod);
        return ok("Savings statement", data);
    }

    /** SavingsRequest {identifier}: closes the savings account; its balance goes back to the card, and the day it can reopen is kept. */
    private Reply closeSavings(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        synchronized (server) {
            if (!"Open".equals(str(owned.card, "savingsAccountStatus"))) {
                return decline(40030, "NoSavingsAccount", "This card has no open savings account.");
            }
            BigDecimal balance = money(owned.card, "savingsBalance");
            if (balance.signum() > 0) record(state, "Closing transfer to card", balance.negate());
            owned.card.addProperty("availableBalance", money(owned.card, "availableBalance").add(balance).doubleValue());
            owned.card.addProperty("savingsBalance", 0.0);
            owned.card.addProperty("savingsAccountStatus", "Closed");
            // The day a new one can be opened (dashboard details' savingsReopenDate), as the close
            // screen tells it: the first of next month at bank 2 (Green Dot), else 60 days on.
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate reopen = owned.card.get("issuingBankId").getAsInt() == 2
                    ? today.withDayOfMonth(1).plusMonths(1) : today.plusDays(60);
            owned.card.addProperty("savingsReopenDate", reopen + "T00:00:00");
        }
        return ok("Savings account closed", null);
    }

    /** The savings history with each entry's running balance, oldest first. */
    private static List<JsonObject> history(JsonObject state) {
        List<JsonObject> entries = new ArrayList<>();
        BigDecimal running = BigDecimal.ZERO;
        synchronized (state) {
            if (!state.has("savingsHistory")) state.add("savingsHistory", new JsonArray());
            for (JsonElement element : state.getAsJsonArray("savingsHistory")) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                running = running.add(entry.get("adjustedAmount").getAsBigDecimal());
                entry.add("baseAmount", entry.get("adjustedAmount"));
                entry.addProperty("runningBalance", running.doubleValue());
                entry.addProperty("lastUpdate", str(entry, "date"));
                JsonObject details = new JsonObject();
                details.addProperty("transactionTypeDescription", str(entry, "reference"));
                entry.add("details", details);
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Adds a savings history entry dated now. */
    private static void record(JsonObject state, String reference, BigDecimal amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", java.time.LocalDateTime.now().withNano(0).toString());
        entry.addProperty("reference", reference);
        entry.addProperty("adjustedAmount", amount.doubleValue());
        synchronized (state) {
            if (!state.has("savingsHistory")) state.add("savingsHistory", new JsonArray());
            state.getAsJsonArray("savingsHistory").add(entry);
        }
    }

    /**
     * DirectDepositRequest {cardId} → {data: {bankName, routingNumber, accountNumber, cardholderFirstName,
     * cardholderLastName, lastLoadedAmount, lastLoadedDate}}: the numbers an employer pays the token
     * owner's card with, from the card's directDeposit seed; a card without one gets the seed's
     * directDepositBank with an account number worked out from the card (its prefix and the card id),
     * nothing loaded yet.
     */
    private Reply directDepositInfo(Request request) {
        User user = server.userFor(request);
        String cardId = request.string("cardId");
        if (cardId == null || cardId.isBlank()) throw bad("MissingCard", "cardId is required.");
        for (JsonObject card : list(user.cards)) {
            JsonObject state = states.get(str(card, "cardId"));
            if (cardId.equals(str(card, "cardId"))) {
                JsonObject data;
                if (state != null && state.has("directDeposit")) {
                    data = state.getAsJsonObject("directDeposit").deepCopy();
                } else {
                    JsonObject bank = seed.getAsJsonObject("directDepositBank");
                    data = new JsonObject();
                    data.add("bankName", bank.get("bankName"));
                    data.add("routingNumber", bank.get("routingNumber"));
                    data.addProperty("accountNumber", str(bank, "accountPrefix") + cardId);
                    data.addProperty("lastLoadedAmount", 0.0);
                    data.add("lastLoadedDate", JsonNull.INSTANCE);
                }
                data.add("cardholderFirstName", user.profile.get("firstName"));
                data.add("cardholderLastName", user.profile.get("lastName"));
                return ok("Direct deposit info", data);
            }
        }
        throw new Failure(404, "CardNotFound", "Card not found", "The user has no card " + cardId + ".");
    }

    /**
     * SavingsEnrollRequest {identifier, enrollSavings {fundingAmount, ssn, cardholderMailingAddress}}:
     * opens the savings account of an eligible card, funded from the card with at least the minimum.
     */
    private Reply enrollSavings(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, SAVINGS, "Savings");
        JsonObject enroll = object(request.body, "enrollSavings");
        JsonObject address = object(enroll, "cardholderMailingAddress");
        for (String field : List.of("addressLine1", "city", "stateCode", "zipCode")) required(address, field);
        if (!str(address, "zipCode").matches("\\d{5}(-\\d{4})?")) throw bad("InvalidZipCode", "zipCode must have 5 digits.");
        String ssn = required(enroll, "ssn");
        if (!ssn.equals(str(owned.user.profile, "ssn"))) {
            return decline(40040, "SsnMismatch", "The social security number does not match the profile.");
        }
        BigDecimal amount = amount(enroll.get("fundingAmount"));
        synchronized (server) {
            if ("Open".equals(str(owned.card, "savingsAccountStatus")) || !bool(owned.card, "isSavingsEnrollmentEligible")) {
                return decline(40041, "NotEligible", "This card cannot open a savings account.");
            }
            BigDecimal minimum = money(owned.card, "minimumBalanceToOpenSavings");
            if (amount.compareTo(minimum) < 0) {
                return decline(40042, "BelowMinimum", "The first deposit must be at least " + minimum.toPlainString() + ".");
            }
            if (money(owned.card, "availableBalance").compareTo(amount) < 0) {
                return decline(40001, "InsufficientFunds", "The card balance does not cover this amount.");
            }
            owned.card.addProperty("availableBalance", money(owned.card, "availableBalance").subtract(amount).doubleValue());
            owned.card.addProperty("savingsBalance", amount.doubleValue());
            owned.card.addProperty("savingsAccountStatus", "Open");
            owned.card.addProperty("isSavingsEnrollmentEligible", false);
            state.addProperty("savingsAccountId", "SAV-" + str(owned.card, "cardId"));
            record(state, "Opening deposit", amount);
        }
        return ok("Savings account opened", null);
    }

    // ---- automatic transfers ----

    /** AutoTransferRequest {identifier} → AutoTransferResponse {data: {cardToCard…, cardToBank…, cardToSavings…}}. */
    private Reply autoTransfer(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, AUTO_TRANSFER, "Automatic transfers");
        synchronized (state) {
            return ok("Automatic transfers", state.getAsJsonObject("autoTransfer").deepCopy());
        }
    }

    /**
     * AutoTransferUpdateRequest {identifier, cvv, cardToBank…, cardToCard… (lists), cardToSavings… (slots)}:
     * each configuration's action C creates, U updates (by rowNumber), D deletes; a list or slot left
     * out stays as it is. The request reads frequencyTypeCode/accountTypeCode, the reply carries
     * frequencyType/accountType.
     */
    private Reply updateAutoTransfer(Request request) {
        Owned owned = owned(request, request.body);
        JsonObject state = feature(owned, AUTO_TRANSFER, "Automatic transfers");
        String cvv = request.string("cvv");
        // the card's security code, or none after a step-up code was verified in this session
        boolean steppedUp = cvv == null && server.stepUpVerified.contains(request.bearerToken());
        if (!steppedUp && (cvv == null || !cvv.equals(str(state, "cvv")))) {
            return decline(40050, "InvalidCvv", "The security code does not match the card.");
        }
        JsonObject rules = seed.getAsJsonObject("autoTransfer");
        synchronized (state) {
            JsonObject current = state.getAsJsonObject("autoTransfer").deepCopy();
            int[] nextRow = {nextRow(current)};
            for (String listName : List.of("cardToCardTransferConfiguration", "cardToBankTransferConfiguration")) {
                JsonElement given = request.body.get(listName);
                if (given == null || given.isJsonNull()) continue;
                JsonArray updated = current.has(listName) ? current.getAsJsonArray(listName) : new JsonArray();
                for (JsonElement element : given.getAsJsonArray()) {
                    apply(updated, element.getAsJsonObject(), listName.startsWith("cardToBank"), nextRow, null, 0);
                }
                int max = rules.get(listName.startsWith("cardToBank") ? "maxCardToBank" : "maxCardToCard").getAsInt();
                if (updated.size() > max) {
                    return decline(40051, "TooManyTransfers", "At most " + max + " automatic transfers of this kind are allowed.");
                }
                if (updated.size() == 0) current.remove(listName); else current.add(listName, updated);
            }
            JsonElement savings = request.body.get("cardToSavingsTransferConfiguration");
            if (savings != null && savings.isJsonObject()) {
                JsonObject slots = current.has("cardToSavingsTransferConfiguration")
                        ? current.getAsJsonObject("cardToSavingsTransferConfiguration") : new JsonObject();
                // Each savings slot has its own schedule: any load, other load, the 1st, the 15th.
                String[][] schedules = {{"payLoadTransfer", "P", "0"}, {"otherLoadTransfer", "L", "0"},
                        {"firstDayLoadTransfer", "D", "1"}, {"month15LoadTransfer", "D", "15"}};
                for (String[] schedule : schedules) {
                    String slot = schedule[0];
                    JsonElement given = savings.getAsJsonObject().get(slot);
                    if (given == null || !given.isJsonObject()) continue;
                    JsonArray one = new JsonArray();
                    if (slots.has(slot)) one.add(slots.get(slot));
                    apply(one, given.getAsJsonObject(), false, nextRow, schedule[1], Integer.parseInt(schedule[2]));
                    if (one.size() == 0) slots.remove(slot); else slots.add(slot, one.get(0));
                }
                if (str(state, "savingsAccountId") != null) slots.addProperty("savingAccountId", str(state, "savingsAccountId"));
                current.add("cardToSavingsTransferConfiguration", slots);
            }
            Set<Integer> priorities = new HashSet<>();
            for (JsonObject configuration : all(current)) {
                int priority = configuration.has("priority") ? configuration.get("priority").getAsInt() : 0;
                if (priority < 1 || !priorities.add(priority)) {
                    return decline(40052, "InvalidPriority", "Each automatic transfer needs its own priority from 1 up.");
                }
            }
            state.add("autoTransfer", current);
            return ok("Automatic transfers updated", current.deepCopy());
        }
    }

    /**
     * Applies one configuration with its action to the list; checks amount, unit and schedule. A
     * savings slot passes its own schedule (fixedFrequency, fixedDay), which the request need not carry.
     */
    private void apply(JsonArray list, JsonObject given, boolean bank, int[] nextRow, String fixedFrequency, int fixedDay) {
        String action = str(given, "action");
        if ("D".equals(action)) {
            removeRow(list, given);
            return;
        }
        if (!"C".equals(action) && !"U".equals(action)) throw bad("InvalidAction", "action must be C, U or D.");
        JsonObject rules = seed.getAsJsonObject("autoTransfer");
        String unit = str(given, "amountUnit");
        if (!contains(rules.getAsJsonArray("amountUnits"), unit)) throw bad("InvalidAmountUnit", "amountUnit must be $ or %.");
        BigDecimal amount = amount(given.get("amount"));
        if ("%".equals(unit) && amount.compareTo(BigDecimal.valueOf(100)) > 0) {
            throw bad("InvalidAmount", "A percentage cannot be above 100.");
        }
        String frequency = fixedFrequency != null ? fixedFrequency
                : str(given, "frequencyTypeCode") != null ? str(given, "frequencyTypeCode") : str(given, "frequencyType");
        if (!contains(rules.getAsJsonArray("frequencyTypes"), frequency)) throw bad("InvalidFrequency", "frequencyTypeCode must be P, L or D.");
        JsonObject saved = new JsonObject();
        if ("D".equals(frequency)) {
            JsonElement days = given.get("frequencyDays");
            int day = fixedDay > 0 ? fixedDay : days == null || days.isJsonNull() ? 0 : days.getAsInt();
            if (day < 1 || day > 31) throw bad("InvalidDay", "frequencyDays must be a day of the month (1-31).");
            saved.addProperty("frequencyDays", day);
        }
        if (bank) {
            String routing = required(given, "routingNumber");
            if (!validRouting(routing)) throw bad("InvalidRoutingNumber", "The routing number is not valid.");
            saved.addProperty("accountName", required(given, "accountName"));
            saved.addProperty("routingNumber", routing);
            String number = digits(required(given, "bankAccountNumber"));
            saved.addProperty("bankAccountNumber", number.length() >= 4 ? "XXXXXXXX" + last4(number) : str(given, "bankAccountNumber"));
            String type = str(given, "accountTypeCode") != null ? str(given, "accountTypeCode") : str(given, "accountType");
            if (!List.of("B", "C", "S").contains(String.valueOf(type))) throw bad("InvalidAccountType", "accountTypeCode must be B, C or S.");
            saved.addProperty("accountType", type);
        } else if (given.has("recipientCardNumber") && !given.get("recipientCardNumber").isJsonNull()) {
            String number = str(given, "recipientCardNumber");
            String plain = digits(number);
            if (plain.length() == 16) {
                JsonObject card = cardByNumber(plain, required(given, "recipientLastName"));
                if (card == null) throw bad("RecipientNotFound", "No card matches this number and last name.");
                // masked with x, which the app reads back as zeros
                number = str(card, "bin") + "xxxxxx" + str(card, "last4");
            } else if (!number.matches("\\d{6}x{6}\\d{4}")) {
                throw bad("InvalidCardNumber", "recipientCardNumber must have 16 digits.");
            }
            saved.addProperty("recipientCardNumber", number);
            saved.addProperty("recipientLastName", required(given, "recipientLastName"));
        }
        saved.addProperty("frequencyType", frequency);
        saved.addProperty("amount", amount.doubleValue());
        saved.addProperty("amountUnit", unit);
        if (given.has("priority") && !given.get("priority").isJsonNull()) saved.add("priority", given.get("priority"));
        if ("U".equals(action)) {
            JsonObject old = removeRow(list, given);
            if (old == null) throw bad("RowNotFound", "No automatic transfer has rowNumber " + given.get("rowNumber") + ".");
            saved.add("rowNumber", old.get("rowNumber"));
            if (!saved.has("priority") && old.has("priority")) saved.add("priority", old.get("priority"));
        } else {
            saved.addProperty("rowNumber", nextRow[0]++);
        }
        list.add(saved);
    }

    private static JsonObject removeRow(JsonArray list, JsonObject given) {
        JsonElement row = given.get("rowNumber");
        if (row == null || row.isJsonNull()) throw bad("MissingRowNumber", "rowNumber is required to update or delete.");
        for (int i = 0; i < list.size(); i++) {
            JsonObject candidate = list.get(i).getAsJsonObject();
            if (candidate.get("rowNumber").getAsInt() == row.getAsInt()) {
                list.remove(i);
                return candidate;
            }
        }
        return null;
    }

    private static List<JsonObject> all(JsonObject autoTransfer) {
        List<JsonObject> found = new ArrayList<>();
        for (String listName : List.of("cardToCardTransferConfiguration", "cardToBankTransferConfiguration")) {
            if (autoTransfer.has(listName)) {
                for (JsonElement element : autoTransfer.getAsJsonArray(listName)) found.add(element.getAsJsonObject());
            }
        }
        JsonObject slots = autoTransfer.getAsJsonObject("cardToSavingsTransferConfiguration");
        if (slots != null) {
            for (String slot : slots.keySet()) {
                if (slots.get(slot).isJsonObject()) found.add(slots.getAsJsonObject(slot));
            }
        }
        return found;
    }

    private static int nextRow(JsonObject autoTransfer) {
        int max = 0;
        for (JsonObject configuration : all(autoTransfer)) {
            if (configuration.has("rowNumber")) max = Math.max(max, configuration.get("rowNumber").getAsInt());
        }
        return max + 1;
    }

    // ---- money ----

    /**
     * Takes amount + fee (unless waived) from the card, after the balance and the daily limits
     * (count and amount) are checked; counts the transfer. Returns a decline, or null when done.
     */
    private Reply debit(Owned owned, JsonObject state, String kind, BigDecimal amount) {
        JsonObject limits = seed.getAsJsonObject("limits");
        synchronized (server) {
            JsonObject fee = fee(state, kind);
            BigDecimal charge = fee.get("feeWaiver").getAsBoolean() ? BigDecimal.ZERO : fee.get("fee").getAsBigDecimal();
            BigDecimal total = amount.add(charge);
            if (money(owned.card, "availableBalance").compareTo(total) < 0) {
                return decline(40001, "InsufficientFunds", "The card balance does not cover the amount and the fee.");
            }
            int count = intOf(state, "dailyDebitCount");
            BigDecimal debited = state.has("dailyDebitAmount") ? state.get("dailyDebitAmount").getAsBigDecimal() : BigDecimal.ZERO;
            if (count >= limits.get("maxDailyDebitCount").getAsInt()) {
                return decline(40002, "DailyCountLimit", "The daily number of transfers has been reached.");
            }
            if (debited.add(amount).compareTo(limits.get("maxDailyDebitAmount").getAsBigDecimal()) > 0) {
                return decline(40003, "DailyAmountLimit", "The amount is above what is left of the daily transfer limit.");
            }
            owned.card.addProperty("availableBalance", money(owned.card, "availableBalance").subtract(total).doubleValue());
            state.addProperty("dailyDebitCount", count + 1);
            state.addProperty("dailyDebitAmount", debited.add(amount));
            state.addProperty(kind + "MonthlyCount", intOf(state, kind + "MonthlyCount") + 1);
        }
        return null;
    }

    /** {fee, feeWaiver}: the table's fee; waived while the month's transfers of this kind are below the free count. */
    private JsonObject fee(JsonObject state, String kind) {
        JsonObject table = seed.getAsJsonObject("fees").getAsJsonObject(kind);
        JsonObject fee = new JsonObject();
        fee.add("fee", table.get("fee"));
        fee.addProperty("feeWaiver", intOf(state, kind + "MonthlyCount") < table.get("freeTransfersPerMonth").getAsInt());
        return fee;
    }

    private JsonObject limit() {
        JsonObject limits = seed.getAsJsonObject("limits");
        JsonObject limit = new JsonObject();
        limit.add("maxDailyDebitAmount", limits.get("maxDailyDebitAmount"));
        limit.add("maxDailyDebitCount", limits.get("maxDailyDebitCount"));
        return limit;
    }

    /** A positive amount with at most two decimals and at least the minimum; otherwise a 400. */
    private BigDecimal amount(JsonElement value) {
        BigDecimal amount;
        try {
            amount = value == null || value.isJsonNull() ? null : value.getAsBigDecimal();
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0) throw bad("InvalidAmount", "The amount must be above zero.");
        if (amount.stripTrailingZeros().scale() > 2) throw bad("InvalidAmount", "The amount can have at most two decimals.");
        BigDecimal minimum = seed.getAsJsonObject("limits").get("minimumAmount").getAsBigDecimal();
        if (amount.compareTo(minimum) < 0) throw bad("InvalidAmount", "The amount must be at least " + minimum.toPlainString() + ".");
        return amount.setScale(2, RoundingMode.UNNECESSARY);
    }

    private static JsonObject balances(JsonObject card) {
        JsonObject data = new JsonObject();
        data.addProperty("updatedChBalance", money(card, "availableBalance").doubleValue());
        return data;
    }

    private static BigDecimal money(JsonObject card, String field) {
        return card.get(field).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    /** ABA routing number: nine digits whose weighted sum (3, 7, 1, …) is a multiple of ten. */
    static boolean validRouting(String routing) {
        if (routing == null || !routing.matches("\\d{9}")) return false;
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (routing.charAt(i) - '0') * weights[i % 3];
        return sum % 10 == 0;
    }

    // ---- lookups ----

    private static final class Owned {
        final User user;
        final JsonObject card;

        Owned(User user, JsonObject card) {
            this.user = user;
            this.card = card;
        }
    }

    /** The token owner's card named by body.identifier.cardId. */
    private Owned owned(Request request, JsonObject body) {
        User user = server.userFor(request);
        JsonElement identifier = body.get("identifier");
        String cardId = identifier != null && identifier.isJsonObject() ? str(identifier.getAsJsonObject(), "cardId") : null;
        if (cardId == null || cardId.isBlank() || cardId.equals("null")) {
            throw bad("MissingCard", "identifier.cardId is required.");
        }
        for (JsonObject card : list(user.cards)) {
            if (cardId.equals(str(card, "cardId"))) return new Owned(user, card);
        }
        throw new Failure(404, "CardNotFound", "Card not found", "The user has no card " + cardId + ".");
    }

    private JsonObject state(Owned owned) {
        JsonObject state = states.get(str(owned.card, "cardId"));
        if (state == null) throw new Failure(404, "CardNotFound", "Card not found", "No transfer data for this card.");
        return state;
    }

    /** The card's state, after checking the card has the product feature. */
    private JsonObject feature(Owned owned, String productId, String name) {
        JsonObject state = state(owned);
        for (JsonElement feature : state.getAsJsonArray("cardholderFeatures")) {
            if (productId.equals(str(feature.getAsJsonObject(), "productId"))) return state;
        }
        throw new Failure(403, "FeatureNotEnabled", "Feature not enabled", name + " are not enabled for this card.");
    }

    /** Any user's card with this 16-digit number (BIN + last four) whose holder has this last name. */
    private JsonObject cardByNumber(String number, String lastName) {
        for (User user : server.users.values()) {
            for (JsonObject card : list(user.cards)) {
                if (number.startsWith(str(card, "bin")) && number.endsWith(str(card, "last4"))
                        && lastName != null && lastName.trim().equalsIgnoreCase(str(user.profile, "lastName"))) {
                    return card;
                }
            }
        }
        return null;
    }

    // ---- replies ----

    private static Reply ok(String detail, JsonObject data) {
        JsonObject body = Endpoints.responseCodes(detail);
        if (data != null) body.add("data", data);
        return Reply.ok(body);
    }

    /** A declined operation: 200 with codes 1/detailCode and data.errors[0].details[0].reason. */
    private static Reply decline(int detailCode, String code, String reason) {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", reason);
        error.add("details", details);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject data = new JsonObject();
        data.add("errors", errors);
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", 1);
        body.addProperty("responseDescription", "Declined");
        body.addProperty("responseDetailCode", detailCode);
        body.addProperty("responseDetailDescription", reason);
        body.add("data", data);
        return Reply.ok(body);
    }

    private static Failure bad(String code, String description) {
        return new Failure(400, code, "Bad request", description);
    }

    // ---- JSON helpers ----

    private static JsonObject object(JsonObject parent, String field) {
        JsonElement value = parent.get(field);
        if (value == null || !value.isJsonObject()) throw bad("Missing" + field, field + " is required.");
        return value.getAsJsonObject();
    }

    private static String required(JsonObject object, String field) {
        String value = str(object, field);
        if (value == null || value.isBlank() || value.equals("null")) throw bad("Missing" + field, field + " is required.");
        return value.trim();
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) if (element.getAsString().equals(value)) return true;
        return false;
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    private static String last4(String digits) {
        return digits.substring(digits.length() - 4);
    }

    private static int intOf(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean bool(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static <T> List<T> list(List<T> items) {
        return items == null ? List.of() : items;
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.transfers", "stubs/gateway/transfers.json"));
        try {
            return GatewayServer.GSON.fromJson(Files.readString(file), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Transfer seed not found: " + file.toAbsolutePath(), e);
        }
    }
}
