/*
 * Payload of AccountSaveResponse. Gson fills all six fields, but only fault and errors are public,
 * so callers see failures here while the recipient key, card flag and descriptions stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accountsave

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
	/**
	 * Primitive Int and Boolean fall back to 0 and false when the JSON omits them, unlike the
	 * nullable fields.
	 */
	@SerializedName("recipientAccountKey") private var recipientAccountKey : Int = 0
	@SerializedName("isRapidCard") private var isRapidCard : Boolean = false
	@SerializedName("responseDescription") private var responseDescription : String? = null
	@SerializedName("responseDetailDescription") private var responseDetailDescription : String? = null
	@SerializedName("fault") val fault : FsvFault? = null
	@SerializedName("errors") val errors : List<FsvError>? = null
}
