/*
 * Reply to a card transfer, read by Gson. The nested data object carries the balance, fault and
 * error list, while the top-level keys carry codes, descriptions and exception details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CardTransferResponse : BaseResponse() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * At this level errors is read as one String, whereas Data reads a list under the same key, so
     * the two types must not be swapped.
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
