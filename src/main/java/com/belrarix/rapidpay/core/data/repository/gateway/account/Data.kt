/*
 * Payload with disclosure content, a payment type key and two lists of MissedCards. Every field is
 * public except disclosureKey, which nothing outside the class can read.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("content")
    val content: String? = null

    @SerializedName("disclosureKey")
    private val disclosureKey: Int? = null

    @SerializedName("missCards")
    val missCards: List<MissedCards>? = null

    @SerializedName("missDisclosureCards")
    val missDisclosureCards: List<MissedCards>? = null

    @SerializedName("paymentTypeKey")
    val paymentTypeKey: Int? = null
}
