/*
 * Payload of AutoTransferResponse. It mirrors the three configuration groups of
 * AutoTransferUpdateRequest and adds errors and fault for failures reported inside the payload.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

public class Data : Serializable {

    @SerializedName("cardToBankTransferConfiguration")
    val cardToBankTransferConfiguration: MutableList<TransferConfiguration>? = null

    @SerializedName("cardToCardTransferConfiguration")
    val cardToCardTransferConfiguration: MutableList<TransferConfiguration>? = null

    @SerializedName("cardToSavingsTransferConfiguration")
    val cardToSavingsTransferConfiguration: Card2SavingsTransferConfig? = null

    /**
     * Here errors is a list of FsvError, while NetworkCarriersResponse and AppUpdateResponse keep
     * errors as a single private string.
     */
    @SerializedName("errors")
    val errors: MutableList<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
