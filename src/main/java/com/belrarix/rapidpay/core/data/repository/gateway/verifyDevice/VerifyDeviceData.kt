/*
 * Data block of a device check reply; only isVerified is public, while the request key, response
 * id and verification detail stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice

import com.google.gson.annotations.SerializedName

class VerifyDeviceData {
    @SerializedName("deviceVerificationRequestKey")
    private val deviceVerificationRequestKey: Int? = null

    @SerializedName("isVerified")
    val isVerified: Boolean? = null

    @SerializedName("responseId")
    private val responseId: String? = null

    @SerializedName("verificationDetail")
    private val verificationDetail: VerificationDetail? = null

}
