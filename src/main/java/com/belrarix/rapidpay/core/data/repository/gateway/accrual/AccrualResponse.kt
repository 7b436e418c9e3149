/*
 * Response that Gson parses: data holds the pay-period list, and responseCode with
 * responseDetailDescription report the outcome alongside BaseResponse's members.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accrual

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class AccrualResponse : BaseResponse() {
	@SerializedName("data") val data : AccrualData? = null
	@SerializedName("responseCode") val responseCode : Int? = null
	@SerializedName("responseDetailDescription") val responseDetailDescription : String? = null
}
