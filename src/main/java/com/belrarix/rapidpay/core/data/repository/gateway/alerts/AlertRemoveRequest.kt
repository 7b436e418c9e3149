/*
 * Combines an Identifier with a deviceId string. lastUpdateUserId is private, so code outside the
 * class cannot set it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class AlertRemoveRequest {
	@SerializedName("identifier") var identifier : Identifier? = null
	@SerializedName("deviceId") var deviceId : String? = null
	@SerializedName("lastUpdateUserId") private var lastUpdateUserId : String? = null
}
