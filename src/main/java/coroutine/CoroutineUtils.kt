package coroutine

import common.CoroutineUtils as Tokens

/** R8 holder of app helpers: the access token. */
object CoroutineUtils {
    /** Kept in common.CoroutineUtils. */
    var accessToken: String
        get() = Tokens.accessToken
        set(value) { Tokens.accessToken = value }
}
