/*
 * Request body carrying a string-to-string map under tokenPayLoad; Gson writes the map's entries
 * as one JSON object.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ujet

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class UjetTokenRequest(
    @SerializedName("tokenPayLoad")
    private val tokenPayLoad: HashMap<String, String>? = null
)
