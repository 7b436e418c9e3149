package common

import app.session.SessionState

/** R8 holder of the sign-in tokens; the other token holders read and write these same fields. */
object SessionTokens {
    /** The access token of the signed-in user: SessionState.accessToken, the Bearer token of the gateway calls. */
    var accessToken: String
        get() = SessionState.accessToken
        set(value) { SessionState.accessToken = value }

    @JvmField var authToken: String = ""
    @JvmField var deviceToken: String = ""
    @JvmField var requestToken: String = ""
    /** The token of a verified kiosk code: the validateOtpToken header of the enrolment calls. */
    var kioskToken: String
        get() = SessionState.validateOtpToken
        set(value) { SessionState.validateOtpToken = value }
    /** The access token of a login whose device is not registered yet: the token buildHeaders(true) sends. */
    var pendingDeviceAccessToken: String
        get() = SessionState.defaultToken
        set(value) { SessionState.defaultToken = value }

    /** The text that biometric sign-in encrypts into ACCESS_TOKEN: the access token. */
    @JvmStatic val rawText: String get() = accessToken

    /** The text that login encrypts into ACCESS_TOKEN after registering the key: the access token. */
    @JvmStatic val registrationKey: String get() = accessToken
}
