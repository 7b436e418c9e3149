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
 * Stand-in for the card platform's card services (P08): the custom card order of a card (its image
 * status, the order's fee charge and its cancellation). Field names follow the DTOs under
 * gateway/customcard; the fee and the orders placed before come from stubs/gateway/cards.json
 * (customCard). Image status codes are those of cardimage.CardImageStatus.
 */
final class CardServiceEndpoints {
    private static final String CONFIRMED = "1";
    private static final String CANCELLED = "5";
    private static final String NO_IMAGE = "6";

    private final GatewayServer server;
    private final JsonObject customCard;
    /** cardId → {imageId, code} of its latest custom card order. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    private CardServiceEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.customCard = seed.getAsJsonObject("customCard");
        for (Map.Entry<String, JsonElement> order : customCard.getAsJsonObject("orders").entrySet()) {
            orders.put(order.getKey(), order.getValue().getAsJsonObject().deepCopy());
        }
    }

    static void register(GatewayServer server, JsonObject seed) {
        CardServiceEndpoints e = new CardServiceEndpoints(server, seed);
        server.route("POST", "v1/api/fsv/custom-card/order/image-status/view", e::imageStatus)
                .route("POST", "v1/api/fsv/custom-card/order/fee/charge", e::chargeFee)
                .route("POST", "v1/api/fsv/custom-card/order/cancel", e::cancel);
    }

    /** CustomCardRequest {identifier {cardId}} → CustomCardImageStatusResponse {data {code, description}}. */
    private Reply imageStatus(Request request) {
        JsonObject card = ownCard(request);
        JsonObject order = orders.get(card.get("cardId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("code", order == null ? NO_IMAGE : order.get("code").getAsString());
        data.addProperty("description", order == null ? "No image id found" : "Image " + order.get("imageId").getAsString());
        JsonObject body = Endpoints.responseCodes("Image status found");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * CustomCardRequest {identifier {cardId}, imageId}: orders the designed card; the seed's fee is
     * taken from the card's balance, which must cover it, and the order stands confirmed.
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
        JsonObject body = Endpoints.responseCodes("Custom card order cancelled");
        body.add("data", data);
        return Reply.ok(body);
    }

    private JsonObject ownCard(Request request) {
        return CardEndpoints.card(server.userFor(request), request.body.getAsJsonObject("identifier"));
    }
}
