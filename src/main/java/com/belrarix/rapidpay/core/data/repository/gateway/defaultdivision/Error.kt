/*
 * One error entry for DefaultDivisionResponse; because it sits in this package, the name Error
 * here shadows the default-imported kotlin.Error.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.defaultdivision

import com.google.gson.annotations.SerializedName

class Error {

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("additionalInfo")
    private var additionalInfo: String? = null

    @SerializedName("link")
    private var link: String? = null
}
