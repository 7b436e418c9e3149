package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

/**
 * Error body with the same field names as the top-level error fields of SyroLioResponse.
 */
class Errors {
    @SerializedName("link")
    private var link: String? = null
    @SerializedName("description")
    private var description: String? = null
    @SerializedName("additionalInfo")
    private var additionalInfo: String? = null
    @SerializedName("code")
    private var code: String? = null
    @SerializedName("message")
    private var message: String? = null
}
