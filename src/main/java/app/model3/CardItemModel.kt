package app.model3

/**
 * Fees of one payment type in the transfer method list, as formatted text: the on-demand
 * (transaction) fee, the disbursement fee and their total. label is the payment type's name,
 * filled in when the row is bound.
 */
class CardItemModel(
    var typeId: Int?,
    var onDemandFee: String?,
    var disbursementFee: String?,
    var totalFee: String?,
    var count: Int
) {
    var label: String? = null

    /** The fee shown on the payment type's row and as the transfer fee of the fee dialog. */
    val fee: String? get() = totalFee
    val transferFee: String? get() = totalFee
}
