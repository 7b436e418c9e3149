/*
 * Gson response for kiosk code verification; only errorCode and token can be read outside the
 * class, while validity and expiry stay private.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class VerifyKioskCodeResponse : BaseResponse() {

    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("isValid")
    private val isValid: Boolean = false

    @SerializedName("expiryTime")
    private val expiryTime: String? = null

    @SerializedName("errorCode")
    val errorCode: String? = null

    @SerializedName("token")
    val token: String? = null

}
