package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

/**
 * Stand-in for the card platform's activation calls: the identity questions of a card and
 * their answers, and the registration of a pay card to its holder. Field names follow the DTOs
 * under gateway/{validationmethods,validationanswers,fsvregisterpaycard}; the questions of each card come from
 * stubs/gateway/cards.json, the answers are checked as CardEndpoints checks them on activation.
 */
final class ActivationEndpoints {
    private final GatewayServer server;
    private final CardEndpoints cards;

    private ActivationEndpoints(GatewayServer server, CardEndpoints cards) {
        this.server = server;
        this.cards = cards;
    }

    static void register(GatewayServer server, CardEndpoints cards) {
        ActivationEndpoints e = new ActivationEndpoints(server, cards);
        server.route("POST", "v1/api/Fsv/accountmanagement/cards/activation/ValidationMethods", e::validationMethods)
                .route("POST", "v1/api/Fsv/accountmanagement/cards/activation/ValidateAnswers", e::validateAnswers)
                .route("POST", "v1/api/Recipient/paycard/register", e::registerPayCard)
                .route("POST", "v1/api/Recipient/forMobile/rapid/accountCreation", e::createAccount);
    }

    /** ValidationMethodRequest {identifier {cardId | cardNumber}} → data {cardId, cardStatus, methods}. */
    private Reply validationMethods(Request request) {
        JsonObject identifier = request.body.getAsJsonObject("identifier");
        JsonObject card = CardEndpoints.card(owner(server, request, identifier), identifier);
        JsonObject data = new JsonObject();
        data.addProperty("cardId", card.get("cardId").getAsString());
        data.addProperty("cardStatus", card.get("cardStatus").getAsString());
        data.add("methods", cards.questions(card));
        return Endpoints.withData("Validation methods found", data);
    }

    /**
     * ValidationAnswerRequest {identifier, validationDetails {validationMethods: [{question,
     * answer}]}}: every question of the card answered as the holder's records say.
     */
    private Reply validateAnswers(Request request) {
        JsonObject identifier = request.body.getAsJsonObject("identifier");
        User user = owner(server, request, identifier);
        JsonObject card = CardEndpoints.card(user, identifier);
        JsonObject refusal = cards.checkAnswers(user, card, request.body.getAsJsonObject("validationDetails"));
        return Reply.ok(refusal != null ? refusal : Endpoints.responseCodes("Identity verified"));
    }

    /**
     * FsvSytaZoRequest {cardId, firstName, lastName, email, dateOfBirth, mobilePhone} → data
     * {userDetailKey, organizationKey, divisionKey}: the card is registered to its holder when the
     * name and e-mail are the holder's.
     */
    private Reply registerPayCard(Request request) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("cardId"));
        User user = owner(server, request, identifier);
        JsonObject card = CardEndpoints.card(user, identifier);
        JsonObject profile = user.profile;
        if (!profile.get("firstName").getAsString().equalsIgnoreCase(String.valueOf(request.string("firstName")))
                || !profile.get("lastName").getAsString().equalsIgnoreCase(String.valueOf(request.string("lastName")))
                || !profile.get("email").getAsString().equalsIgnoreCase(String.valueOf(request.string("email")))) {
            return Reply.ok(CardEndpoints.failure(2, 2301, "Cardholder not matched",
                    "The name and e-mail address are not those of the cardholder."));
        }
        JsonObject data = new JsonObject();
        data.addProperty("userDetailKey", user.key);
        data.addProperty("organizationKey", organizationKeyOf(server, card.get("divisionKey").getAsInt()));
        data.addProperty("divisionKey", card.get("divisionKey").getAsInt());
        data.addProperty("isMailSent", true);
        if (request.bearerToken() != null) server.registeredCards.put(request.bearerToken(), card.get("cardId").getAsString());
        return Endpoints.withData("Pay card registered", data);
    }

    /**
     * FsvAccountCreationRequest {rapidCardId, recipientAddress, ...} → data [{divisionKey,
     * recipientAccountKey, isRapidCard}]: the activated card's account in its division, for its holder
     * (before log-in found by the card platform's token); an address without street or ZIP code, or an
     * expiry (expireMonth, expireYear) other than the card's, is refused.
     */
    private Reply createAccount(Request request) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("rapidCardId"));
        JsonObject card = CardEndpoints.card(owner(server, request, identifier), identifier);
        JsonElement given = request.body.get("recipientAddress");
        JsonObject address = given != null && given.isJsonObject() ? given.getAsJsonObject() : new JsonObject();
        if (blank(address.get("line1")) || blank(address.get("zipcode"))) {
            return Reply.ok(listFailure(2302, "Address incomplete", "The address needs a street and a ZIP code."));
        }
        if (!String.valueOf(card.get("expiryMonth").getAsInt()).equals(request.string("expireMonth"))
                || !String.valueOf(card.get("expiryYear").getAsInt()).equals(request.string("expireYear"))) {
            return Reply.ok(listFailure(2303, "Expiry not matched", "The expiry date is not that of the card."));
        }
        JsonObject account = new JsonObject();
        account.addProperty("divisionKey", card.get("divisionKey").getAsInt());
        account.addProperty("recipientAccountKey", card.get("recipientAccountKey").getAsInt());
        account.addProperty("isRapidCard", true);
        JsonArray data = new JsonArray();
        data.add(account);
        return Endpoints.withData("Account created", data);
    }

    /** A refusal of accountCreation: its data is a list (FsvAccountCreationResponse.data), the error list in its item. */
    private static JsonObject listFailure(int detailCode, String message, String reason) {
        JsonObject body = CardEndpoints.failure(2, detailCode, message, reason);
        JsonArray data = new JsonArray();
        data.add(body.remove("data"));
        body.add("data", data);
        return body;
    }

    private static boolean blank(JsonElement value) {
        return value == null || value.isJsonNull() || value.getAsString().isBlank();
    }

    /**
     * The holder of the identified card: the token's owner after log-in; before it (the card
     * platform's token) whichever cardholder has that card.
     */
    static User owner(GatewayServer server, Request request, JsonObject identifier) {
        String token = request.bearerToken();
        if (token == null || !server.requestTokens.contains(token)) return server.userFor(request);
        for (User user : server.users.values()) {
            try {
                CardEndpoints.card(user, identifier);
                return user;
            } catch (Failure notThisUser) {
                // the next cardholder
            }
        }
        throw new Failure(400, "CardNotFound", "Card not found", "No pay card matches the identifier.");
    }

    /** Organization of a division, from the seeded organizations. */
    static int organizationKeyOf(GatewayServer server, int divisionKey) {
        for (JsonObject organization : server.seed.organizations) {
            for (JsonElement division : organization.getAsJsonArray("divisions")) {
                if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) {
                    return organization.get("organizationKey").getAsInt();
                }
            }
        }
        return 0;
    }

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }
}
