package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payout-account calls (gateway/payout/**): which account each payout type (payroll,
 * advanced wages, ...) of a division is paid to. An account's "payoutTypes" (users.json) lists the
 * payout types it receives; Recipient/accountDetails reports them as recipientPreferenceAccounts.
 */
final class PayoutEndpoints {
    private final GatewayServer server;

    private PayoutEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        PayoutEndpoints e = new PayoutEndpoints(server);
        server.route("POST", "v1/api/recipient/payout/account/preference", e::savePreference);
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
            }
            target.getAsJsonArray("payoutTypes").add(payoutType);
        }
        JsonObject body = Endpoints.responseCodes("Payout preference saved");
        body.addProperty("data", "Saved");
        return Reply.ok(body);
    }

    /** The user's pay cards and bank accounts in one division. */
    private static List<JsonObject> accountsIn(User user, int divisionKey) {
        List<JsonObject> found = new ArrayList<>();
        for (List<JsonObject> group : List.of(user.cards == null ? List.<JsonObject>of() : user.cards,
                user.accounts == null ? List.<JsonObject>of() : user.accounts)) {
            for (JsonObject account : group) {
                if (account.get("divisionKey").getAsInt() == divisionKey) {
                    if (!account.has("payoutTypes")) account.add("payoutTypes", new JsonArray());
                    found.add(account);
                }
            }
        }
        return found;
    }
}
