/*
 * One feature toggle: a numeric key, the feature's name and an enabled flag, used in both the
 * request and the reply.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName

class UserSetting {

    @SerializedName(value = "userFeatureKey")
    var userFeatureKey: Int? = null

    @SerializedName(value = "userFeature")
    private val userFeature: String? = null

    @SerializedName(value = "isEnabled")
    var isEnabled: Boolean = false
}
