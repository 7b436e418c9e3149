package coroutine

import common.SessionTokens as Tokens

/** R8 holder of app helpers: the access token. */
object AccessTokenHolder {
    /** Kept in common.SessionTokens. */
    var accessToken: String
        get() = Tokens.accessToken
        set(value) { Tokens.accessToken = value }
}
