/*
 * Payee record read from and written to gateway JSON, including its mailing address and zip code.
 * paperCheckPayee and recurringPaymentPlanSetup are read-only flags that may be null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class Payee {
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("address")
    var address: PayeeMailingAddress? = null
    /**
     * Gson accepts either "nickName" or "nickname" when parsing, because alternate names apply
     * only to reading; writing always uses "nickName".
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
    @SerializedName("paperCheckPayee")
    val paperCheckPayee: Boolean? = null
    @SerializedName("payeeId")
    var payeeId: String? = null
    @SerializedName("payeeName")
    var payeeName: String? = null
    @SerializedName("recurringPaymentPlanSetup")
    val recurringPaymentPlanSetup: Boolean? = null
    @SerializedName("zipCode")
    var zipCode: String? = null
}
