/*
 * Response for the default-account update, carrying error details such as a stack trace, exception
 * type, messages, codes and a mail-sent flag. Every field is private with no accessor, so outside
 * code can use only what BaseResponse itself exposes.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class UpdateDefaultAccountResponse : BaseResponse() {

    @SerializedName("stackTrace")
    private var stackTrace : String? = null

    @SerializedName("exceptionType")
    private var exceptionType : String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage : String? = null

    @SerializedName("message")
    private var message : String? = null

    @SerializedName("apiMessage")
    private var apiMessage : String? = null

    @SerializedName("code")
    private var code : Int? = null

    @SerializedName("statusKey")
    private var statusKey : Int? = null

    @SerializedName("key")
    private var key : String? = null

    /**
     * Declared as a String, so a JSON array or object under "errors" makes Gson throw during
     * parsing instead of filling this field.
     */
    @SerializedName("errors")
    private var errors : String? = null

    /**
     * Nullable with no default, so a missing key leaves it null rather than false, unlike the
     * Boolean fields elsewhere in this package.
     */
    @SerializedName("isMailSent")
    private var isMailSent : Boolean? = null

}
