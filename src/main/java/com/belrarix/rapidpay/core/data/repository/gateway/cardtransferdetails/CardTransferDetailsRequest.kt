/*
 * Request body for transfer details, carrying only this package's identifier object.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class CardTransferDetailsRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null
}
