/*
 * Gson target for the profile lookup: a single profile object under "data" plus the codes.
 * responseCode, responseDetailCode and responseDetailDescription are public.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class KioskProfileResponse : BaseResponse() {
    /**
     * Response envelope with:
     * data
     * responseCode
     * responseDescription
     * responseDetailCode
     * responseDetailDescription
     *
     */

    @SerializedName("data")
    val data: KioskProfile? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    /**
     * This field is public here, while responseDescription stays private.
     */
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
