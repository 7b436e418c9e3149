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
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the calls of the drawer's settings screens: card alerts (details, subscribe, device
 * removal, network carriers) and notification preferences. Field names follow the DTOs under
 * core/data/repository/gateway/{alerts,notificationpreferences}. Each card's alert setup starts from
 * the user's profile (e-mail, phone) and the alert catalogue of stubs/gateway/settings.json, unenrolled;
 * notification settings start from the user's organizations (users.json) with e-mail on.
 */
final class SettingsEndpoints {
    private final GatewayServer server;
    private final JsonObject seed;
    /** cardId → AlertSetup (alertsSetup field names) */
    private final Map<String, JsonObject> alertSetups = new ConcurrentHashMap<>();
    /** userId → NotificationSettings (data field names) */
    private final Map<String, JsonObject> notificationSettings = new ConcurrentHashMap<>();

    private SettingsEndpoints(GatewayServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void register(GatewayServer server) {
        SettingsEndpoints e = new SettingsEndpoints(server, loadSeed());
        server.route("POST", "v1/api/Fsv/alerts/details", e::alertDetails)
                .route("POST", "v1/api/Fsv/alerts/subscribe", e::subscribeAlerts)
                .route("POST", "v1/api/Fsv/notification/device/remove", e::removeDevice)
                .route("GET", "v1/api/Fsv/accountmanagement/alerts/networkcarriers", e::networkCarriers)
                .route("GET", "v1/api/common/notification/setting", e::notificationSettings)
                .route("POST", "v1/api/common/notification/setting", e::updateNotificationSettings);
    }

    /** AlertDetailsRequest {identifier: {cardId}} → AlertDetailsResponse {data: {alertsSetup}}. */
    private Reply alertDetails(Request request) {
        User user = server.userFor(request);
        JsonObject card = ownedCard(user, request);
        JsonObject data = new JsonObject();
        data.add("alertsSetup", setupOf(user, card).deepCopy());
        return Endpoints.withData("Alert details found", data);
    }

    /**
     * AlertSubscribeRequest {identifier: {cardId}, subscribeAlerts: AlertSetup} → AlertResponse. Keeps
     * the sent setup; an alert that needs a threshold and is enrolled on any channel must have one.
     */
    private Reply subscribeAlerts(Request request) {
        User user = server.userFor(request);
        JsonObject card = ownedCard(user, request);
        JsonElement sent = request.body.get("subscribeAlerts");
        if (sent == null || !sent.isJsonObject()) {
            throw new Failure(400, "MissingAlerts", "Missing alerts", "subscribeAlerts is required.");
        }
        JsonObject setup = sent.getAsJsonObject().deepCopy();
        JsonArray alerts = setup.has("alerts") && setup.get("alerts").isJsonArray() ? setup.getAsJsonArray("alerts") : new JsonArray();
        for (JsonElement element : alerts) {
            JsonObject alert = element.getAsJsonObject();
            JsonObject known = catalogue(intOf(alert, "alertCode"));
            if (known == null) {
                throw new Failure(400, "UnknownAlert", "Unknown alert", "No alert has the code " + alert.get("alertCode") + ".");
            }
            boolean enrolled = bool(alert, "enrolledEmail") || bool(alert, "enrolledText") || bool(alert, "enrolledPushNotification");
            boolean needsThreshold = known.get("alertThresholdRequired").getAsBoolean();
            if (enrolled && needsThreshold && !(alert.has("alertThreshold") && !alert.get("alertThreshold").isJsonNull())) {
                throw new Failure(400, "MissingThreshold", "Missing threshold",
                        known.get("alertName").getAsString() + " needs an amount.");
            }
            if (!alert.has("alertName")) alert.add("alertName", known.get("alertName"));
            alert.addProperty("alertThresholdRequired", needsThreshold);
        }
        if (setup.has("carrierType") && !setup.get("carrierType").isJsonNull()) {
            JsonObject carrier = carrier(setup.get("carrierType").getAsInt());
            if (carrier == null) {
                throw new Failure(400, "UnknownCarrier", "Unknown carrier", "No carrier has the id " + setup.get("carrierType") + ".");
            }
            setup.add("carrierName", carrier.get("name"));
        }
        setup.add("alerts", alerts);
        alertSetups.put(str(card, "cardId"), setup);
        return Reply.ok(Endpoints.responseCodes("Alerts saved"));
    }

    /** AlertRemoveRequest {identifier: {cardId}, deviceId} → AlertResponse; drops that device's push address. */
    private Reply removeDevice(Request request) {
        User user = server.userFor(request);
        JsonObject card = ownedCard(user, request);
        String deviceId = request.string("deviceId");
        if (deviceId == null || deviceId.isBlank()) {
            throw new Failure(400, "MissingDeviceId", "Missing device id", "deviceId is required.");
        }
        JsonObject setup = setupOf(user, card);
        JsonArray kept = new JsonArray();
        boolean removed = false;
        JsonArray addresses = setup.has("pushNotificationAddresses") && setup.get("pushNotificationAddresses").isJsonArray()
                ? setup.getAsJsonArray("pushNotificationAddresses") : new JsonArray();
        for (JsonElement address : addresses) {
            if (deviceId.equals(str(address.getAsJsonObject(), "deviceId"))) removed = true;
            else kept.add(address);
        }
        if (!removed) {
            throw new Failure(404, "DeviceNotFound", "Device not found", "No device " + deviceId + " receives this card's alerts.");
        }
        setup.add("pushNotificationAddresses", kept);
        return Reply.ok(Endpoints.responseCodes("Device removed"));
    }

    /** GET Fsv/accountmanagement/alerts/networkcarriers → NetworkCarriersResponse {data: {carriers}}. */
    private Reply networkCarriers(Request request) {
        server.userFor(request);
        JsonObject data = new JsonObject();
        data.add("carriers", seed.getAsJsonArray("carriers").deepCopy());
        return Endpoints.withData("Carriers found", data);
    }

    /** GET common/notification/setting → NotificationPreferenceResponse {data: NotificationSettings}. */
    private Reply notificationSettings(Request request) {
        User user = server.userFor(request);
        JsonObject body = Endpoints.responseCodes("Notification settings found");
        body.add("data", settingsOf(user).deepCopy());
        return Reply.ok(body);
    }

    /**
     * NotificationPreferenceRequest {settings: [NotificationItems]} → UpdateNotificationResponse. Each
     * item replaces the user's item of the same category and organization; unknown ones are refused.
     */
    private Reply updateNotificationSettings(Request request) {
        User user = server.userFor(request);
        JsonElement sent = request.body.get("settings");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().isEmpty()) {
            throw new Failure(400, "MissingSettings", "Missing settings", "settings must list at least one item.");
        }
        JsonObject settings = settingsOf(user);
        for (JsonElement element : sent.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject current = findItem(settings, intOf(item, "category"), str(item, "organizationKey"));
            if (current == null) {
                throw new Failure(400, "UnknownSetting", "Unknown setting", "No setting of category " + item.get("category")
                        + " for organization " + str(item, "organizationKey") + ".");
            }
            current.addProperty("isSendEmail", bool(item, "isSendEmail"));
            current.addProperty("isSendSMS", bool(item, "isSendSMS"));
            if (item.has("thresholdAmount")) current.add("thresholdAmount", item.get("thresholdAmount"));
        }
        return Reply.ok(Endpoints.responseCodes("Notification settings saved"));
    }

