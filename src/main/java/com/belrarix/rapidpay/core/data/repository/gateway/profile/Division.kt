/*
 * Describes a division and its organization as Gson parses them; it arrives nested as
 * defaultDivision in ProfileResponse. Callers can read organizationKey, divisionId and
 * divisionKey, each null if its key is missing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.profile

import com.google.gson.annotations.SerializedName

class Division {

    @SerializedName("organizationKey")
    val organizationKey: Int? = null
    @SerializedName("organizationName")
    private val organizationName: String? = null
    @SerializedName("divisionName")
    private val divisionName: String? = null
    @SerializedName("divisionId")
    val divisionId: String? = null
    @SerializedName("organizationId")
    private val organizationId: Long? = null
    @SerializedName("divisionKey")
    val divisionKey: Int? = null

}
