package stubserver;

import com.google.gson.JsonObject;
import stubserver.GatewayServer.Failure;
import stubserver.GatewayServer.Reply;
import stubserver.GatewayServer.Request;
import stubserver.GatewayServer.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the password screens: forgot password (users/forgotpassword), change password
 * from settings (changePassword) and replacing a temporary password after log-in (changeTempPassword).
 * Field names follow forgotpassword/ForgotPwdRequest, changepassword/ChangePasswordRequest and
 * changeTempPwd/ChangeTempPwdRequest. Error code 8001 is a new password equal to the current one or
 * to one the user had before. stubs/gateway/auth.json adds users (a user with a temporary password).
 */
final class AuthEndpoints {
    /** auth.json: further users, in users.json's form. */
    static final class Seed {
        List<User> users;
    }

    private final GatewayServer server;
    /** The passwords each user had before the current one. */
    private final Map<String, List<String>> history = new ConcurrentHashMap<>();

    private AuthEndpoints(GatewayServer server) {
        this.server = server;
    }

    static void register(GatewayServer server) {
        Path file = Paths.get(System.getProperty("gateway.seed", "stubs/gateway/users.json")).resolveSibling("auth.json");
        try {
            for (User user : GatewayServer.GSON.fromJson(Files.readString(file), Seed.class).users) {
                server.users.putIfAbsent(user.userId, user);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AuthEndpoints e = new AuthEndpoints(server);
        server.route("PUT", "v1/api/users/forgotpassword", e::forgotPassword)
                .route("POST", "v1/api/changePassword", e::changePassword)
                .route("POST", "v1/api/changeTempPassword", e::changeTempPassword);
    }

    /** ForgotPwdRequest {emailId, isMobileAppRequest, isSendSMS} → ForgotPwdResponse {message, isMailSent}. */
    private Reply forgotPassword(Request request) {
        String email = request.string("emailId");
        if (email == null || email.isBlank()) {
            throw new Failure(400, "MissingEmail", "Missing e-mail", "emailId is required.");
        }
        User user = server.findUser(email);
        if (user == null || !email.trim().equalsIgnoreCase(user.profile.get("email").getAsString())) {
            throw new Failure(400, "UserNotFound", "User not found", "No user has this e-mail address.");
        }
        boolean sms = request.bool("isSendSMS");
        // the link opens the app's reset-password screen with the e-mail and the code (nav graph deep link)
        String code = GatewayServer.newCode();
        server.codes.put(user.userId, code);
        GatewayServer.send(user, sms, "Reset your password: rapidpay://resetpassword?email="
                + user.profile.get("email").getAsString() + "&securityQuestion=" + code);
        JsonObject body = Endpoints.responseCodes("Reset link sent");
        body.addProperty("isMailSent", !sms);
        body.addProperty("message", sms
                ? "A reset link was sent to the phone number ending in "
                        + last4(user.profile.get("contactNumber").getAsString()) + "."
                : "A reset link was sent to " + user.profile.get("email").getAsString() + ".");
        return Reply.ok(body);
    }

    /**
     * changeTempPassword: with a token, the signed-in user's temporary password is replaced (as changePassword);
     * without one, ResetTempPwdRequest {emailId, currentPassword: the reset code of the link sent, newPassword,
     * confirmPassword} sets the password of the link's user.
     */
    private Reply changeTempPassword(Request request) {
        if (request.bearerToken() != null && server.accessTokens.containsKey(request.bearerToken())) {
            return changePassword(request);
        }
        User user = server.findUser(request.string("emailId"));
        String code = user == null ? null : server.codes.get(user.userId);
        if (code == null || !code.equals(request.string("currentPassword"))) {
            throw new Failure(400, "InvalidResetCode", "Invalid reset code",
                    "The reset link is invalid or was already used.");
        }
        Reply reply = setPassword(user, request.string("newPassword"), request.string("confirmPassword"));
        server.codes.remove(user.userId);
        return reply;
    }

    /**
     * ChangePasswordRequest / ChangeTempPwdRequest {emailId, currentPassword, newPassword, confirmPassword,
     * isRecipientUser} of the token's owner → {passwordChanged, message}.
     */
    private Reply changePassword(Request request) {
        User user = server.userFor(request);
        String current = request.string("currentPassword");
        String next = request.string("newPassword");
        synchronized (user) {
            if (current == null || !current.equals(user.password)) {
                throw new Failure(400, "InvalidPassword", "Invalid password", "The current password is incorrect.");
            }
            return setPassword(user, next, request.string("confirmPassword"));
        }
    }

    /** Sets the new password once it is confirmed, keeps the rules and differs from the current and earlier ones. */
    private Reply setPassword(User user, String next, String confirm) {
        synchronized (user) {
            if (next == null || next.isEmpty() || !next.equals(confirm)) {
                throw new Failure(400, "PasswordMismatch", "Passwords do not match",
                        "The new password and its confirmation differ.");
            }
            // the rules the app's update-password screen checks (PasswordViewModel)
            if (next.length() < 8 || next.length() > 12
                    || !next.matches("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@$%&*?])(?=\\S+$).{4,}$")) {
                throw new Failure(400, "PasswordRules", "Password breaks the rules",
                        "The new password needs 8 to 12 characters with an upper- and a lower-case letter, a digit"
                                + " and one of ! @ $ % & * ?, and no spaces.");
            }
            List<String> used = history.computeIfAbsent(user.userId, id -> new ArrayList<>());
            if (next.equals(user.password) || used.contains(next)) {
                throw new Failure(400, "8001", "Password used before",
                        "The new password must differ from the current and earlier passwords.");
            }
            used.add(user.password);
            user.password = next;
            user.isFirstLogin = false;
        }
        JsonObject body = Endpoints.responseCodes("Password changed");
        body.addProperty("passwordChanged", true);
        body.addProperty("message", "Password changed");
        return Reply.ok(body);
    }

    private static String last4(String digits) {
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }
}
