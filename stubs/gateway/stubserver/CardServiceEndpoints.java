package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card platform's card services: the custom card order of a card (its image
 * status, the order's fee charge and its cancellation) and the card's replacement (personalized,
 * custom, the employer's or a virtual card, and a virtual card's upgrade), the cardholder
 * agreement's documents and the holder's consent to it. Field names follow the DTOs under
 * gateway/{customcard,replacecard,document}; fees, reasons, documents and the orders placed before
 * come from stubs/gateway/cards.json (customCard, replacement, consent). Image status codes are those of
 * cardimage.CardImageStatus.
 */
final class CardServiceEndpoints {
    private static final String CONFIRMED = "1";
    private static final String CANCELLED = "5";
    private static final String NO_IMAGE = "6";

    private final GatewayServer server;
    private final JsonObject customCard;
    private final JsonObject replacement;
    private final JsonObject consent;
    /** recipientAccountKeys whose cardholder agreement was accepted. */
    private final java.util.Set<String> consents = ConcurrentHashMap.newKeySet();
    /** Ids of the employer-issued cards (replacement.clientIssuedCards) given to a holder. */
    private final java.util.Set<String> clientCardsTaken = ConcurrentHashMap.newKeySet();
    /** cardId → {imageId, code} of its latest custom card order. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    private CardServiceEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.customCard = seed.getAsJsonObject("customCard");
        this.replacement = seed.getAsJsonObject("replacement");
        this.consent = seed.getAsJsonObject("consent");
        for (Map.Entry<String, JsonElement> order : customCard.getAsJsonObject("orders").entrySet()) {
            orders.put(order.getKey(), order.getValue().getAsJsonObject().deepCopy());
        }
    }

    static void register(GatewayServer server, JsonObject seed) {
        CardServiceEndpoints e = new CardServiceEndpoints(server, seed);
        server.route("POST", "v1/api/fsv/custom-card/order/image-status/view", e::imageStatus)
                .route("POST", "v1/api/fsv/custom-card/order/fee/charge", e::chargeFee)
                .route("POST", "v1/api/fsv/custom-card/order/cancel", e::cancel)
                .route("POST", "v1/api/Fsv/cancelorreplacecard/replacewithnewpersonalizedcard", e::replaceCard)
                .route("POST", "v1/api/Fsv/cancelorreplacecard/replacewithnewcustomcard", e::replaceCard)
                .route("POST", "v1/api/Fsv/cancelorreplacecard/replacewithnewclientissuedcard", e::replaceWithClientCard)
                .route("POST", "v1/api/fsv/cancelorreplacecard/replaceWithVirtualCard", e::replaceWithVirtualCard)
                .route("POST", "v1/api/fsv/virtualInstant/upgrade", e::upgrade)
                .route("GET", "v1/api/common/application-document", e::applicationDocuments)
                .route("POST", "v1/api/recipient-management/web-bundle/consent", e::saveConsent);
    }

    /** GET common/application-document → ApplicationDocumentResponse {data {documents}}: the cardholder agreement's documents (seed). */
    private Reply applicationDocuments(Request request) {
        server.userFor(request);
        JsonObject data = new JsonObject();
        data.add("documents", consent.getAsJsonArray("documents").deepCopy());
        return Endpoints.withData("Documents found", data);
    }

    /** SaveZalraVioConsentRequest {recipientAccountKey}: the holder consents to the agreement of one of their cards, once. */
    private Reply saveConsent(Request request) {
        User user = server.userFor(request);
        String key = request.string("recipientAccountKey");
        JsonObject card = null;
        for (JsonObject candidate : user.cards == null ? java.util.List.<JsonObject>of() : user.cards) {
            if (candidate.get("recipientAccountKey").getAsString().equals(key)) card = candidate;
        }
        if (card == null) {
            throw new Failure(400, "AccountNotFound", "Account not found", "The user has no card with recipientAccountKey " + key + ".");
        }
        if (!consents.add(key)) {
            JsonObject body = CardEndpoints.failure(2, 2601, "Consent already given", "The agreement of this card was accepted before.");
            return Reply.ok(body);
        }
        synchronized (user) {
            card.addProperty("isZalraVioConsented", true);
        }
        return Reply.ok(Endpoints.responseCodes("Consent saved"));
    }

