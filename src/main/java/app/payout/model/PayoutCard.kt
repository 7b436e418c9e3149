/*
 * Describes a payout card whose payoutType and paymentInfo can change, while the other properties
 * are fixed.
 */
package app.payout.model

data class PayoutCard(
    val paymentType: String? = null,
    var payoutType: String? = null,
    val payoutTypeKey: Int? = null,
    val paymentTypeId: Int? = null,
    var paymentInfo: String? = null,
    val cardBrandKey: Int? = null,
    val endingNumber: String? = null,
    val idType: String? = null,
)
