package app.transfer.model

import java.io.Serializable

/**
 * What a finished transfer hands to the confirmation screen under "transferConfirmation".
 */
class SavingsTransferResult : Serializable {
    var fromAccount: String? = null
    var toAccount: String? = null
    var amount: String? = null
    var reference: String? = null
    var message: String? = null
}
