package app.payment

/** The account row picked as preferred payout: its type, detail line and description. */
class CardInfo {
    var paymentType: String? = null
    var detail: String? = null
    var description: String? = null
}