    /**
     * ReplaceCardRequest {cardId, reason, deliveryType, altAddress}: the card is replaced for a
     * reason of the seed's table; its fee (unless waived) and the delivery's fee are taken from the
     * balance; an expedited delivery goes to the address given, which must be complete.
     */
    private Reply replaceCard(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("cardId"));
        JsonObject card = CardEndpoints.card(user, identifier);
        JsonObject reason = null;
        for (JsonElement candidate : replacement.getAsJsonArray("reasons")) {
            if (String.valueOf(candidate.getAsJsonObject().get("value").getAsInt()).equals(request.string("reason"))) {
                reason = candidate.getAsJsonObject();
            }
        }
        if (reason == null) {
            throw new Failure(400, "InvalidReason", "Invalid reason", "reason must be a replacement reason value.");
        }
        String delivery = request.string("deliveryType");
        double deliveryFee = 0;
        if (!"NonExpedited".equals(delivery)) {
            JsonObject fee = null;
            for (JsonElement candidate : replacement.getAsJsonArray("expeditedDeliveryFees")) {
                if (candidate.getAsJsonObject().get("deliveryType").getAsString().equals(delivery)) fee = candidate.getAsJsonObject();
            }
            if (fee == null) {
                throw new Failure(400, "InvalidDeliveryType", "Invalid delivery type", "No delivery " + delivery + ".");
            }
            JsonObject address = request.body.has("altAddress") && request.body.get("altAddress").isJsonObject()
                    ? request.body.getAsJsonObject("altAddress") : null;
            for (String field : new String[] {"addressLine1", "city", "stateOrProvinceCode", "postalCode"}) {
                if (address == null || !address.has(field) || address.get(field).isJsonNull() || address.get(field).getAsString().isBlank()) {
                    return Reply.ok(refusal(2501, "Address incomplete",
                            "An expedited card needs the delivery address (" + field + ")."));
                }
            }
            deliveryFee = fee.get("fee").getAsDouble();
        }
        double total = (reason.get("waived").getAsBoolean() ? 0 : reason.get("fee").getAsDouble()) + deliveryFee;
        synchronized (user) {
            double balance = card.get("availableBalance").getAsDouble();
            if (balance < total) {
                return Reply.ok(refusal(2402, "Insufficient funds",
                        "The card balance does not cover the replacement fee."));
            }
            card.addProperty("availableBalance", Math.round((balance - total) * 100) / 100.0);
        }
        return Reply.ok(Endpoints.responseCodes("Card replaced"));
    }

    /**
     * ReplaceClientCardRequest {oldCardId, newUnregisteredCardId}: the card is replaced by a card the
     * employer handed out (cards.json replacement.clientIssuedCards, each taken once, of the old
     * card's division), which takes over the old card's account (balance, primary).
     */
    private Reply replaceWithClientCard(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("oldCardId"));
        JsonObject card = CardEndpoints.card(user, identifier);
        String newCard = request.string("newUnregisteredCardId");
        JsonObject issued = null;
        for (JsonElement candidate : replacement.getAsJsonArray("clientIssuedCards")) {
            JsonObject unregistered = candidate.getAsJsonObject();
            if (unregistered.get("cardId").getAsString().equals(newCard)
                    && unregistered.get("divisionKey").getAsInt() == card.get("divisionKey").getAsInt()) issued = unregistered;
        }
        if (issued == null || !clientCardsTaken.add(newCard)) {
            return Reply.ok(refusal(2502, "Card not found",
                    "No unregistered card of your employer has the id " + newCard + "."));
        }
        synchronized (user) {
            for (String field : new String[] {"cardId", "bin", "last4", "expiryMonth", "expiryYear"}) {
                card.add(field, issued.get(field));
            }
            card.addProperty("cardType", "IIB");
        }
        return Reply.ok(Endpoints.responseCodes("Card replaced"));
    }

    /** VirtualCardRequest {oldCardId} → data VirtualCard {cardId, cardInventoryKey, expiryMonth, expiryYear}. */
    private Reply replaceWithVirtualCard(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("oldCardId"));
        JsonObject card = CardEndpoints.card(user, identifier);
        JsonObject data = newCard(card);
        data.addProperty("cardInventoryKey", 900 + card.get("divisionKey").getAsInt());
        return Endpoints.withData("Virtual card issued", data);
    }

    /** UpgradeCardRequest {oldCardId, virtualCardId, cardInventoryKey} → data UpgradeCard {cardId, expiryMonth, expiryYear}. */
    private Reply upgrade(Request request) {
        User user = server.userFor(request);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("cardId", request.string("oldCardId"));
        JsonObject card = CardEndpoints.card(user, identifier);
        if (request.string("virtualCardId") == null) {
            throw new Failure(400, "MissingVirtualCard", "Missing virtual card", "virtualCardId is required.");
        }
        JsonObject body = Endpoints.responseCodes("Card upgraded");
        body.add("data", newCard(card));
        return Reply.ok(body);
    }

    /** A refused replacement: failure codes with the reason as ReplaceCardResponse reads it (data.message[0]). */
    private static JsonObject refusal(int detailCode, String message, String reason) {
        JsonObject body = CardEndpoints.failure(2, detailCode, message, reason);
        JsonObject entry = new JsonObject();
        entry.addProperty("code", String.valueOf(detailCode));
        entry.addProperty("description", reason);
        com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
        messages.add(entry);
        body.getAsJsonObject("data").add("message", messages);
        return body;
    }

    /** A new card for the holder of this one: the next card id, valid three years from the old expiry. */
    private static JsonObject newCard(JsonObject card) {
        JsonObject data = new JsonObject();
        data.addProperty("cardId", String.valueOf(Long.parseLong(card.get("cardId").getAsString()) + 1));
        data.addProperty("expiryMonth", card.get("expiryMonth").getAsInt());
        data.addProperty("expiryYear", card.get("expiryYear").getAsInt() + 3);
        return data;
    }

    /** CustomCardRequest {identifier {cardId}} → CustomCardImageStatusResponse {data {code, description}}. */
    private Reply imageStatus(Request request) {
        JsonObject card = ownCard(request);
        JsonObject order = orders.get(card.get("cardId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("code", order == null ? NO_IMAGE : order.get("code").getAsString());
        data.addProperty("description", order == null ? "No image id found" : "Image " + order.get("imageId").getAsString());
        return Endpoints.withData("Image status found", data);
    }

    /**
     * CustomCardRequest {identifier {cardId}, imageId}: orders the designed card; the seed's fee is
     * taken from the card's balance, which must cover it, and the order stands confirmed. The seed's
     * fee is 0.00, the customization fee the custom card screen quotes (nothing in the app sets another).
     */
    private Reply chargeFee(Request request) {
        User user = server.userFor(request);
        JsonObject card = CardEndpoints.card(user, request.body.getAsJsonObject("identifier"));
        String imageId = request.string("imageId");
        if (imageId == null || imageId.isBlank()) {
            throw new Failure(400, "MissingImageId", "Missing image id", "imageId of the designed card is required.");
        }
        double fee = customCard.get("fee").getAsDouble();
        synchronized (user) {
            double balance = card.get("availableBalance").getAsDouble();
            if (balance < fee) {
                return Reply.ok(CardEndpoints.failure(2, 2402, "Insufficient funds",
                        "The card balance does not cover the custom card fee."));
            }
            card.addProperty("availableBalance", Math.round((balance - fee) * 100) / 100.0);
        }
        JsonObject order = new JsonObject();
        order.addProperty("imageId", imageId);
        order.addProperty("code", CONFIRMED);
        orders.put(card.get("cardId").getAsString(), order);
        return Reply.ok(Endpoints.responseCodes("Custom card ordered"));
    }

    /** CustomCardRequest {identifier {cardId}} → data {orderCancel}: only a confirmed order can be cancelled. */
    private Reply cancel(Request request) {
        JsonObject card = ownCard(request);
        JsonObject order = orders.get(card.get("cardId").getAsString());
        if (order == null || !CONFIRMED.equals(order.get("code").getAsString())) {
            return Reply.ok(CardEndpoints.failure(2, 2403, "Order not cancellable",
                    "The card has no confirmed custom card order."));
        }
        order.addProperty("code", CANCELLED);
        JsonObject data = new JsonObject();
        data.addProperty("orderCancel", true);
        return Endpoints.withData("Custom card order cancelled", data);
    }

    private JsonObject ownCard(Request request) {
        return CardEndpoints.card(server.userFor(request), request.body.getAsJsonObject("identifier"));
    }
}
