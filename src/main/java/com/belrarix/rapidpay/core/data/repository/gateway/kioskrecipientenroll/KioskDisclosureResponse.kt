/*
 * Gson target for the disclosure reply. Only data, which holds the disclosure text and its key, is
 * public; the four code and description fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class KioskDisclosureResponse : BaseResponse() {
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
    private var responseCode:Int? = null

    @SerializedName("responseDescription")
    private var responseDescription:String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode:Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription:String? = null

    /**
     * This is a single object, not a list. Its disclosureKey is an Int, the same type as
     * SaveProfileRequest.disclosureKey.
     */
    @SerializedName("data")
    val data: Data? = null
}
