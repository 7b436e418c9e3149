/*
 * Body that pairs an Identifier and a Device with a lastUpdateUserId string. All three fields are
 * private to the class.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class AlertAddRequest {
	@SerializedName("lastUpdateUserId") private var lastUpdateUserId : String? = null
	@SerializedName("identifier") private var identifier : Identifier? = null
	@SerializedName("device") private var device : Device? = null
}
