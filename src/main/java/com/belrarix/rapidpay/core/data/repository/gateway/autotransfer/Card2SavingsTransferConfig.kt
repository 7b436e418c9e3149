/*
 * Holds the card-to-savings settings: one TransferConfiguration slot for each kind of load, plus
 * the target savingAccountId. All of them are nullable.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class Card2SavingsTransferConfig : Serializable {

    @SerializedName("firstDayLoadTransfer")
    var firstDayLoadTransfer: TransferConfiguration? = null

    @SerializedName("month15LoadTransfer")
    var month15LoadTransfer: TransferConfiguration? = null

    /**
     * This is declared val, so the slot is filled only by parsing and cannot be set when building
     * an update request.
     */
    @SerializedName("otherLoadTransfer")
    val otherLoadTransfer: TransferConfiguration? = null

    @SerializedName("payLoadTransfer")
    var payLoadTransfer: TransferConfiguration? = null

    @SerializedName("savingAccountId")
    var savingAccountId: String? = null
}
