/*
 * Request body that pairs a BankTransferIdentifier with the recipient's Bank details, each nested
 * by Gson under its annotated key. updateUser is private and has no accessor in this class.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient

import com.google.gson.annotations.SerializedName

class BankTransferRecipientRequest {

    @SerializedName("identifier")
    var identifier: BankTransferIdentifier? = null
    @SerializedName("recipient")
    var recipient: Bank? = null
    @SerializedName("updateUser")
    private var updateUser: String? = null
}