    /** The card of identifier.cardId, which must be one of the user's cards. */
    private JsonObject ownedCard(User user, Request request) {
        JsonElement identifier = request.body.get("identifier");
        String cardId = identifier != null && identifier.isJsonObject() ? str(identifier.getAsJsonObject(), "cardId") : null;
        if (cardId == null || cardId.isBlank()) {
            throw new Failure(400, "MissingCard", "Missing card", "identifier.cardId is required.");
        }
        if (user.cards != null) {
            for (JsonObject card : user.cards) {
                if (cardId.equals(str(card, "cardId"))) return card;
            }
        }
        throw new Failure(404, "CardNotFound", "Card not found", "The user has no card " + cardId + ".");
    }

    private JsonObject setupOf(User user, JsonObject card) {
        return alertSetups.computeIfAbsent(str(card, "cardId"), id -> {
            JsonObject setup = new JsonObject();
            setup.add("emailAddress", user.profile.get("email"));
            setup.addProperty("emailFormat", "H");
            setup.add("mobileNumber", user.profile.get("contactNumber"));
            setup.addProperty("language", "en");
            JsonObject devices = seed.getAsJsonObject("pushDevices");
            setup.add("pushNotificationAddresses", devices != null && devices.has(id) ? devices.getAsJsonArray(id).deepCopy() : new JsonArray());
            JsonArray alerts = new JsonArray();
            for (JsonElement known : seed.getAsJsonArray("alerts")) {
                JsonObject alert = known.getAsJsonObject().deepCopy();
                alert.addProperty("enrolledText", false);
                alert.addProperty("enrolledPushNotification", false);
                alert.addProperty("enrolledEmail", false);
                alerts.add(alert);
            }
            setup.add("alerts", alerts);
            return setup;
        });
    }

