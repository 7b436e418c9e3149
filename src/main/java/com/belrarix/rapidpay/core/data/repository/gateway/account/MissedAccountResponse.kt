/*
 * Gson response body that adds status codes, a detail description and a list of Data entries to
 * BaseResponse. Gson writes the backing fields directly, so the private setters don't stop
 * parsing, but outside code can only read responseDetailDescription and data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class MissedAccountResponse : BaseResponse() {

    @SerializedName("responseDetailCode")
    private var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
        private set

    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    /**
     * Stays null when the JSON has no "data" key, so callers must handle null as well as an empty
     * list.
     */
    @SerializedName("data")
    var data: List<Data>? = null
        private set
}
