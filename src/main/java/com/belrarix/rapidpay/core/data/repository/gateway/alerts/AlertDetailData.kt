/*
 * Payload of AlertDetailsResponse: the AlertSetup together with any fault and FsvError list.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

class AlertDetailData {
	@SerializedName("alertsSetup") val alertsSetup : AlertSetup? = null
	@SerializedName("fault") val fault : FsvFault? = null
	@SerializedName("errors") val errors : List<FsvError>? = null
}
