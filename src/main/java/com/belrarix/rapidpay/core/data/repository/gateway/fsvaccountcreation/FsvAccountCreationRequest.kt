/*
 * Gson request body for the account creation call. It carries the organization, division and
 * payment keys, the card details and a nested recipient address. The disclosure and language keys
 * are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation

import com.google.gson.annotations.SerializedName

class FsvAccountCreationRequest {

    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    /**
     * Non-null with a default of 0, unlike the nullable organization and payment type keys, so 0
     * is sent when no division is set.
     */
    @SerializedName("divisionKey")
    var divisionKey: Int = 0

    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null

    /**
     * Private with no setter, so other code can only reset it to 0 through clearDisclosureKey.
     */
    @SerializedName("disclosureKey")
    private var disclosureKey: Int = 0

    @SerializedName("recipientAddress")
    var recipientAddress: FsvRecipientAddress? = null

    @SerializedName("rapidCardId")
    var rapidCardId: String? = null

    @SerializedName("cardBrandName")
    var cardBrandName: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    /**
     * Expiry month and year default to 0, so 0 is sent when they are not set.
     */
    @SerializedName("expireYear")
    var expireYear: Int = 0

    @SerializedName("expireMonth")
    var expireMonth: Int = 0

    /**
     * Private val, so every request sends 1.
     */
    @SerializedName("languageTypeKey")
    private val languageTypeKey = 1

    /**
     * Sets disclosureKey back to its initial value of 0.
     */
    fun clearDisclosureKey() {
        disclosureKey = 0
    }
}
