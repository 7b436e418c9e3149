package app.model

/** Amounts of a transfer or payout summary, each a formatted text as shown on screen. */
class CardItemModel {
    var grossAmount: String? = null
    var feeAmount: String? = null
    var netAmount: String? = null
    var discountAmount: String? = null
    var taxAmount: String? = null
    var disbursementFee: String? = null
    var onDemandFee: String? = null
    var transferFee: String? = null
    var totalFee: String? = null
}
