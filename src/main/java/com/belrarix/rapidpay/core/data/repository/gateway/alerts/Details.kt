package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

/**
 * Reason text, plus a private attribute name, that sits inside an FsvError.
 */
class Details {
	@SerializedName("reason") val reason : String? = null
	@SerializedName("attributeName") private var attributeName : String? = null
}
