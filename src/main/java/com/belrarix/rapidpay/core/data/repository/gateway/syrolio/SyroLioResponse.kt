/*
 * Reply model with top-level error fields (link, description, additionalInfo, code and message),
 * exception details, a nested Errors object and a list of CashAccount entries. All of these fields
 * are private with no accessors here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SyroLioResponse:BaseResponse() {
    @SerializedName("link")
    private var link: String? = null
    @SerializedName("description")
    private var description: String? = null
    @SerializedName("additionalInfo")
    private var additionalInfo: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    /**
     * The property errorCode maps to the lowercase JSON key errorcode, so renaming the property
     * does not change the name on the wire.
     */
    @SerializedName("errorcode")
    private var errorCode: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
    @SerializedName("errors")
    private var errors: Errors? = null
    @SerializedName("code")
    private var code: String? = null
    @SerializedName("cashAccounts")
    private var cashAccounts: List<CashAccount>? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("message")
    private var message: String? = null
}
