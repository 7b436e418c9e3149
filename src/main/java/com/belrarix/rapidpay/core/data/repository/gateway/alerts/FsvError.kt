package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

/**
 * One error entry with a message, a description and a list of Details. Its code string is private
 * to the class.
 */
class FsvError {
	@SerializedName("message") val message : String? = null
	@SerializedName("details") val details : List<Details>? = null
	@SerializedName("code") private var code : String? = null
	@SerializedName("description") var description : String? = null
}
