/*
 * Names a card by cardId and cardNumber. The nested user is private, so no caller can set it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.activatecard

import com.google.gson.annotations.SerializedName

class ActivateCardIdentifier {
	@SerializedName("cardId") var cardId : String? = null
	@SerializedName("cardNumber") var cardNumber : String? = null
	@SerializedName("user") private var user : User? = null
}
