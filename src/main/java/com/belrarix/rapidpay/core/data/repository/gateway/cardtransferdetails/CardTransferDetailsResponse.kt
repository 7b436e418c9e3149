/*
 * Reply to a transfer details request, read by Gson. Its data object holds the limit, fee, saved
 * recipients, fault and errors. The top-level keys mirror CardTransferResponse, carrying codes,
 * descriptions and exception details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CardTransferDetailsResponse : BaseResponse() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * A plain String at this level, unlike the List<FsvError> that Data reads under the same key.
     */
    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null

}
