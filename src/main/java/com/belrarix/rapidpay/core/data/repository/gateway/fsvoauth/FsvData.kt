/*
 * Gson fills accessToken from the JSON key of the same name, or leaves it null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvoauth

import com.google.gson.annotations.SerializedName

class FsvData {
    @SerializedName("accessToken")
    val accessToken: String? = null
}
