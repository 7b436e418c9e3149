/*
 * Request body that Gson writes as a settings array of UserSetting entries.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class UserSettingsRequest {

    @SerializedName(value = "settings")
    var settings: ArrayList<UserSetting>? = null
}
