package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The endpoints of the gateway stand-in. Request and response field names follow the app's DTOs
 * (auth/data/** and gateway/profile/ProfileResponse); add further endpoints in register(). The calls
 * after log-in and those of the home dashboard are in HomeEndpoints.
 */
final class Endpoints {
    private final GatewayServer server;

    private Endpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        Endpoints e = new Endpoints(server);
        server.route("POST", "v1/api/useragents/requesttokens", e::requestToken)
                .route("POST", "v1/api/useragents/devicetokens", e::deviceToken)
                .route("POST", "v1/api/profile/tokens/login", e::login)
                .route("POST", "v1/api/profile/tokens/verify", e::verifyToken)
                .route("POST", "v1/api/profile/tokens/login/challenge/send-code", e::sendCode)
                .route("POST", "v1/api/profile/tokens/login/challenge/verify-code", e::verifyCode)
                .route("POST", "v1/api/risk-management/post-login/otp/send", e::sendTwoFactorCode)
                .route("POST", "v1/api/risk-management/post-login/otp/verify", e::verifyTwoFactorCode)
                .route("GET", "v1/api/Recipient/profile", e::profile);
        HomeEndpoints.register(server);
        AuthEndpoints.register(server);
        TransferEndpoints.register(server);
        BillPayEndpoints.register(server);
        CardEndpoints.register(server);
        OnDemandEndpoints.register(server);
        HistoryEndpoints.register(server);
        SettingsEndpoints.register(server);
        EnrolEndpoints.register(server);
        PayCardEndpoints.register(server);
        RewardsEndpoints.register(server);
        PayoutEndpoints.register(server);
        WalletEndpoints.register(server);
    }

    /** RequestTokenRequest {resourceurl, utilitykey, reCaptchaResponseToken} → {requesttoken}. */
    private Reply requestToken(Request request) {
        String token = GatewayServer.newToken("rt");
        server.requestTokens.add(token);
        JsonObject body = new JsonObject();
        body.addProperty("requesttoken", token);
        return Reply.ok(body);
    }

    /** DeviceTokenRequest {uniquedeviceid, utilityKey, deviceType} → {devicetoken}; one per device. */
    private Reply deviceToken(Request request) {
        String deviceId = request.string("uniquedeviceid");
        if (deviceId == null || deviceId.isBlank()) {
            throw new Failure(400, "MissingDeviceId", "Missing device id", "uniquedeviceid is required.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("devicetoken",
                server.deviceTokens.computeIfAbsent(deviceId, id -> GatewayServer.newToken("dt")));
        return Reply.ok(body);
    }

    /**
     * LoginRequest {userId, password} → LoginResponse {accesstoken, authenticationlevel, authproviderinfo}.
     * The log-in form takes an e-mail address or a 10-digit phone number, so userId may be either.
     */
    private Reply login(Request request) {
        User user = server.findUser(request.string("userId"));
        String password = request.string("password");
        if (user == null || password == null || !password.equals(user.password)) {
            throw new Failure(400, "InvalidCredentials", "Invalid user ID or password",
                    "The user ID or password you entered is incorrect.");
        }
        return Reply.ok(tokenBody(user, true));
    }

    /**
     * VerifyTokenRequest {userId} (user id or e-mail of the token's owner) → LoginResponse, a new session.
     * Biometric log-in sends the token the device kept, whose session a log-out may have ended.
     */
    private Reply verifyToken(Request request) {
        User user = server.rememberedUserFor(request);
        String claimed = request.string("userId");
        String email = user.profile.get("email").getAsString();
        if (claimed == null || !(claimed.equalsIgnoreCase(user.userId) || claimed.equalsIgnoreCase(email))) {
            throw new Failure(400, "UserMismatch", "User mismatch",
                    "The access token does not belong to this user.");
        }
        return Reply.ok(tokenBody(user, true));
    }

    /** SendCodeRequest {verificationType, isSendSMS} → {AuthProviderInfo: "{isMailSent,isSMSSent}"}. */
    private Reply sendCode(Request request) {
        User user = server.userFor(request);
        boolean sms = request.bool("isSendSMS");
        server.sendCode(user, sms, "device registration");
        JsonObject sent = new JsonObject();
        sent.addProperty("isMailSent", !sms);
        sent.addProperty("isSMSSent", sms);
        JsonObject body = new JsonObject();
        body.addProperty("AuthProviderInfo", GatewayServer.GSON.toJson(sent));
        return Reply.ok(body);
    }

    /** VerifyCodeRequest {verificationCode, rememberDevice, verificationType} → {accesstoken, authproviderinfo}. */
    private Reply verifyCode(Request request) {
        User user = server.userFor(request);
        checkCode(user, request.string("verificationCode"));
        if (request.bool("rememberDevice")) user.isDeviceRegistered = true;
        return Reply.ok(tokenBody(user, false));
    }

    /** TwoFactorSendCodeRequest {verificationType} → TwoFactorSendCodeResponse. */
    private Reply sendTwoFactorCode(Request request) {
        User user = server.userFor(request);
        String type = String.valueOf(request.string("verificationType")).toLowerCase();
        server.sendCode(user, type.contains("sms") || type.contains("phone"), "verification");
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("verificationType", request.string("verificationType"));
        JsonObject body = responseCodes("Verification code sent");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** TwoFactorVerifyCodeRequest {verificationCode} → TwoFactorVerifyCodeResponse (codes 0/0). */
    private Reply verifyTwoFactorCode(Request request) {
        User user = server.userFor(request);
        checkCode(user, request.string("verificationCode"));
        server.stepUpVerified.add(request.bearerToken());
        return Reply.ok(responseCodes("Verification code accepted"));
    }

    /** GET Recipient/profile → ProfileResponse of the token's owner. */
    private Reply profile(Request request) {
        User user = server.userFor(request);
        JsonObject body = user.profile.deepCopy();
        body.addProperty("key", user.key);
        return Reply.ok(body);
    }

    /** Accepts the user's pending code once; a wrong or missing code is a 400. */
    private void checkCode(User user, String given) {
        String expected = server.codes.get(user.userId);
        if (expected == null) {
            throw new Failure(400, "CodeNotSent", "No code was sent", "Request a verification code first.");
        }
        if (!expected.equals(given) || !server.codes.remove(user.userId, expected)) {
            throw new Failure(400, "InvalidCode", "Invalid verification code",
                    "The verification code you entered is incorrect.");
        }
    }

    /** LoginResponse / VerifyCodeResponse body with a fresh access token. */
    private JsonObject tokenBody(User user, boolean withLevel) {
        String token = server.issueAccessToken(user);
        JsonObject body = new JsonObject();
        body.addProperty("accesstoken", token);
        if (withLevel) body.addProperty("authenticationlevel", user.isDeviceRegistered ? 2 : 1);
        body.addProperty("authproviderinfo", GatewayServer.GSON.toJson(authProviderInfo(user, token)));
        return body;
    }

    /** AuthProviderInfo (login/AuthProviderInfo.kt, verifycode/AuthProviderInfo.kt). */
    private static JsonObject authProviderInfo(User user, String token) {
        JsonObject profile = user.profile;
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userId", user.userId);
        userInfo.addProperty("firstName", profile.get("firstName").getAsString());
        userInfo.addProperty("lastName", profile.get("lastName").getAsString());
        userInfo.addProperty("primaryEmail", profile.get("email").getAsString());
        userInfo.addProperty("contactNumber", profile.get("contactNumber").getAsString());
        userInfo.addProperty("UserIdentifier", nameUuid("user:" + user.userId));
        userInfo.addProperty("DeviceTokenForSFMC", nameUuid("sfmc:" + user.userId));
        userInfo.addProperty("associatedCompany", user.associatedCompany);
        userInfo.addProperty("organizationId", user.organizationId);
        userInfo.addProperty("role", "Recipient");
        userInfo.addProperty("roleId", String.valueOf(user.roleId));
        userInfo.addProperty("accessToken", token);

        JsonObject info = new JsonObject();
        info.addProperty("code", 0);
        info.addProperty("key", user.key);
        info.addProperty("accessToken", token);
        info.addProperty("roleId", user.roleId);
        info.addProperty("isNewUserForEsignAgreement", user.isNewUserForEsignAgreement);
        info.addProperty("isFirstLogin", user.isFirstLogin);
        info.addProperty("isDeviceRegistered", user.isDeviceRegistered);
        // Several sessions of one user may be open at once (users/logout ends one), so a login never
        // reports a previous session.
        info.addProperty("isPreviousSessionActive", false);
        info.add("userInfo", userInfo);
        return info;
    }

    /** A success reply: the response codes with this detail, and the data. */
    static Reply withData(String detail, JsonElement data) {
        JsonObject body = responseCodes(detail);
        body.add("data", data);
        return Reply.ok(body);
    }

    /** A responseCode/responseDetailCode pair (other than 0/0 a failure). */
    static JsonObject codes(int code, int detailCode, String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("responseDescription", code == 0 ? "Success" : "Failure");
        body.addProperty("responseDetailCode", detailCode);
        body.addProperty("responseDetailDescription", detail);
        return body;
    }

    /** responseCode/responseDetailCode 0/0 is what the app treats as success. */
    static JsonObject responseCodes(String detail) {
        return codes(0, 0, detail);
    }

    private static String nameUuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
