package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

/**
 * List of Carrier entries, returned together with any fault and FsvError list.
 */
class Carriers {
	@SerializedName("carriers") val carriers : List<Carrier>? = null
	@SerializedName("fault") val fault : FsvFault? = null
	@SerializedName("errors") val errors : List<FsvError>? = null
}
