/*
 * Holds the current auto transfer settings in data. Of the responses here, only this one also
 * implements Serializable, as Data and its configuration types do.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import java.io.Serializable

class AutoTransferResponse : BaseResponse(), Serializable {

    @SerializedName("data")
    val data: Data? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
