package app.receipt

/**
 * One row of a payment receipt: the label in title and its value in subtitle. The binding classes
 * read both as fields.
 */
class ReceiptRow {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
}
