/*
 * Body for changing auto transfer settings. Card-to-bank and card-to-card rules go as lists,
 * card-to-savings goes as one Card2SavingsTransferConfig, and a cvv is sent alongside them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

public class AutoTransferUpdateRequest {

    @SerializedName("cardToBankTransferConfiguration")
    var cardToBankTransferConfiguration: MutableList<TransferConfiguration>? = null

    @SerializedName("cardToCardTransferConfiguration")
    var cardToCardTransferConfiguration: MutableList<TransferConfiguration>? = null

    @SerializedName("cardToSavingsTransferConfiguration")
    var cardToSavingsTransferConfiguration: Card2SavingsTransferConfig? = null

    @SerializedName("cvv")
    var cvv: String? = null

    /**
     * This Identifier comes from the dashboarddetails package, not the locators one that
     * AutoTransferRequest uses, so the two requests cannot share one identifier instance.
     */
    @SerializedName("identifier")
    var identifier: Identifier? = null
}
