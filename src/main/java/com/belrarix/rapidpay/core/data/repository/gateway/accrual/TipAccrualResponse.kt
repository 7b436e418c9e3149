/*
 * Same shape as AccrualResponse, but data holds tip pay periods. responseDescription and
 * responseDetailCode are also parsed, yet they stay private and callers cannot read them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accrual

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TipAccrualResponse : BaseResponse() {
	@SerializedName("data") val data : TipAccrualData? = null
	@SerializedName("responseCode") val responseCode : Int? = null
	@SerializedName("responseDescription") private var responseDescription : String? = null
	@SerializedName("responseDetailCode") private var responseDetailCode : Int? = null
	@SerializedName("responseDetailDescription") val responseDetailDescription : String? = null
}
