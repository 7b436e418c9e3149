/*
 * One saved bank payee returned in the details reply; it is Serializable, so it can travel in a
 * Java serialization stream.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankRecipient : Serializable {

    @SerializedName("accountName")
    val accountName: String? = null

    @SerializedName("accountNumber")
    val accountNumber: String? = null

    @SerializedName("routingNumber")
    val routingNumber: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    /**
     * Gson fills this field like the others, but it has no public getter.
     */
    @SerializedName("accountTypeCode")
    private val accountTypeCode: String? = null
}
