/*
 * Holds the fault text that Gson reads from a JSON faultstring key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

public class FsvFault {

    @SerializedName("faultstring")
    val faultstring: String? = null
}
