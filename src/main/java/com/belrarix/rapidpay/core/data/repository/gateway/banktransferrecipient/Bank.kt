/*
 * Bank account details for a transfer recipient, mapped by Gson to JSON under each annotation's
 * key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient

import com.google.gson.annotations.SerializedName

class Bank {

    /**
     * This is the only setter the class offers for the private account type code, and it always
     * writes the fixed code "C".
     */
    fun setCheckingAccountType() {
        accountTypeCode = "C"
    }
    @SerializedName("accountName")
    var accountName: String? = null
    @SerializedName("accountNumber")
    var accountNumber: String? = null
    @SerializedName("accountTypeCode")
    private var accountTypeCode: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("routingNumber")
    var routingNumber:String? = null
}
