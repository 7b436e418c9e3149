/*
 * Response that Gson parses for an alert call. Callers read data, responseCode, responseDetailCode
 * and responseDetailDescription. The exception, stack trace and message fields stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class AlertResponse : BaseResponse() {
	/**
	 * Data is an FsvErrors, so the only payload is a fault or a list of FsvError entries.
	 */
	@SerializedName("data") val data : FsvErrors? = null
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
