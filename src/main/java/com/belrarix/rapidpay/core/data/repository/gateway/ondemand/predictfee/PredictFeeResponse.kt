/*
 * Models the predict-fee reply on top of BaseResponse: Gson fills the fee payload under data and
 * the detail description, and callers can read both but cannot set them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class PredictFeeResponse : BaseResponse() {
  @SerializedName("data")
  var data: PaymentTypeFees? = null
    private set

  @SerializedName("responseCode")
  private var responseCode: Int? = null

  @SerializedName("responseDetailCode")
  private var responseDetailCode: Int? = null

  @SerializedName("responseDetailDescription")
  var responseDetailDescription: String? = null
    private set

}
