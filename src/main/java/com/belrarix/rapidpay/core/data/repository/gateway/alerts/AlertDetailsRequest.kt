/*
 * Carries one Identifier, the only field Gson writes for this request.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class AlertDetailsRequest {
	@SerializedName("identifier") var identifier : Identifier? = null
}
