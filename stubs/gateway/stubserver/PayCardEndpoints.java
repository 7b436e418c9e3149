package stubserver;

import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card platform's calls of the pay card screens: its OAuth token (asked before
 * log-in by card activation, and after it), the primary card, the monthly statements and the card
 * holder's profile. Field names follow gateway/fsvoauth/**, gateway/paycard/** and
 * gateway/fsvprofile/**; the cards and profiles come from users.json.
 */
final class PayCardEndpoints {
    private final GatewayServer server;
    /** The card-platform tokens issued; the app keeps the last one for the calls that follow. */
    final Set<String> fsvTokens = ConcurrentHashMap.newKeySet();

    private PayCardEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        PayCardEndpoints e = new PayCardEndpoints(server);
        server.route("POST", "v1/api/Fsv/oauth/oauth20/token", e::oauthToken);
    }

    /**
     * POST Fsv/oauth/oauth20/token (no body) → FsvOauthResponse {data: {accessToken}}. The app's
     * client headers (Originator MobileClient, SiteId 4) are required; before log-in no Bearer token is
     * sent, after it the token must be one this server issued.
     */
    private Reply oauthToken(Request request) {
        if (!"MobileClient".equals(request.header("Originator")) || !"4".equals(request.header("SiteId"))) {
            throw new Failure(400, "InvalidClient", "Invalid client", "Originator MobileClient and SiteId 4 are required.");
        }
        if (request.bearerToken() != null) server.userFor(request);
        String token = GatewayServer.newToken("fsv");
        fsvTokens.add(token);
        // before log-in the card calls that follow find the card among all cardholders
        if (request.bearerToken() == null) server.requestTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        JsonObject body = Endpoints.responseCodes("Token issued");
        body.add("data", data);
        return Reply.ok(body);
    }
}
