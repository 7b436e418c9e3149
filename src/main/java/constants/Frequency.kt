package constants

/**
 * Recurring bill payment frequencies, in the order of the paymentFrequencyType options; type is
 * the value the server uses.
 */
enum class Frequency(val type: String) {
    WEEKLY("Weekly"),
    MONTHLY("Monthly")
}
