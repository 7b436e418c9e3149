/*
 * Gson target for the employer search reply. The matching employers arrive as a list under "data",
 * alongside the status codes and an "errors" list; responseDescription and
 * responseDetailDescription are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class EmployerSearchResponse : BaseResponse() {
    /**
     * Response envelope with:
     * data
     * responseCode
     * responseDescription
     * responseDetailCode
     * responseDetailDescription
     * errors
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
     * Each entry is parsed as an RpError object, so Gson expects a JSON array of objects under
     * this key.
     */
    @SerializedName("errors")
    val errors: List<RpError>? = null

    @SerializedName("data")
    val data: List<Employer>? = null
}
