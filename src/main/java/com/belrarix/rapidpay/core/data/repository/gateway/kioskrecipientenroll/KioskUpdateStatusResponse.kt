/*
 * Gson target for the status update reply. The result arrives as a list of KioskUpdateStatusData
 * under "data", next to the public responseCode and responseDetailCode.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class KioskUpdateStatusResponse : BaseResponse() {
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
    private var responseDetailDescription: String? = null

    /**
     * A missing "isSuccess" key leaves that entry's isSuccess false. A missing or null "data"
     * leaves this list null, not empty.
     */
    @SerializedName("data")
    val data: List<KioskUpdateStatusData>? = null
}
