/*
 * Builds the body of a refund transfer request; each nullable key is a public JvmField, so callers
 * set it either directly or through the matching setter, and Gson then serializes it under the
 * listed name.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.refund

import com.google.gson.annotations.SerializedName

class RefundTransferRequest {
  @SerializedName("divisionKey")
  @JvmField var divisionKey: Int? = null
  @SerializedName("isSameDayAch")
  @JvmField var isSameDayAch: Boolean? = null
  @SerializedName("organizationKey")
  @JvmField var organizationKey: Int? = null
  @SerializedName("paymentTypeKey")
  @JvmField var paymentTypeKey: Int? = null
  @SerializedName("recipientAccountKey")
  @JvmField var recipientAccountKey: Int? = null
  @SerializedName("sourcePaymentTypeKey")
  @JvmField var sourcePaymentTypeKey: Int? = null
  @SerializedName("sourcePayoutTransferKey")
  @JvmField var sourcePayoutTransferKey: Int? = null

  /**
   * Each setter only assigns its argument, so passing null clears a value that was set earlier.
   */
  fun setDivisionKey(divisionKey: Int?) {
    this.divisionKey = divisionKey
  }

  fun setOrganizationKey(organizationKey: Int?) {
    this.organizationKey = organizationKey
  }

  fun setPaymentTypeKey(paymentTypeKey: Int?) {
    this.paymentTypeKey = paymentTypeKey
  }

  fun setRecipientAccountKey(recipientAccountKey: Int?) {
    this.recipientAccountKey = recipientAccountKey
  }

  /**
   * Unlike the other setters, this one's name drops the "is" prefix, yet it writes the
   * isSameDayAch field.
   */
  fun setSameDayAch(sameDayAch: Boolean?) {
    isSameDayAch = sameDayAch
  }

  fun setSourcePaymentTypeKey(sourcePaymentTypeKey: Int?) {
    this.sourcePaymentTypeKey = sourcePaymentTypeKey
  }

  fun setSourcePayoutTransferKey(sourcePayoutTransferKey: Int?) {
    this.sourcePayoutTransferKey = sourcePayoutTransferKey
  }

}
