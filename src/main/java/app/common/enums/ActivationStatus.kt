package app.common.enums

/**
 * Offer states sent as offerStates when cash-back offers are fetched.
 */
enum class ActivationStatus(val value: String) {
    NOT_ACTIVATED("NOT_ACTIVATED"),
    ACTIVATED("ACTIVATED"),
    REDEEMED("REDEEMED"),
    EXPIRED("EXPIRED")
}
