/*
 * Holds the transfer record returned in a refund reply, linking the new transfer to its source
 * transfer by payment type, payout transfer key and reference number.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund

import com.google.gson.annotations.SerializedName

class RefundTransfer {
  @SerializedName("paymentTypeKey")
  private var paymentTypeKey: Int = 0
  @SerializedName("payoutTransferKey")
  private var payoutTransferKey: Int = 0
  @SerializedName("sourcePaymentTypeKey")
  private var sourcePaymentTypeKey: Int = 0
  @SerializedName("sourcePayoutTransferKey")
  private var sourcePayoutTransferKey: Int = 0
  @SerializedName("sourceTransactionReferenceNumber")
  private var sourceTransactionReferenceNumber: String? = null
  @SerializedName("transactionReferenceNumber")
  private var transactionReferenceNumber: String? = null
  /**
   * Because the class has a no-arg constructor, the keys and the amount stay zero when the JSON
   * leaves them out.
   */
  @SerializedName("transferAmount")
  private var transferAmount: Double = 0.0
}
