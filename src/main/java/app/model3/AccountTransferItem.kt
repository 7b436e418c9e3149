package app.model3

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

/** An account row of the transfer method list. */
class AccountTransferItem(val account: RecipientAccount) : TransferListItem
