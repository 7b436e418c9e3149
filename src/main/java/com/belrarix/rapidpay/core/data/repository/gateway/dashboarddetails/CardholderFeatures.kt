/*
 * Gson holder for one entry of Data.cardholderFeatures, mapping feature name, frequency, product
 * id, enrollment status and fee from their JSON keys.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName

class CardholderFeatures {

    @SerializedName("featureName")
    private var featureName: String? = null

    @SerializedName("frequency")
    private var frequency: String? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("enrollmentStatus")
    private var enrollmentStatus: String? = null

    /**
     * Fee is typed as text, so Gson fills it whether the server sends a JSON string or a number.
     */
    @SerializedName("fee")
    private var fee: String? = null
}
