/*
 * Gson-mapped fee entry that pairs a payout-type code and a payment-type code with disbursement
 * and transaction fees, split into company-paid and recipient-paid amounts. equals, hashCode and
 * toString cover all six fields, including the three private ones that have no accessor.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class PaymentTypeFee {
    @SerializedName("payoutType")
    private var payoutType: Int? = null

    /**
     * paymentType and the two recipient fees have public setters, so changing one changes equals
     * and hashCode. Do not change an instance while it is stored in a HashSet or used as a HashMap
     * key.
     */
    @SerializedName("paymentType")
    var paymentType: Int? = null

    @SerializedName("companyPaidDisbursementFee")
    private var companyPaidDisbursementFee: Double? = null

    @SerializedName("companyPaidTransactionFee")
    private var companyPaidTransactionFee: Double? = null

    @SerializedName("recipientPaidDisbursementFee")
    var recipientPaidDisbursementFee: Double? = null

    @SerializedName("recipientPaidTransactionFee")
    var recipientPaidTransactionFee: Double? = null

    /**
     * Each nullable field is compared with ==, so two nulls match, but a null fee never equals a
     * 0.0 fee.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypeFee) return false
        if (payoutType != other.payoutType) return false
        if (paymentType != other.paymentType) return false
        if (companyPaidDisbursementFee != other.companyPaidDisbursementFee) return false
        if (companyPaidTransactionFee != other.companyPaidTransactionFee) return false
        if (recipientPaidDisbursementFee != other.recipientPaidDisbursementFee) return false
        if (recipientPaidTransactionFee != other.recipientPaidTransactionFee) return false
        return true
    }

    /**
     * Hashes the six fields in the same order equals compares them, with each null contributing 0.
     */
    override fun hashCode(): Int {
        var result = payoutType?.hashCode() ?: 0
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (companyPaidDisbursementFee?.hashCode() ?: 0)
        result = 31 * result + (companyPaidTransactionFee?.hashCode() ?: 0)
        result = 31 * result + (recipientPaidDisbursementFee?.hashCode() ?: 0)
        result = 31 * result + (recipientPaidTransactionFee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentTypeFee(payoutType=$payoutType, paymentType=$paymentType, " +
                "companyPaidDisbursementFee=$companyPaidDisbursementFee, " +
                "companyPaidTransactionFee=$companyPaidTransactionFee, " +
                "recipientPaidDisbursementFee=$recipientPaidDisbursementFee, " +
                "recipientPaidTransactionFee=$recipientPaidTransactionFee)"
    }
}
