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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cash-back rewards calls (fsv/cbr/reward-offers/*): start-session, offers, opt-in,
 * opt-out and activate. Field names follow core/data/repository/gateway/rewards. Each pay card's
 * enrolment and offers start from stubs/gateway/rewards.json; opting in or out and activating an offer
 * change that card's state for the rest of the run.
 */
final class RewardsEndpoints {
    private final GatewayServer server;
    private final JsonObject seed;
    /** cardId → {optedIn, totalEarned, offers} */
    private final Map<String, JsonObject> cards = new ConcurrentHashMap<>();

    private RewardsEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void register(GatewayServer server) {
        RewardsEndpoints e = new RewardsEndpoints(server, loadSeed());
        server.route("POST", "v1/api/fsv/cbr/reward-offers/start-session", e::startSession)
                .route("POST", "v1/api/fsv/cbr/reward-offers/offers", e::offers)
                .route("POST", "v1/api/fsv/cbr/reward-offers/opt-in", r -> e.optIn(r, true))
                .route("POST", "v1/api/fsv/cbr/reward-offers/opt-out", r -> e.optIn(r, false))
                .route("POST", "v1/api/fsv/cbr/reward-offers/activate", e::activate);
    }

    /** RewardOffersRequest {identifier: {cardId}} → {data: {optedIn}}. */
    private Reply startSession(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("optedIn", state(request).get("optedIn").getAsBoolean());
        return ok("Session started", data);
    }

    /**
     * RewardOffersRequest {identifier, offerStates} → {data: Rewards}: the enrolment, the offers in that
     * state (displayOffers; redeemed ones as redemptions, expired ones as expiredOffers) and the counts.
     */
    private Reply offers(Request request) {
        JsonObject card = state(request);
        if (!card.get("optedIn").getAsBoolean()) {
            throw new Failure(400, "NotOptedIn", "Not enrolled in cash back", "The card is not opted in to cash back rewards.");
        }
        String wanted = request.string("offerStates");
        JsonArray shown = new JsonArray();
        JsonArray redemptions = new JsonArray();
        JsonObject counts = new JsonObject();
        for (String s : new String[] {"activated", "redeemed", "expired", "notActivated", "parked"}) counts.addProperty(s, 0);
        for (JsonElement element : card.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            String state = offer.get("state").getAsString();
            String count = switch (state) {
                case "ACTIVATED" -> "activated";
                case "REDEEMED" -> "redeemed";
                case "EXPIRED" -> "expired";
                default -> "notActivated";
            };
            counts.addProperty(count, counts.get(count).getAsInt() + 1);
            if (wanted != null && !wanted.equals(state)) continue;
            if (state.equals("REDEEMED")) {
                JsonObject redemption = new JsonObject();
                redemption.addProperty("offerId", offer.get("offerId").getAsLong());
                redemption.addProperty("earnedAmount", offer.get("offeredAmount").getAsDouble());
                redemption.addProperty("earnedDate", offer.get("earnedDate").getAsString());
                redemption.addProperty("isMyReward", true);
                // the card purchase that earned it, as the seed holds it
                JsonObject paid = offer.getAsJsonObject("redeemingTransaction");
                redemption.addProperty("sourceTransactionId", paid.get("reference").getAsString());
                redemption.addProperty("redeemingTransactionAmount", paid.get("amount").getAsDouble());
                redemption.add("offer", offer);
                redemptions.add(redemption);
            } else {
                shown.add(offer);
            }
        }
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("totalEarned", card.get("totalEarned").getAsDouble());
        enrollment.addProperty("currencyUnit", "USD");
        enrollment.addProperty("countryCode", "US");
        enrollment.addProperty("isOptedIn", true);
        JsonObject data = new JsonObject();
        data.add("enrollment", enrollment);
        data.add("EXPIRED".equals(wanted) ? "expiredOffers" : "displayOffers", shown);
        data.add("redemptions", redemptions);
        data.add("offerCounts", counts);
        return ok("Offers found", data);
    }

    /** RewardOffersRequest {identifier} → {data: {result}}; the card stays opted in (or out). A card without Cash Back Rewards (productId 14) can't opt in. */
    private Reply optIn(Request request, boolean in) {
        if (in && !hasCashBack(card(request))) {
            throw new Failure(400, "CashBackNotOffered", "Cash back not offered", "Cash back rewards are not offered for this card.");
        }
        JsonObject card = state(request);
        card.addProperty("optedIn", in);
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        return ok(in ? "Opted in" : "Opted out", data);
    }

    /** RewardActivateRequest {identifier, offerId} → {data: {result}}; a not yet activated offer becomes ACTIVATED on today's date. */
    private Reply activate(Request request) {
        JsonObject card = state(request);
        String offerId = request.string("offerId");
        for (JsonElement element : card.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (offer.get("offerId").getAsString().equals(offerId) && offer.get("state").getAsString().equals("NOT_ACTIVATED")) {
                offer.addProperty("state", "ACTIVATED");
                offer.addProperty("activatedDate", java.time.LocalDate.now(java.time.ZoneOffset.UTC) + "T00:00:00");
                JsonObject data = new JsonObject();
                data.addProperty("result", true);
                return ok("Offer activated", data);
            }
        }
        throw new Failure(400, "OfferNotFound", "Offer not found", "No offer " + offerId + " can be activated on this card.");
    }

    /** The rewards state of the token owner's card named by identifier.cardId (from the seed on first use). */
    private JsonObject state(Request request) {
        String cardId = card(request).get("cardId").getAsString();
        return cards.computeIfAbsent(cardId, id -> {
            JsonObject seeded = seed.getAsJsonObject("cards").getAsJsonObject(id);
            if (seeded != null) return seeded.deepCopy();
            JsonObject none = new JsonObject();
            none.addProperty("optedIn", false);
            none.addProperty("totalEarned", 0.0);
            none.add("offers", new JsonArray());
            return none;
        });
    }

    /** The token owner's pay card named by identifier.cardId. */
    private JsonObject card(Request request) {
        User user = server.userFor(request);
        JsonElement identifier = request.body.get("identifier");
        return CardEndpoints.card(user, identifier != null && identifier.isJsonObject() ? identifier.getAsJsonObject() : null);
    }

    /** Whether the card's features (cardholderFeatures, as its dashboard details list them) hold Cash Back Rewards. */
    private static boolean hasCashBack(JsonObject card) {
        JsonElement features = card.get("cardholderFeatures");
        if (features == null || !features.isJsonArray()) return false;
        for (JsonElement feature : features.getAsJsonArray()) {
            if ("14".equals(feature.getAsJsonObject().get("productId").getAsString())) return true;
        }
        return false;
    }

    private static Reply ok(String message, JsonObject data) {
        return Endpoints.withData(message, data);
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.rewards.seed", "stubs/gateway/rewards.json"));
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Seed file not readable: " + file.toAbsolutePath(), e);
        }
    }
}
