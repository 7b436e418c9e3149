package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Card services of the card platform: card activation with identity answers, PIN
 * change and the replacement fee. Field names follow the DTOs under gateway/{activatecard,
 * updatepin,replacecard}. Card secrets (CV2, PIN) and the fee table come from
 * stubs/gateway/cards.json; identity answers are checked against the profile in users.json.
 */
final class CardEndpoints {
    private final GatewayServer server;
    private final JsonObject seed;
    /** cardId → current PIN (starts from the seed, changed by activation and PIN change). */
    private final Map<String, String> pins = new ConcurrentHashMap<>();

    private CardEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement secret : seed.getAsJsonArray("cardSecrets")) {
            JsonObject s = secret.getAsJsonObject();
            pins.put(s.get("cardId").getAsString(), s.get("pin").getAsString());
        }
    }

    static void register(GatewayServer server) {
        CardEndpoints e = new CardEndpoints(server, loadSeed());
        server.route("POST", "v1/api/Fsv/accountmanagement/cards/activation/activateCard", e::activateCard)
                .route("POST", "v1/api/Fsv/accountmanagement/cards/pin", e::updatePin)
                .route("POST", "v1/api/Fsv/cancelorreplacecard/replacementfee", e::replacementFee);
        ActivationEndpoints.register(server, e);
        CardServiceEndpoints.register(server, e.seed);
    }

    /**
     * ActivateCardRequest {identifier {cardId | cardNumber}, pIN, validationDetails
     * {validationMethods: [{question, answer}]}}. Every answer must match the cardholder's records;
     * a mismatch is the card platform's failure code pair with the reason in data.errors.
     */
    private Reply activateCard(Request request) {
        JsonObject identifier = request.body.getAsJsonObject("identifier");
        User user = ActivationEndpoints.owner(server, request, identifier);
        JsonObject card = card(user, identifier);
        String pin = request.string("pIN");
        checkPin(pin);
        JsonObject refusal = checkAnswers(user, card, request.body.getAsJsonObject("validationDetails"));
        if (refusal != null) return Reply.ok(refusal);
        pins.put(card.get("cardId").getAsString(), pin);
        synchronized (user) {
            card.addProperty("cardStatus", "AC");
        }
        return Reply.ok(Endpoints.responseCodes("Card activated"));
    }

    /** The identity questions of a card (IdentityField.fieldType values), from the seed. */
    JsonArray questions(JsonObject card) {
        JsonObject secret = secret(card);
        return secret != null && secret.has("questions") ? secret.getAsJsonArray("questions").deepCopy()
                : ActivationEndpoints.strings("cv2", "zipcode");
    }

    /**
     * validationDetails {validationMethods: [{question, answer}]}: every question of the card must
     * be answered as the cardholder's records say; null when they are, else the card platform's
     * failure code pair with the reason in data.errors.
     */
    JsonObject checkAnswers(User user, JsonObject card, JsonObject details) {
        JsonArray methods = details == null ? null : details.getAsJsonArray("validationMethods");
        if (methods == null || methods.size() == 0) {
            throw new Failure(400, "MissingAnswers", "Missing answers", "validationDetails.validationMethods is required.");
        }
        for (JsonElement method : methods) {
            String question = str(method.getAsJsonObject(), "question");
            String answer = str(method.getAsJsonObject(), "answer");
            String expected = expectedAnswer(user, card, question);
            if (answer == null || !normalize(question, answer).equals(expected)) {
                return failure(2, 2105, "Identity not verified",
                        "The answers do not match our records for this card.");
            }
        }
        return null;
    }

    /** UpdatePinRequest {identifier {cardId}, changePinRequest {newPIN}}: a new four-digit PIN. */
    private Reply updatePin(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.getAsJsonObject("identifier"));
        JsonObject change = request.body.getAsJsonObject("changePinRequest");
        String newPin = change == null ? null : str(change, "newPIN");
        checkPin(newPin);
        String cardId = card.get("cardId").getAsString();
        if (newPin.equals(pins.get(cardId))) {
            return Reply.ok(failure(2, 2210, "PIN not changed",
                    "The new PIN must be different from the current PIN."));
        }
        pins.put(cardId, newPin);
        return Reply.ok(Endpoints.responseCodes("PIN changed"));
    }

    /**
     * ReplacementFeeRequest {cardId, reason (CardIssueReason value), replacementType
     * "<cardType>To<cardType>"} → ReplaceOrExpediteFee {cancelReplaceFee, feeWaiver,
     * expeditedDeliveryFees}; the fee for the reason comes from the seed's table. A client-issued
     * card (to IIB) is quoted as fee-waived, as replacewithnewclientissuedcard charges nothing.
     */
    private Reply replacementFee(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("cardId"));
        card(user, identifier);
        JsonObject table = seed.getAsJsonObject("replacement");
        JsonObject reason = null;
        for (JsonElement candidate : table.getAsJsonArray("reasons")) {
            if (String.valueOf(candidate.getAsJsonObject().get("value").getAsInt()).equals(request.string("reason"))) {
                reason = candidate.getAsJsonObject();
            }
        }
        if (reason == null) {
            throw new Failure(400, "InvalidReason", "Invalid reason", "reason must be a replacement reason value.");
        }
        String type = request.string("replacementType");
        List<String> cardTypes = GatewayServer.GSON.fromJson(table.get("cardTypes"), List.class);
        String[] parts = type == null ? new String[0] : type.split("To", -1);
        if (parts.length != 2 || !cardTypes.contains(parts[0]) || !cardTypes.contains(parts[1])) {
            throw new Failure(400, "InvalidReplacementType", "Invalid replacement type",
                    "replacementType must be <card type>To<card type> with types " + cardTypes + ".");
        }
        boolean waived = reason.get("waived").getAsBoolean() || "IIB".equals(parts[1]);
        JsonArray fees = new JsonArray();
        for (JsonElement fee : table.getAsJsonArray("expeditedDeliveryFees")) {
            JsonObject out = new JsonObject();
            out.addProperty("deliveryType", fee.getAsJsonObject().get("deliveryType").getAsString());
            out.addProperty("fee", fee.getAsJsonObject().get("fee").getAsDouble());
            fees.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cancelReplaceFee", String.format(Locale.ROOT, "$%.2f", reason.get("fee").getAsDouble()));
        data.addProperty("feeWaiver", waived);
        data.add("expeditedDeliveryFees", fees);
        data.addProperty("responseStatus", "Success");
        return Endpoints.withData("Replacement fee", data);
    }

    // ---- helpers ----

    /** The token owner's pay card by identifier.cardId or its 16-digit/masked cardNumber. */
    static JsonObject card(User user, JsonObject identifier) {
        String cardId = identifier == null ? null : str(identifier, "cardId");
        String number = identifier == null ? null : str(identifier, "cardNumber");
        for (JsonObject card : user.cards == null ? List.<JsonObject>of() : user.cards) {
            String bin = card.get("bin").getAsString();
            String last4 = card.get("last4").getAsString();
            String digits = number == null ? "" : number.replaceAll("[^0-9*]", "");
            if (card.get("cardId").getAsString().equals(cardId)
                    || digits.equals(bin + "******" + last4)
                    || digits.length() == 16 && digits.startsWith(bin) && digits.endsWith(last4)) {
                return card;
            }
        }
        throw new Failure(400, "CardNotFound", "Card not found", "The user has no pay card matching the identifier.");
    }

    private static void checkPin(String pin) {
        if (pin == null || !pin.matches("\\d{4}")) {
            throw new Failure(400, "InvalidPin", "Invalid PIN", "The PIN must be four digits.");
        }
    }

    /** The cardholder's answer to an identity question (IdentityField.fieldType), normalized. */
    private String expectedAnswer(User user, JsonObject card, String question) {
        JsonObject profile = user.profile;
        switch (question == null ? "" : question) {
            case "ssn": {
                String ssn = profile.get("ssn").getAsString().replaceAll("\\D", "");
                return ssn.substring(ssn.length() - 4);
            }
            case "dob":
                return profile.get("dateOfBirth").getAsString().substring(0, 10); // the date of the timestamp
            case "zipcode":
                return profile.getAsJsonObject("recipientProfileAddress").get("zipcode").getAsString();
            case "homephone":
            case "mobilephone":
                return profile.get("contactNumber").getAsString();
            case "cv2":
                return secret(card) == null ? issuedCode(card) : secret(card).get("cv2").getAsString();
            default:
                throw new Failure(400, "UnknownQuestion", "Unknown question", "No identity question " + question + ".");
        }
    }

    /** The security code of a card without a seeded secret (one issued here): its number's last three digits. */
    static String issuedCode(JsonObject card) {
        return card.get("last4").getAsString().substring(1);
    }

    private JsonObject secret(JsonObject card) {
        for (JsonElement secret : seed.getAsJsonArray("cardSecrets")) {
            if (secret.getAsJsonObject().get("cardId").getAsString().equals(card.get("cardId").getAsString())) {
                return secret.getAsJsonObject();
            }
        }
        return null;
    }

    /** Dates of birth may come as MM/dd/yyyy or yyyy-MM-dd; phone and SSN answers as digits. */
    private static String normalize(String question, String answer) {
        String value = answer.trim();
        if ("dob".equals(question) && value.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return value.substring(6) + "-" + value.substring(0, 2) + "-" + value.substring(3, 5);
        }
        if ("ssn".equals(question) || question.endsWith("phone")) return value.replaceAll("\\D", "");
        return value;
    }

    /** A 200 answer with a failure code pair and the card platform's error list. */
    static JsonObject failure(int code, int detailCode, String message, String reason) {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(detailCode));
        error.addProperty("message", message);
        error.add("details", details);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject data = new JsonObject();
        data.add("errors", errors);
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("responseDescription", "Failure");
        body.addProperty("responseDetailCode", detailCode);
        body.addProperty("responseDetailDescription", message);
        body.add("data", data);
        return body;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.cards.seed", "stubs/gateway/cards.json"));
        try {
            return GatewayServer.GSON.fromJson(Files.readString(file), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the card seed " + file.toAbsolutePath(), e);
        }
    }
}
