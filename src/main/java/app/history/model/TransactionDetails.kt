package app.history.model

/**
 * One row of a card's transaction list as the paycard_transaction_item layout shows it; the
 * adapters fill the texts after building an empty instance.
 */
class TransactionDetails {
    @JvmField var type: String? = null
    @JvmField var date: String? = null
    @JvmField var amount: String? = null
    @JvmField var balance: String? = null
    @JvmField var merchant: String? = null
}
