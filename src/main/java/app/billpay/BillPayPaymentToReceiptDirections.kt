/*
 * Holds the arguments for navigating from a bill-pay payment to its receipt, and builds a new
 * Bundle from them each time arguments is read. Each model object is stored as Parcelable or
 * Serializable, depending on which interface its class implements. cardId and isRecurringPayment
 * go in as plain values. equals and hashCode cover all four fields, so two instances with equal
 * values compare as the same direction.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import java.io.Serializable

class BillPayPaymentToReceiptDirections(val cardId: String, val paymentDetail: BillPayPayment?, val isRecurringPayment: Boolean,
		val billPayRecurringPayment: BillPayRecurringPayment?,) : NavDirections {
    /**
     * The same for every instance; only the arguments differ.
     */
    override val actionId = R.id.action_billPayPayment_to_paymentReceipt

    override val arguments: Bundle
        get() = Bundle().apply {
        // The test looks at the class, not the value, so a null paymentDetail is still written as
        // a null entry; if the class implements neither interface, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
            putParcelable("paymentDetail", this@BillPayPaymentToReceiptDirections.paymentDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
            putSerializable("paymentDetail", this@BillPayPaymentToReceiptDirections.paymentDetail as Serializable?)
        }
        putString("cardId", this@BillPayPaymentToReceiptDirections.cardId)
        putBoolean("isRecurringPayment", this@BillPayPaymentToReceiptDirections.isRecurringPayment)
        if (Parcelable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
            putParcelable("billPayRecurringPayment",
                    this@BillPayPaymentToReceiptDirections.billPayRecurringPayment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
            putSerializable("billPayRecurringPayment",
                    this@BillPayPaymentToReceiptDirections.billPayRecurringPayment as Serializable?)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals one of this class.
        if (other?.javaClass != javaClass) return false

        other as BillPayPaymentToReceiptDirections

        if (cardId != other.cardId) return false
        if (paymentDetail != other.paymentDetail) return false
        if (isRecurringPayment != other.isRecurringPayment) return false
        if (billPayRecurringPayment != other.billPayRecurringPayment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        // A null field adds 0 and the Boolean adds 1 or 0; with cardId hash h, a null
        // paymentDetail, true and a null recurring payment, the result is 29791h + 31, with Int
        // overflow wrapping.
        result = 31 * result + (paymentDetail?.hashCode() ?: 0)
        result = 31 * result + (if (isRecurringPayment) 1 else 0)
        result = 31 * result + (billPayRecurringPayment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionBillPayPaymentToPaymentReceipt(cardId=$cardId, paymentDetail=$paymentDetail, " +
                "isRecurringPayment=$isRecurringPayment, billPayRecurringPayment=$billPayRecurringPayment)"
    }
}
