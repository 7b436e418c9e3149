/*
 * One question paired with its answer; a list of these makes up ValidationDetails.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.activatecard

import com.google.gson.annotations.SerializedName

class ValidationMethods {
	@SerializedName("question") var question : String? = null
	@SerializedName("answer") var answer : String? = null
}
