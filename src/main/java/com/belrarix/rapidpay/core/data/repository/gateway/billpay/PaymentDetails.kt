/*
 * Gson model of one payment's outcome: the payee, status, dates, fee data and amount. The server's
 * JSON fills it when a response is parsed.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class PaymentDetails {

    @SerializedName("payee")
    var payee: Payee? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("transactionId")
    var transactionId: String? = null
    @SerializedName("clearanceDate")
    private var clearanceDate: String? = null
    @SerializedName("transactionDate")
    var transactionDate: String? = null
    /**
     * Stays false when the key is absent, because Gson keeps the initializer when it builds the
     * object through the no-argument constructor.
     */
    @SerializedName("feeWaiver")
    private var feeWaiver = false
    @SerializedName("feeAmount")
    private var feeAmount: Double? = null
    @SerializedName("processedAccountType")
    private var processedAccountType: String? = null
    @SerializedName("processor")
    private var processor: String? = null
    @SerializedName("extraData")
    private var extraData: String? = null
    @SerializedName("txnAmount")
    var txnAmount: Double? = null
}
