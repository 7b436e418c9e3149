package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

/**
 * One cash account entry in SyroLioResponse, carrying its keys as strings.
 */
class CashAccount {
    @SerializedName("customerIdentificationKey")
    private var customerIdentificationKey: String? = null
    @SerializedName("recipientKey")
    private var recipientKey: String? = null
}
