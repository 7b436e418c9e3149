/*
 * Payload of the pay card registration reply: user, organization and division keys, plus error and
 * fault details. userDetailKey, organizationKey and divisionKey are public so callers can read
 * them. The name, location, channel partner and mail flag fields are private, so only Gson fills
 * them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    @SerializedName("userDetailKey")
    val userDetailKey: Int? = null

    @SerializedName("channelPartnerKey")
    private val channelPartnerKey: Int? = null

    @SerializedName("firstName")
    private val firstName: String? = null

    @SerializedName("lastName")
    private val lastName: String? = null

    @SerializedName("locationKey")
    private val locationKey: Int? = null

    @SerializedName("organizationKey")
    val organizationKey: Int? = null

    @SerializedName("divisionKey")
    val divisionKey: Int? = null

    /**
     * Primitive Boolean, so it keeps true when the key is missing or null.
     */
    @SerializedName("isMailSent")
    private val isMailSent: Boolean = true

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
