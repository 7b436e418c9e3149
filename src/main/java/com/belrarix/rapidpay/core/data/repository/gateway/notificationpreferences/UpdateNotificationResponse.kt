/*
 * Reply to a preferences update carrying only a numeric response code and text descriptions, all
 * private, so callers see just what BaseResponse exposes.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class UpdateNotificationResponse : BaseResponse() {

    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: String? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

}
