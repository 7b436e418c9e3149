/*
 * Models the refund transfer reply on top of BaseResponse; Gson fills the error list, the transfer
 * record, and the response codes and descriptions.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError

class RefundTransferResponse : BaseResponse(){
  @SerializedName("errors")
  private var errors: List<FsvError>? = null
  @SerializedName("data")
  private var refundTransfer: RefundTransfer? = null
  /**
   * Both codes stay 0 when the JSON lacks them, and only the two codes and the detail description
   * can be read from outside the class.
   */
  @SerializedName("responseCode")
  var responseCode = 0
    private set
  @SerializedName("responseDescription")
  private var responseDescription: String? = null
  @SerializedName("responseDetailCode")
  var responseDetailCode = 0
    private set
  @SerializedName("responseDetailDescription")
  var responseDetailDescription: String? = null
    private set

}
