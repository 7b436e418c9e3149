/*
 * Gson request body naming the organization, division and payment type whose disclosure is asked
 * for.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.disclosure

import com.google.gson.annotations.SerializedName

data class DisclosureRequest(
    @SerializedName("organizationKey")
    val organizationKey: Int? = null,
    @SerializedName("divisionKey")
    val divisionKey: Int? = null,
    @SerializedName("paymentTypeKey")
    val paymentTypeKey: Int? = null,
    @SerializedName("languageTypeKey")
    val languageTypeKey: Int = 1
)
