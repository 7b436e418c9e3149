/*
 * Activation body that combines a card identifier, a PIN string and question-and-answer validation
 * details, and all three start null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.activatecard

import com.google.gson.annotations.SerializedName

class ActivateCardRequest {
	@SerializedName("identifier") var identifier : ActivateCardIdentifier? = null
	@SerializedName("pIN") var pIN : String? = null
	@SerializedName("validationDetails") var validationDetails : ValidationDetails? = null
}
