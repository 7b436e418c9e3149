/*
 * Response that Gson parses for an account save. Callers can read data, responseCode,
 * responseDetailCode and responseDetailDescription. The private fields are still filled from the
 * JSON but are never exposed.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accountsave

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class AccountSaveResponse : BaseResponse() {
	/**
	 * Nested Data holds any fault and FsvError list for the save, and it is null when the JSON has
	 * no data object.
	 */
	@SerializedName("data") val data : Data? = null
	@SerializedName("errors") private var errors : String? = null
	@SerializedName("exceptionType") private var exceptionType : String? = null
	@SerializedName("exceptionMessage") private var exceptionMessage : String? = null
	@SerializedName("stackTrace") private var stackTrace : String? = null
	@SerializedName("responseCode") val responseCode : Int? = null
	@SerializedName("responseDescription") private var responseDescription : String? = null
	@SerializedName("responseDetailCode") val responseDetailCode : Int? = null
	@SerializedName("responseDetailDescription") val responseDetailDescription : String? = null
	@SerializedName("message") private var message : String? = null
}
