package app.offers

/**
 * Cash-back offer lists; type is the position of the list's tab on the rewards screen.
 */
enum class CashBackOfferState(val type: Int) {
    NEW(0),
    AVAILABLE(1),
    REDEEMED(2),
    EXPIRED(3)
}
