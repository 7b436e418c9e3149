/*
 * Reply listing a recipient's cash accounts as a recipientKey plus a list of CashAccounts; the
 * list is null rather than empty when the key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CashAccountsResponse:BaseResponse() {
    @SerializedName("recipientKey")
    private var recipientKey: String? = null
    @SerializedName("cashAccounts")
    private var cashAccounts: List<CashAccounts>? = null
}
