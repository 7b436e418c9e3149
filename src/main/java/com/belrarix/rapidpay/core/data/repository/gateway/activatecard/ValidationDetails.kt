/*
 * Without @SerializedName, Gson uses the property name validationMethods as the JSON key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.activatecard

class ValidationDetails {
	var validationMethods : List<ValidationMethods>? = null
}
