/*
 * Gson target for the delete-recipient reply. Only responseCode and responseDetailCode are public,
 * so those two codes are the only result Kotlin code outside the class can read; the message,
 * payload and exception fields stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.deleterecipient

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DeleteRecipientResponse : BaseResponse() {

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("data")
    private var data: DeleteRecipientData? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * Typed as String, so an errors object or array from the server makes Gson throw.
     */
    @SerializedName("errors")
    private var errors: String? = null
}
