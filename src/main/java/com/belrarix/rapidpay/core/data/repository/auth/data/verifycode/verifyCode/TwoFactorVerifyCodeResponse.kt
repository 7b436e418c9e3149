/*
 * Gson reads the two-factor code check's reply into four nullable fields on top of BaseResponse.
 * Any key missing from the JSON leaves its field null.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TwoFactorVerifyCodeResponse: BaseResponse() {
    @SerializedName("responseCode")
    val responseCode: Int? = null

    /**
     * Private with no accessor, so code outside the class never sees the description.
     */
    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
