package fsv

/** The card platform's session: the token sent as the FsvToken header. */
object FsvSession {
    var fsvToken: String? = null
}
