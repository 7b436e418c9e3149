/*
 * Request body asking for savings transfer details, wrapping one TransferIdentifier under the JSON
 * key identifier.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class TransferSavingsDetailsRequest {

    @SerializedName("identifier")
    var identifier: TransferIdentifier? = null
}
