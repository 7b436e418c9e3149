/*
 * Request body for transfer details, carrying only the card identifier.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName

class BankTransferDetailsRequest {

    @SerializedName("identifier")
    var identifier: BankIdentifier? = null
}
