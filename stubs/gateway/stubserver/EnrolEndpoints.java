package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints of enrolment by kiosk code and of the profile screens. A phone number gets a
 * kiosk code by SMS (printed on the server log, kept under the phone number in the server's codes);
 * verifying it issues the token the enrolment calls
 * send as "validateOtpToken". Employers, their divisions and locations, their sign-up terms, their
 * payroll records, the profiles pre-registered at a kiosk and a user who has not finished the
 * first-login profile (first.login, no pay card yet) come from stubs/gateway/enrol.json.
 * Saving a pre-registration and confirming it creates a user who can log in with the e-mail address
 * and password given. recipient/profileUpdate saves the signed-in user's profile; Recipient/delete
 * removes the user once a step-up code was verified in that session.
 */
final class EnrolEndpoints {
    /** enrol.json. */
    static final class Seed {
        /** Employer (key, organizationId, organization, isEnableKiosk, ...), disclosure, divisions, employees. */
        List<JsonObject> employers;
        /** Profiles taken at a kiosk: recipientPreRegistrationKey, organizationId, mobilePhone, names, ... */
        List<JsonObject> preregistrations;
        /** Further users in users.json's form: first.login has not finished the first-login profile. */
        List<User> users;
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final GatewayServer server;
    private final Seed seed;
    /** validateOtpToken → phone it was issued for */
    private final Map<String, String> kioskTokens = new ConcurrentHashMap<>();
    /** recipientPreRegistrationKey → pre-registration (a seeded one or one saved here) */
    private final Map<Integer, JsonObject> preregistrations = new ConcurrentHashMap<>();
    private final AtomicInteger nextKey = new AtomicInteger(9500);

    private EnrolEndpoints(GatewayServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        for (JsonObject p : seed.preregistrations) {
            preregistrations.put(p.get("recipientPreRegistrationKey").getAsInt(), p.deepCopy());
        }
    }

    static void register(GatewayServer server) {
        Path file = Paths.get(System.getProperty("gateway.seed", "stubs/gateway/users.json")).resolveSibling("enrol.json");
        Seed seed;
        try {
            seed = GatewayServer.GSON.fromJson(Files.readString(file), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (User user : seed.users) server.users.putIfAbsent(user.userId, user);
        EnrolEndpoints e = new EnrolEndpoints(server, seed);
        server.route("POST", "v1/api/profile/tokens/send-code", e::sendCode)
                .route("POST", "v1/api/profile/tokens/verify-code", e::verifyCode)
                .route("POST", "v1/api/Organization/find", e::findEmployer)
                .route("POST", "v1/api/division/find", e::findDivision)
                .route("POST", "v1/api/location/find", e::findLocation)
                .route("POST", "v1/api/Disclosure/signUpTermsAndConditions", e::terms)
                .route("POST", "v1/api/Recipient/organization/{organizationId}", e::kioskProfile)
                .route("POST", "v1/api/Recipient/preregistration/profile", e::saveProfile)
                .route("POST", "v1/api/Recipient/enroll/validate", e::validateEnrolment)
                .route("POST", "v1/api/Recipient/preregistration/linkProfile", e::linkProfile)
                .route("POST", "v1/api/Recipient/preregistration/confirm", e::confirm)
                .route("POST", "v1/api/recipient/profileUpdate", e::updateProfile)
                .route("POST", "v1/api/Recipient/delete", e::deleteRecipient);
    }

    /** SendKioskCodeRequest {deviceType, deviceId, mobilePhone} → {isOTPSent, expiredTime}; the code goes by SMS. */
    private Reply sendCode(Request request) {
        String phone = digits(request.string("mobilePhone"));
        if (phone.length() != 10) {
            throw new Failure(400, "InvalidPhone", "Invalid phone number", "Enter a 10-digit mobile phone number.");
        }
        String code = GatewayServer.newCode();
        server.codes.put(phone, code);
        System.out.println("[SMS to " + phone + "] Your enrolment code is " + code + ".");
        JsonObject body = Endpoints.responseCodes("Code sent");
        body.addProperty("isOTPSent", true);
        body.addProperty("expiredTime", LocalDateTime.now(ZoneId.of("America/Los_Angeles")).plusMinutes(10).format(ISO));
        return Reply.ok(body);
    }

    /** VerifyKioskCodeRequest {mobilePhone, deviceId, otpCode} → {isValid, token}; a wrong code is a 400. */
    private Reply verifyCode(Request request) {
        String phone = digits(request.string("mobilePhone"));
        String expected = server.codes.get(phone);
        if (expected == null) {
            throw new Failure(400, "CodeNotSent", "No code was sent", "Request a code for this phone number first.");
        }
        if (!expected.equals(request.string("otpCode")) || !server.codes.remove(phone, expected)) {
            throw new Failure(400, "InvalidCode", "Invalid code", "The code you entered is incorrect.");
        }
        String token = GatewayServer.newToken("kt");
        kioskTokens.put(token, phone);
        JsonObject body = new JsonObject();
        body.addProperty("isValid", true);
        body.addProperty("token", token);
        return Reply.ok(body);
    }

    /** EmployerSearchRequest {organizationName, phoneNumber} → the employers with a word of their name starting with the text. */
    private Reply findEmployer(Request request) {
        phoneFor(request);
        String text = lower(request.string("organizationName"));
        JsonArray data = new JsonArray();
        for (JsonObject employer : seed.employers) {
            if (!text.isEmpty() && matches(employer.get("organization").getAsString(), text)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"key", "organizationId", "organization", "onlySupportFullSsn",
                        "isEnableKiosk", "autoValidationType", "enableEmployeeId"}) {
                    row.add(field, employer.get(field));
                }
                data.add(row);
            }
        }
        return Endpoints.withData(data.size() + " employers found", data);
    }

    /** KioskLocationRequest {organizationId, divisionName} → the employer's divisions matching the text. */
    private Reply findDivision(Request request) {
        phoneFor(request);
        JsonObject employer = employerById(request.string("organizationId"));
        String text = lower(request.string("divisionName"));
        JsonArray data = new JsonArray();
        for (JsonElement d : employer.getAsJsonArray("divisions")) {
            JsonObject division = d.getAsJsonObject();
            if (matches(division.get("divisionName").getAsString(), text)) {
                JsonObject row = new JsonObject();
                row.add("divisionId", division.get("divisionId"));
                row.add("divisionName", division.get("divisionName"));
                data.add(row);
            }
        }
        return Endpoints.withData(data.size() + " divisions found", data);
    }

    /** KioskLocationRequest {organizationId, divisionId, locationName} → the division's locations matching the text. */
    private Reply findLocation(Request request) {
        phoneFor(request);
        JsonObject employer = employerById(request.string("organizationId"));
        String text = lower(request.string("locationName"));
        JsonArray data = new JsonArray();
        for (JsonElement d : employer.getAsJsonArray("divisions")) {
            JsonObject division = d.getAsJsonObject();
            if (!division.get("divisionId").getAsString().equals(request.string("divisionId"))) continue;
            for (JsonElement l : division.getAsJsonArray("locations")) {
                if (matches(l.getAsJsonObject().get("locationName").getAsString(), text)) data.add(l.deepCopy());
            }
        }
        return Endpoints.withData(data.size() + " locations found", data);
    }

    /** KioskTermsAndConditionsRequest {organizationKey, phoneNumber} → {data: {disclosureKey, content}}. */
    private Reply terms(Request request) {
        phoneFor(request);
        JsonElement key = request.body.get("organizationKey");
        for (JsonObject employer : seed.employers) {
            if (key != null && !key.isJsonNull() && employer.get("key").getAsInt() == key.getAsInt()) {
                JsonObject body = Endpoints.responseCodes("Terms and conditions");
                body.add("data", employer.get("disclosure").deepCopy());
                return Reply.ok(body);
            }
        }
        throw new Failure(400, "UnknownEmployer", "Unknown employer", "No employer has this key.");
    }

    /** KioskProfileRequest {phoneNumber} for Recipient/organization/{organizationId} → the profile taken at the kiosk, if any. */
    private Reply kioskProfile(Request request) {
        String phone = phoneFor(request);
        JsonObject employer = findEmployerById(request.params.get("organizationId"));
        if (employer == null) return Reply.ok(Endpoints.codes(50000, 420009, "This employer is not enrolled."));
        JsonObject body = Endpoints.responseCodes("Profile");
        JsonObject profile = preregistration(employer, phone);
        if (profile != null) {
            JsonObject data = new JsonObject();
            for (String field : new String[]{"recipientPreRegistrationKey", "firstName", "lastName", "dateOfBirth",
                    "email", "mobilePhone"}) {
                data.add(field, profile.get(field));
            }
            data.add("organizationKey", employer.get("key"));
            body.add("data", data);
        }
        return Reply.ok(body);
    }

    /** SaveProfileRequest: the pre-registration with the password and the terms accepted → {data: {recipientPreregistrationKey}}. */
    private Reply saveProfile(Request request) {
        String phone = phoneFor(request);
        JsonObject employer = findEmployerById(request.string("organizationId"));
        if (employer == null) return Reply.ok(Endpoints.codes(50000, 420009, "This employer is not enrolled."));
        JsonElement disclosure = request.body.get("disclosureKey");
        if (disclosure == null || disclosure.isJsonNull()
                || disclosure.getAsInt() != employer.getAsJsonObject("disclosure").get("disclosureKey").getAsInt()) {
            return Reply.ok(Endpoints.codes(50, 400036, "Accept the employer's terms and conditions first."));
        }
        String email = request.string("email");
        User existing = server.findUser(email);
        if (existing != null) return Reply.ok(Endpoints.codes(50, 400076, "A user with this e-mail address already exists."));
        JsonObject profile = preregistration(employer, phone);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("recipientPreRegistrationKey", nextKey.incrementAndGet());
            profile.add("organizationId", employer.get("organizationId"));
            profile.addProperty("mobilePhone", phone);
            preregistrations.put(profile.get("recipientPreRegistrationKey").getAsInt(), profile);
        }
        for (String field : new String[]{"firstName", "lastName", "email", "password"}) {
            profile.addProperty(field, request.string(field));
        }
        // the app sends the birth date as yyyy-MM-dd; it is kept and answered as the timestamp every profile has
        String birth = request.string("dateOfBirth");
        profile.addProperty("dateOfBirth", birth != null && birth.matches("\\d{4}-\\d{2}-\\d{2}") ? birth + "T00:00:00" : birth);
        JsonObject data = new JsonObject();
        data.add("recipientPreregistrationKey", profile.get("recipientPreRegistrationKey"));
        return Endpoints.withData("Profile saved", data);
    }

    /** NonMelmeTixRequest: enrolment at an employer without kiosk; the payroll record must match. */
    private Reply validateEnrolment(Request request) {
        phoneFor(request);
        JsonElement org = request.body.get("organizationId");
        JsonObject employer = org == null || org.isJsonNull() ? null : findEmployerById(org.getAsString());
        if (employer == null) return Reply.ok(Endpoints.codes(50000, 420009, "This employer is not enrolled."));
        JsonObject record = payrollRecord(employer, request.string("globalEmployeeId"), request.string("last4ssn"), null);
        if (record == null || !record.get("lastName").getAsString().equalsIgnoreCase(String.valueOf(request.string("lastName")))) {
            return Reply.ok(Endpoints.codes(50000, 420010, "No payroll record matches these details."));
        }
        return Reply.ok(Endpoints.codes(0, 0, "Enrolment request received"));
    }

    /** LinkProfileRequest: matches the pre-registration with the employer's payroll record. */
    private Reply linkProfile(Request request) {
        phoneFor(request);
        JsonObject profile = preregistrationByKey(request.body.get("recipientPreregistrationKey"));
        if (profile == null) return Reply.ok(Endpoints.codes(404, 640032, "No pre-registration has this key."));
        JsonObject employer = findEmployerById(profile.get("organizationId").getAsString());
        JsonObject record = payrollRecord(employer, request.string("globalEmployeeId"), request.string("last4Ssn"),
                request.string("ssn"));
        JsonObject row = new JsonObject();
        row.add("recipientPreregistrationKey", profile.get("recipientPreRegistrationKey"));
        row.addProperty("recipientPreregistrationStatusKey", record != null ? 2 : 3);
        row.addProperty("isMatched", record != null);
        if (record != null) {
            row.add("globalEmployeeId", record.get("globalEmployeeId"));
            row.add("empCompanyId", record.get("empCompanyId"));
            row.add("empLocationId", record.get("empLocationId"));
        }
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject data = new JsonObject();
        data.add("linkRecipientPreregistrationDataList", list);
        return Endpoints.withData("Profile linked", data);
    }

    /** KioskUpdateStatusRequest: confirms the pre-registration, matched or not, and creates the user. */
    private Reply confirm(Request request) {
        phoneFor(request);
        JsonObject profile = preregistrationByKey(request.body.get("recipientPreregistrationKey"));
        if (profile == null || !profile.has("password") || profile.has("userId")) {
            return Reply.ok(Endpoints.codes(50, 640032, "This pre-registration cannot be confirmed."));
        }
        JsonObject employer = findEmployerById(profile.get("organizationId").getAsString());
        JsonArray records = request.body.getAsJsonArray("records");
        boolean matched = records != null && records.size() > 0 && records.get(0).getAsJsonObject().has("isMatched")
                && records.get(0).getAsJsonObject().get("isMatched").getAsBoolean();
        User user = new User();
        user.userId = profile.get("email").getAsString();
        user.password = profile.get("password").getAsString();
        user.key = profile.get("recipientPreRegistrationKey").getAsInt();
        user.roleId = 9;
        user.isNewUserForEsignAgreement = true;
        user.associatedCompany = employer.get("organization").getAsString();
        user.organizationId = employer.get("organizationId").getAsString();
        JsonObject p = new JsonObject();
        for (String field : new String[]{"firstName", "lastName", "email", "dateOfBirth"}) p.add(field, profile.get(field));
        p.add("contactNumber", profile.get("mobilePhone"));
        p.addProperty("ssn", "");
        p.addProperty("customerStatus", matched ? 1 : 0);
        p.addProperty("isPendingAssociation", !matched);
        p.addProperty("isOnBoard", 0);
        // an address record, as every seeded profile holds one: the first-login address screen fills it
        JsonObject address = new JsonObject();
        address.addProperty("key", String.valueOf(user.key + 1000));
        for (String field : new String[]{"line1", "line2", "city", "zipcode"}) address.addProperty(field, "");
        address.addProperty("country", "US");
        address.addProperty("statusKey", 1);
        p.add("recipientProfileAddress", address);
        user.profile = p;
        user.divisionKeys = new ArrayList<>();
        // enrolled at the employer, the user is paid through its organization's first division, their default one
        for (JsonObject org : server.seed.organizations == null ? List.<JsonObject>of() : server.seed.organizations) {
            if (org.get("organizationKey").getAsInt() == employer.get("key").getAsInt()) {
                JsonObject division = org.getAsJsonArray("divisions").get(0).getAsJsonObject().deepCopy();
                for (String field : new String[]{"organizationKey", "organizationName", "organizationId"}) division.add(field, org.get(field));
                p.add("defaultDivision", division);
                user.divisionKeys.add(division.get("divisionKey").getAsInt());
            }
        }
        user.cards = new ArrayList<>();
        user.accounts = new ArrayList<>();
        user.settings = new ArrayList<>();
        server.users.put(user.userId, user);
        profile.addProperty("userId", user.userId);
        JsonObject row = new JsonObject();
        row.addProperty("recipientPreregistrationStatusKey", matched ? 4 : 5);
        row.addProperty("isSuccess", true);
        JsonArray data = new JsonArray();
        data.add(row);
        return Endpoints.withData(matched ? "Account created" : "Account created, pending association", data);
    }

    /** UpdateProfileRequest of the token's owner → the saved profile; the first-login profile is then done. */
    private Reply updateProfile(Request request) {
        User user = server.userFor(request);
        String email = request.string("email");
        String phone = digits(request.string("contactNumber"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "InvalidEmail", "Invalid e-mail", "Enter a valid e-mail address.");
        }
        if (phone.length() != 10) {
            throw new Failure(400, "InvalidPhone", "Invalid phone number", "Enter a 10-digit phone number.");
        }
        User other = server.findUser(email);
        if (other != null && other != user) {
            throw new Failure(400, "EmailInUse", "E-mail in use", "Another user has this e-mail address.");
        }
        synchronized (user) {
            JsonObject p = user.profile;
            for (String field : new String[]{"firstName", "lastName", "email"}) {
                String value = request.string(field);
                if (value != null && !value.isBlank()) p.addProperty(field, value);
            }
            String birth = request.string("dateOfBirth");
            if (birth != null && birth.matches("\\d{2}/\\d{2}/\\d{4}")) {
                birth = birth.substring(6) + "-" + birth.substring(0, 2) + "-" + birth.substring(3, 5) + "T00:00:00";
            }
            if (birth != null && !birth.isBlank()) p.addProperty("dateOfBirth", birth);
            p.addProperty("contactNumber", phone);
            String ssn = digits(request.string("ssn"));
            if (ssn.length() == 9) p.addProperty("ssn", ssn);
            JsonElement address = request.body.get("recipientProfileAddress");
            if (address != null && address.isJsonObject()) {
                JsonObject saved = address.getAsJsonObject().deepCopy();
                JsonObject old = p.has("recipientProfileAddress") && p.get("recipientProfileAddress").isJsonObject()
                        ? p.getAsJsonObject("recipientProfileAddress") : new JsonObject();
                if (!saved.has("key") && old.has("key")) saved.add("key", old.get("key"));
                p.add("recipientProfileAddress", saved);
            }
            p.addProperty("isOnBoard", 1);
        }
        JsonObject body = user.profile.deepCopy();
        body.addProperty("key", user.key);
        return Reply.ok(body);
    }

    /** Recipient/delete of the token's owner: only after a step-up code was verified with that token. */
    private Reply deleteRecipient(Request request) {
        User user = server.userFor(request);
        if (!server.stepUpVerified.contains(request.bearerToken())) {
            return Reply.ok(Endpoints.codes(50, 401, "Verify your identity before deleting the account."));
        }
        server.users.remove(user.userId);
        server.accessTokens.values().removeIf(user.userId::equals);
        JsonObject data = new JsonObject();
        data.addProperty("userDetailKey", user.key);
        data.addProperty("statusKey", 3);
        data.addProperty("status", "Deleted");
        JsonObject body = Endpoints.codes(0, 0, "Account deleted");
        body.add("data", data);
        return Reply.ok(body);
    }

    /** The phone number the request's kiosk token was issued for; 401 without a valid token. */
    private String phoneFor(Request request) {
        String token = request.header("validateOtpToken");
        String phone = token == null ? null : kioskTokens.get(token);
        if (phone == null) {
            throw new Failure(401, "Unauthorized", "Unauthorized", "Verify the code sent to your phone first.");
        }
        return phone;
    }

    private JsonObject findEmployerById(String organizationId) {
        for (JsonObject employer : seed.employers) {
            if (employer.get("organizationId").getAsString().equals(organizationId)) return employer;
        }
        return null;
    }

    private JsonObject employerById(String organizationId) {
        JsonObject employer = findEmployerById(organizationId);
        if (employer == null) throw new Failure(400, "UnknownEmployer", "Unknown employer", "No employer has this id.");
        return employer;
    }

    /** The pre-registration of this phone number at this employer, or null. */
    private JsonObject preregistration(JsonObject employer, String phone) {
        for (JsonObject p : preregistrations.values()) {
            if (p.get("organizationId").getAsString().equals(employer.get("organizationId").getAsString())
                    && p.get("mobilePhone").getAsString().equals(phone)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject preregistrationByKey(JsonElement key) {
        return key == null || key.isJsonNull() ? null : preregistrations.get(key.getAsInt());
    }

    /** The payroll record with this employee id and/or SSN (full, or its last four digits), or null. */
    private static JsonObject payrollRecord(JsonObject employer, String employeeId, String last4, String ssn) {
        String id = employeeId == null ? "" : employeeId.trim();
        String four = digits(last4);
        String full = digits(ssn);
        if (id.isEmpty() && four.isEmpty() && full.isEmpty()) return null;
        for (JsonElement e : employer.getAsJsonArray("employees")) {
            JsonObject record = e.getAsJsonObject();
            String recordSsn = record.get("ssn").getAsString();
            if ((id.isEmpty() || id.equalsIgnoreCase(record.get("globalEmployeeId").getAsString()))
                    && (four.isEmpty() || recordSsn.endsWith(four) && four.length() == 4)
                    && (full.isEmpty() || recordSsn.equals(full))) {
                return record;
            }
        }
        return null;
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /** True when a word of the name starts with the text typed (any case). */
    private static boolean matches(String name, String text) {
        String value = lower(name);
        return value.startsWith(text) || value.contains(" " + text);
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }
}
