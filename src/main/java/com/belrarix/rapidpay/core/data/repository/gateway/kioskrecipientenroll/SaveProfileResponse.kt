/*
 * Parsed reply of a profile save: Gson fills each nullable field from its JSON key and leaves
 * missing keys null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SaveProfileResponse : BaseResponse() {
    @SerializedName("data")
    val data: SaveProfile? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    /**
     * Private with no getter outside the class, but Gson still sets it by reflection.
     */
    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

}
