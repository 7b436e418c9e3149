/*
 * Gson model of one account result in the account creation reply. It keeps the account keys
 * private and exposes only the errors and fault.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class PayCardAccountInfo {

    @SerializedName("divisionKey")
    private val divisionKey: Int? = null

    @SerializedName("recipientAccountKey")
    private val recipientAccountKey: Int? = null

    @SerializedName("recipientAccountTranslationKey")
    private val recipientAccountTranslationKey: Int? = null

    /**
     * Starts as true, so a result without "isRapidCard" reads as true.
     */
    @SerializedName("isRapidCard")
    private val isRapidCard: Boolean = true

    /**
     * Errors and fault are the only fields other code can read, and each is null when its key is
     * absent.
     */
    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
