/*
 * Holds one cashback offer; every property has a default, so any can be left out, and only
 * offeredAmount and the earned and spent fields are fixed after construction.
 */
package app.cashback

data class CashBack(
    var merchantName: String? = null,
    val offeredAmount: Double?= null,
    var expDate: String? = null,
    var imageURL: String?= null,
    var offerId: Int?= null,
    var isExpired: Boolean = false,
    var postmsg: String?= null,
    var activatedDate: String? = null,
    var isActivated: Boolean = false,
    var cashbackPercent: String? = null,
    var isPercentageOffer: Boolean = false,
    val earnedDate: String? = null,
    val earnedAmount: String? = null,
    val amountSpent: String? = null
)
