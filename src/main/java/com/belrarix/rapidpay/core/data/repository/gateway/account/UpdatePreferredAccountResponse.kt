/*
 * Response body that Gson fills on top of what BaseResponse declares. Every field here is private
 * and has no accessor, so Gson sets them by reflection but code outside this class cannot read
 * them. Only members inherited from BaseResponse are reachable. Any key missing from the JSON
 * leaves its field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class UpdatePreferredAccountResponse : BaseResponse() {
	@SerializedName("paymentTypeKey") private var paymentTypeKey: Int? = null
	@SerializedName("recipientAccountKey") private var recipientAccountKey: Int? = null
	@SerializedName("statusKey") private var statusKey: Int? = null
	@SerializedName("message") private var message: String? = null
	@SerializedName("isMailSent") private var isMailSent: Boolean? = null
	@SerializedName("errors") private var errors: String? = null
	@SerializedName("exceptionType") private var exceptionType: String? = null
	@SerializedName("exceptionMessage") private var exceptionMessage: String? = null
	@SerializedName("stackTrace") private var stackTrace: String? = null
	@SerializedName("apiMessage") private var apiMessage: String? = null
	@SerializedName("code") private var code: Int? = null
	@SerializedName("key") private var key: String? = null
}
