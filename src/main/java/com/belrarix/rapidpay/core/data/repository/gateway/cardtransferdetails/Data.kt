/*
 * Inner data of both the transfer details reply and the remove recipient reply, since both
 * response classes in this package type their data field as this class. A key change here
 * therefore affects both replies.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("cardToCardTransferLimit")
    private var cardToCardTransferLimit: CardToCardTransferLimit? = null

    /**
     * Null when the key is absent, whereas an empty JSON array gives an empty list.
     */
    @SerializedName("recipients")
    var recipients: List<Recipients>? = null

    @SerializedName("cardToCardTransferFee")
    var cardToCardTransferFee: CardToCardTransferFee? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null

}
