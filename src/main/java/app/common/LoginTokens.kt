package app.common

import app.session.SessionState
import common.SessionTokens as Tokens

/** R8 holder of app helpers: the login tokens. */
object LoginTokens {
    /** Kept in common.SessionTokens. */
    var deviceToken: String
        get() = Tokens.deviceToken
        set(value) { Tokens.deviceToken = value }

    /** Kept in common.SessionTokens. */
    var requestToken: String
        get() = Tokens.requestToken
        set(value) { Tokens.requestToken = value }

    /** SessionState.pendingToken. */
    var pendingToken: String
        get() = SessionState.pendingToken
        set(value) { SessionState.pendingToken = value }
}
