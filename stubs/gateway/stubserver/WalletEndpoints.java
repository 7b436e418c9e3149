package stubserver;

import static stubserver.BillPayEndpoints.intOr;
import static stubserver.BillPayEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the mobile wallet provisioning calls (gateway/pushprovision/**): the card data a
 * device's wallet adds a pay card from, and the wallet tokens of a card, kept per card, wallet type (2 the
 * Google wallet, 3 Samsung's), device and wallet as the app names them. The card data (opc) is the card's
 * number, expiry and holder with the device and wallet it is meant for, as Base64 JSON (a real one is
 * encrypted for the card network); the address is the holder's profile address.
 */
final class WalletEndpoints {
    /** WalletTokenState: a token the wallet holds, and one it no longer holds. */
    private static final int ACTIVE = 1;
    private static final int INACTIVE = 2;

    private final GatewayServer server;
    /** recipientAccountTokenKey → the saved token {recipientAccountTokenKey, recipientAccountKey, walletType, deviceId, walletId, googlePayTokenId, statusKey}. */
    private final Map<Integer, JsonObject> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger nextTokenKey = new AtomicInteger(9001);

    private WalletEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        WalletEndpoints e = new WalletEndpoints(server);
        server.route("POST", "v1/api/Recipient/wallet/provisioning/card-data", e::cardData)
                .route("POST", "v1/api/Recipient/wallet/provisioning/token", e::saveToken)
                .route("GET", "v1/api/Recipient/wallet/provisioning/token/{recipientAccountKey}/{walletType}/deviceId/{deviceId}/walletId/{walletId}", e::tokens);
    }

    /**
     * ProvisionCardRequest {recipientAccountKey, accountType, deviceData {clientDeviceId, clientWalletId,
     * walletType}} → ProvisionCardResponse {data {opc, address {line1, line2, city, state, zipCode,
     * countryCode, phoneNumber}}}: the data of the caller's card for that device's wallet.
     */
    private Reply cardData(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.get("recipientAccountKey"));
        JsonObject device = request.body.has("deviceData") && request.body.get("deviceData").isJsonObject()
                ? request.body.getAsJsonObject("deviceData") : null;
        if (device == null || isBlank(str(device, "clientDeviceId")) || isBlank(str(device, "clientWalletId"))) {
            throw new Failure(400, "MissingDevice", "Missing device", "deviceData.clientDeviceId and clientWalletId are required.");
        }
        JsonObject profile = user.profile;
        JsonObject opc = new JsonObject();
        opc.addProperty("cardNumber", str(card, "bin") + "000000" + str(card, "last4"));
        opc.addProperty("expiryMonth", card.get("expiryMonth").getAsInt());
        opc.addProperty("expiryYear", card.get("expiryYear").getAsInt());
        opc.addProperty("name", str(profile, "firstName") + " " + str(profile, "lastName"));
        opc.addProperty("deviceId", str(device, "clientDeviceId"));
        opc.addProperty("walletId", str(device, "clientWalletId"));
        opc.add("walletType", device.get("walletType"));

        JsonObject home = profile.getAsJsonObject("recipientProfileAddress");
        JsonObject address = new JsonObject();
        address.addProperty("line1", str(home, "line1"));
        address.addProperty("line2", str(home, "line2"));
        address.addProperty("city", str(home, "city"));
        address.addProperty("state", str(home, "stateCode"));
        address.addProperty("zipCode", str(home, "zipcode"));
        address.addProperty("countryCode", str(home, "country"));
        address.addProperty("phoneNumber", str(profile, "contactNumber"));

        JsonObject data = new JsonObject();
        data.addProperty("opc", Base64.getEncoder().encodeToString(GatewayServer.GSON.toJson(opc).getBytes(StandardCharsets.UTF_8)));
        data.add("address", address);
        JsonObject body = Endpoints.responseCodes("Card data ready");
        body.add("data", data);
        return Reply.ok(body);
    }

    /**
     * SaveWalletTokenRequest {recipientAccountKey, recipientAccountTokenKey, deviceId, walletId, tokenId,
     * statusKey, walletType} → SaveWalletTokenResponse {data {recipientAccountTokenKey, googlePayTokenId,
     * walletId, deviceId}}: without a token key a new token of the card (its tokenId from the wallet); with
     * one, that token of the card gets the status (and the tokenId, when given).
     */
    private Reply saveToken(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, request.body.get("recipientAccountKey"));
        int cardKey = card.get("recipientAccountKey").getAsInt();
        int tokenKey = intOr(request.body, "recipientAccountTokenKey", 0);
        int status = intOr(request.body, "statusKey", 0);
        if (status != ACTIVE && status != INACTIVE) {
            throw new Failure(400, "InvalidStatus", "Invalid status", "statusKey must be " + ACTIVE + " or " + INACTIVE + ".");
        }
        String tokenId = request.string("tokenId");
        JsonObject token;
        if (tokenKey != 0) {
            token = tokens.get(tokenKey);
            if (token == null || token.get("recipientAccountKey").getAsInt() != cardKey) {
                throw new Failure(404, "TokenNotFound", "Token not found", "The card has no wallet token " + tokenKey + ".");
            }
            if (!isBlank(tokenId)) token.addProperty("googlePayTokenId", tokenId);
        } else {
            if (isBlank(tokenId)) throw new Failure(400, "MissingToken", "Missing token", "tokenId is required for a new wallet token.");
            if (isBlank(request.string("deviceId")) || isBlank(request.string("walletId"))) {
                throw new Failure(400, "MissingDevice", "Missing device", "deviceId and walletId are required.");
            }
            tokenKey = nextTokenKey.getAndIncrement();
            token = new JsonObject();
            token.addProperty("recipientAccountTokenKey", tokenKey);
            token.addProperty("recipientAccountKey", cardKey);
            token.addProperty("walletType", intOr(request.body, "walletType", 2));
            token.addProperty("deviceId", request.string("deviceId"));
            token.addProperty("walletId", request.string("walletId"));
            token.addProperty("googlePayTokenId", tokenId);
            tokens.put(tokenKey, token);
        }
        token.addProperty("statusKey", status);
        return Endpoints.withData("Wallet token saved", tokenData(token));
    }

    /**
     * GET …/token/{recipientAccountKey}/{walletType}/deviceId/{deviceId}/walletId/{walletId} →
     * GetWalletTokenResponse {data {tokens, cardId}}: the card's tokens held by that device's wallet.
     */
    private Reply tokens(Request request) {
        User user = server.userFor(request);
        JsonObject card = card(user, new com.google.gson.JsonPrimitive(request.params.get("recipientAccountKey")));
        int cardKey = card.get("recipientAccountKey").getAsInt();
        String walletType = request.params.get("walletType");
        String deviceId = request.params.get("deviceId");
        String walletId = request.params.get("walletId");
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject token : tokens.values()) {
            if (token.get("recipientAccountKey").getAsInt() == cardKey
                    && token.get("walletType").getAsString().equals(walletType)
                    && deviceId.equals(str(token, "deviceId")) && walletId.equals(str(token, "walletId"))
                    && token.get("statusKey").getAsInt() == ACTIVE) {
                held.add(token);
            }
        }
        held.sort((a, b) -> a.get("recipientAccountTokenKey").getAsInt() - b.get("recipientAccountTokenKey").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject token : held) list.add(tokenData(token));
        JsonObject data = new JsonObject();
        data.add("tokens", list);
        data.addProperty("cardId", str(card, "cardId"));
        return Endpoints.withData(held.isEmpty() ? "No wallet tokens" : "Wallet tokens found", data);
    }

    /** WalletTokenData of a saved token. */
    private static JsonObject tokenData(JsonObject token) {
        JsonObject data = new JsonObject();
        data.add("recipientAccountTokenKey", token.get("recipientAccountTokenKey"));
        data.add("googlePayTokenId", token.get("googlePayTokenId"));
        data.add("walletId", token.get("walletId"));
        data.add("deviceId", token.get("deviceId"));
        return data;
    }

    /** The caller's pay card with that recipientAccountKey; another key is refused. */
    private static JsonObject card(User user, JsonElement key) {
        String wanted = key == null || key.isJsonNull() ? null : key.getAsString();
        for (JsonObject candidate : user.cards == null ? List.<JsonObject>of() : user.cards) {
            if (candidate.get("recipientAccountKey").getAsString().equals(wanted)) return candidate;
        }
        throw new Failure(404, "CardNotFound", "Card not found", "The user has no pay card with recipientAccountKey " + wanted + ".");
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
