/*
 * Gson model for the savings enrollment details, sent nested inside SavingsEnrollRequest under the
 * enrollSavings key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName

class EnrollSavings {

    @SerializedName("cardholderMailingAddress")
    var cardholderMailingAddress: CardHolderMailingAddress? = null

    @SerializedName("fundingAmount")
    var fundingAmount: Double? = null

    @SerializedName("ssn")
    var ssn: String? = null

    /**
     * Gson writes private fields by reflection, so both confirmations always go out as true.
     */
    @SerializedName("esaDisclosureConfirmation")
    private var esaDisclosureConfirmation: Boolean = true

    @SerializedName("savingsTermsConfirmation")
    private var savingsTermsConfirmation: Boolean = true

}