    /** Account (1) and transaction (2) settings, marketing (3) and on-demand wages/tips (4/5) per organization. */
    private JsonObject settingsOf(User user) {
        return notificationSettings.computeIfAbsent(user.userId, id -> {
            JsonArray own = new JsonArray();
            own.add(item(user, 1, null));
            own.add(item(user, 2, null));
            JsonArray marketing = new JsonArray();
            JsonArray onDemand = new JsonArray();
            for (JsonObject organization : organizations(user)) {
                String key = organization.get("organizationKey").getAsString();
                marketing.add(item(user, 3, key));
                // Each employer's wages and tips blocks; the app shows those its accruals make eligible.
                onDemand.add(item(user, 4, key));
                onDemand.add(item(user, 5, key));
            }
            JsonObject settings = new JsonObject();
            settings.add("notificationSettings", own);
            settings.add("marketingNotificationSettings", marketing);
            settings.add("onDemandNotificationSettings", onDemand);
            return settings;
        });
    }

    private static JsonObject item(User user, int category, String organizationKey) {
        JsonObject item = new JsonObject();
        item.addProperty("category", category);
        item.addProperty("isSendEmail", true);
        item.addProperty("isSendSMS", false);
        item.addProperty("organizationKey", organizationKey);
        item.addProperty("thresholdAmount", 0.0);
        item.addProperty("userDetailKey", user.key);
        return item;
    }

    private static JsonObject findItem(JsonObject settings, int category, String organizationKey) {
        for (String list : new String[] {"notificationSettings", "marketingNotificationSettings", "onDemandNotificationSettings"}) {
            for (JsonElement element : settings.getAsJsonArray(list)) {
                JsonObject item = element.getAsJsonObject();
                String key = str(item, "organizationKey");
                if (intOf(item, "category") == category && (key == null ? organizationKey == null || category < 3 : key.equals(organizationKey))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The organizations whose divisions the user is paid through, each once. */
    private Set<JsonObject> organizations(User user) {
        Set<JsonObject> found = new LinkedHashSet<>();
        if (user.divisionKeys == null || server.seed.organizations == null) return found;
        for (int divisionKey : user.divisionKeys) {
            for (JsonObject organization : server.seed.organizations) {
                for (JsonElement division : organization.getAsJsonArray("divisions")) {
                    if (division.getAsJsonObject().get("divisionKey").getAsInt() == divisionKey) found.add(organization);
                }
            }
        }
        return found;
    }

    private JsonObject catalogue(int alertCode) {
        for (JsonElement known : seed.getAsJsonArray("alerts")) {
            if (known.getAsJsonObject().get("alertCode").getAsInt() == alertCode) return known.getAsJsonObject();
        }
        return null;
    }

    private JsonObject carrier(int id) {
        for (JsonElement carrier : seed.getAsJsonArray("carriers")) {
            if (carrier.getAsJsonObject().get("id").getAsInt() == id) return carrier.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int intOf(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? -1 : value.getAsInt();
    }

    private static JsonObject loadSeed() {
        Path file = Paths.get(System.getProperty("gateway.settings.seed", "stubs/gateway/settings.json"));
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Seed file not readable: " + file.toAbsolutePath(), e);
        }
    }
}
