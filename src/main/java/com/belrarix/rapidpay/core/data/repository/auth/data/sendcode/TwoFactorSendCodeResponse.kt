/*
 * Two-factor send-code reply Gson builds, with the result payload under data beside numeric
 * response codes and their descriptions.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TwoFactorSendCodeResponse : BaseResponse() {

    @SerializedName("data")
    var data: SendCodeData? = null

    /**
     * Boxed Int, so a missing key leaves null rather than zero.
     */
    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null
}
