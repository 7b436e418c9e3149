/*
 * Gson target for the dashboard details reply: the card payload lands in data, and the codes stay
 * null when the server omits them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DashBoardDetailsResponse : BaseResponse() {

    /**
     * Boxed Int, so an absent code reads as null rather than 0.
     */
    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null

    @SerializedName("data")
    var data: Data? = null
}
