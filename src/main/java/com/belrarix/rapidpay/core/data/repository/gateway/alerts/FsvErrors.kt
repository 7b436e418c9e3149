package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

/**
 * Fault plus error list, used as data by ActivateCardResponse and AlertResponse.
 */
class FsvErrors {
	@SerializedName("fault") val fault : FsvFault? = null
	@SerializedName("errors") val errors : List<FsvError>? = null
}
