/*
 * List row that is either a header with text or a transaction entry.
 */
package app.history.model

import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData

data class RecipientTransaction(
    val isHeader: Boolean,
    var headerText: String?,
    val transactionData: TransactionData?
)
