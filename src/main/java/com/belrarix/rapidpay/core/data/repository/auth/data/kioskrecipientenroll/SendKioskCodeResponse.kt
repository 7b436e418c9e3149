/*
 * Gson response for the send-kiosk-code call. Only the expiry time is readable outside the class;
 * the sent flag and both error payloads stay private.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class SendKioskCodeResponse : BaseResponse() {

    /**
     * Defaults to false when the JSON omits isOTPSent.
     */
    @SerializedName("isOTPSent")
    private val isOTPSent: Boolean = false

    @SerializedName("expiredTime")
    val expiredTime: String? = null

    /**
     * Errors can arrive either as a top-level list or nested under data, and the two are kept in
     * separate fields.
     */
    @SerializedName("errors")
    private val errors: List<FsvError>? = null

    @SerializedName("data")
    private val data: FsvErrors? = null

}
