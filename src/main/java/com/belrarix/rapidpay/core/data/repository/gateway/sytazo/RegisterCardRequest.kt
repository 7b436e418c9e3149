/*
 * Body for registering a card: Int keys for disclosure, division, language, organization and
 * payment type, the RapidCard and recipient Address, and bank account fields. The bank, account,
 * expiry and nickname fields are private, so Gson still serializes them but callers can change
 * only accountNumber and accountTypeKey, through the two clear methods.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sytazo

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.RapidCard

class RegisterCardRequest {

    @SerializedName("accountNumber")
    private var accountNumber: String? = null

    @SerializedName("accountTypeKey")
    private var accountTypeKey: String? = null

    @SerializedName("agreementCheckbox")
    var agreementCheckbox: Boolean? = null

    @SerializedName("bankName")
    private var bankName: String? = null

    @SerializedName("disclosureKey")
    var disclosureKey: Int? = null

    @SerializedName("divisionKey")
    var divisionKey: Int? = null

    @SerializedName("expiryMonth")
    private var expiryMonth: String? = null

    @SerializedName("expiryYear")
    private var expiryYear: String? = null

    @SerializedName("languageTypeKey")
    var languageTypeKey: Int? = null

    @SerializedName("nickname")
    private var nickname: String? = null

    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null

    @SerializedName("rapidCard")
    var rapidCard: RapidCard? = null

    @SerializedName("recipientAddress")
    var recipientAddress: Address? = null

    @SerializedName("routingNumber")
    private var routingNumber: String? = null

    /**
     * Sets an empty string rather than null, so the key keeps a non-null value when serialized.
     */
    fun clearAccountNumber() {
        this.accountNumber = ""
    }

    /**
     * Same as clearAccountNumber, for accountTypeKey.
     */
    fun clearAccountTypeKey() {
        this.accountTypeKey = ""
    }
}
