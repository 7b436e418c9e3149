/*
 * Top-level body for a savings enrollment call, pairing the enrollment details with an Identifier;
 * both are null until set.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class SavingsEnrollRequest {

    @SerializedName("enrollSavings")
    var enrollSavings: EnrollSavings? = null

    @SerializedName("identifier")
    var identifier: Identifier? = null

}
