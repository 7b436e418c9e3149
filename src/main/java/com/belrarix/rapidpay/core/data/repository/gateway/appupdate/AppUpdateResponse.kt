/*
 * Gson fills this class from the app update check. data carries AppUpdateData, and of the status
 * fields only responseDetailDescription is public.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.appupdate

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

public class AppUpdateResponse : BaseResponse() {

    @SerializedName("data")
    val data: AppUpdateData? = null

    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * In NetworkCarriersResponse, AnnouncementResponse and AutoTransferResponse the numeric codes
     * are public, but here both are private. From outside, only data and responseDetailDescription
     * can be read.
     */
    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
