/*
 * Wraps a statement reply: the Data body plus numeric result codes and a detail description that
 * callers can read but not assign.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class MonthlyStatementResponse : BaseResponse() {

    /**
     * Stays null when the JSON has no data key.
     */
    @SerializedName("data")
    var data: Data? = null
        private set

    @SerializedName("responseCode")
    var responseCode: Int? = null
        private set

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null
        private set

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
        private set

}
