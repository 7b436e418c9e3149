/*
 * Reply to a remove recipient request, read by Gson with the same keys as
 * CardTransferDetailsResponse. Its data field reuses this package's Data, so it may carry
 * recipients, fee, fault and errors, each null when absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class RemoveRecipientCardResponse : BaseResponse() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * Read here as one String, not as the FsvError list that Data holds under the same key.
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
