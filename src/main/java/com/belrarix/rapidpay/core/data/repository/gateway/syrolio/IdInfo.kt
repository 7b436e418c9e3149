/*
 * Identity document details sent inside SyroLioRequest: a token, the id type, the issuer, the
 * expiry month and year, and the id number. Every field except the token is a public @JvmField
 * with a matching setter. The token can only be assigned directly or blanked by
 * clearCustomerIdentificationToken.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

class IdInfo {
    @SerializedName("customerIdentificationToken")
    @JvmField var customerIdentificationToken: String? = null

    /**
     * Sets the token to an empty string rather than null, so Gson still writes the key, with an
     * empty value.
     */
    fun clearCustomerIdentificationToken() {
        this.customerIdentificationToken = ""
    }

    fun setExpiryMonth(expiryMonth: String?) {
        this.expiryMonth = expiryMonth
    }

    fun setExpiryYear(expiryYear: String?) {
        this.expiryYear = expiryYear
    }

    fun setIdNumber(idNumber: String?) {
        this.idNumber = idNumber
    }

    fun setIdTypeInfo(idTypeInfo: IdTypeInfo?) {
        this.idTypeInfo = idTypeInfo
    }

    fun setIssuedBy(issuedBy: String?) {
        this.issuedBy = issuedBy
    }

    @SerializedName("idTypeInfo")

    @JvmField var idTypeInfo: IdTypeInfo? = null
    @SerializedName("issuedBy")
    @JvmField var issuedBy: String? = null
    @SerializedName("expiryMonth")
    @JvmField var expiryMonth: String? = null
    @SerializedName("expiryYear")
    @JvmField var expiryYear: String? = null
    @SerializedName("idNumber")
    @JvmField var idNumber: String? = null

}
