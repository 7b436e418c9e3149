/*
 * Gson model for the details object inside each SavingsHistory entry, and Serializable like its
 * parent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SavingsDetail : Serializable {

    /**
     * Gson fills the private fields but they have no accessor, so other code can read only
     * transactionTypeDescription.
     */
    @SerializedName("category")
    private val category: String? = null

    @SerializedName("lastUpdate")
    private val lastUpdate: String? = null

    @SerializedName("transactionType")
    private val transactionType: String? = null

    @SerializedName("transactionTypeDescription")
    val transactionTypeDescription: String? = null
}
