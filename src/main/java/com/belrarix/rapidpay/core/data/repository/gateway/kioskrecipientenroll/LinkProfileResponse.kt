/*
 * Gson target for the link reply, whose records sit two levels down at
 * data.linkRecipientPreregistrationDataList. responseDescription is the only private field.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class LinkProfileResponse :BaseResponse() {
    /**
     * Response envelope with:
     * data
     * responseCode
     * responseDescription
     * responseDetailCode
     * responseDetailDescription
     *
     */

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    /**
     * This is null when "data" is missing, so callers must check it before reaching the list.
     */
    @SerializedName("data")
    val data:LinkProfile? = null
}
