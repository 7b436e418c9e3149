/*
 * Holds a maintenance window parsed from JSON. The start and end stay as unparsed strings, and
 * verbiage holds the text that goes with them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.appupdate

import com.google.gson.annotations.SerializedName

public class AppMaintenance {

    @SerializedName("endDate")
    val endDate: String? = null

    @SerializedName("startDate")
    val startDate: String? = null

    @SerializedName("verbiage")
    val verbiage: String? = null
}
