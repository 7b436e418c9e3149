/*
 * Carries the parameters of a fee prediction request, which Gson serializes under the listed JSON
 * keys; every property is private, so values can only be supplied through the constructor.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee

import com.google.gson.annotations.SerializedName

data class PredictFeeRequest(
  @SerializedName("accrualPeriodEnd")
  private var accrualPeriodEnd: String? = null,
  @SerializedName("accrualPeriodStart")
  private var accrualPeriodStart: String? = null,
  @SerializedName("amount")
  private var amount: Double? = null,
  @SerializedName("currentPeriodTransactionMax")
  private var currentPeriodTransactionMax: Int? = null,
  @SerializedName("divisionKey")
  private var divisionKey: Int? = null,
  @SerializedName("needPredictFeeForAccrualWage")
  private var needPredictFeeForAccrualWage: Boolean? = null,
  @SerializedName("needReturnCompanyPaidFee")
  private var needReturnCompanyPaidFee: Boolean = false,
  @SerializedName("needReturnRecipientPaidFee")
  private var needReturnRecipientPaidFee: Boolean = false,
  @SerializedName("organizationKey")
  private var organizationKey: Int? = null,
  @SerializedName("recipientUserDetailKey")
  private var recipientUserDetailKey: Int? = null,
  @SerializedName("paymentTypes")
  private var paymentTypes: List<Int> = emptyList(),
  @SerializedName("onDemandType")
  private var onDemandType: Int = 1
)
