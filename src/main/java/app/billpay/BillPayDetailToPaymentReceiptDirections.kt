/*
 * Navigation action from the bill-pay detail screen to the payment receipt screen, carrying a card
 * id, an optional one-time payment, a recurring flag and an optional recurring payment. The
 * arguments getter checks at runtime whether each model class is Parcelable or Serializable and
 * stores it with the matching Bundle method. PaymentReceiptFragmentArgs.fromBundle reads the same
 * keys back. Either payment may be null, and equality and hashing accept null for both.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import java.io.Serializable

class BillPayDetailToPaymentReceiptDirections(
    val cardId: String,
    val paymentDetail: BillPayPayment? = null,
    val isRecurringPayment: Boolean = false,
    val billPayRecurringPayment: BillPayRecurringPayment? = null
) : NavDirections {

    override val actionId = R.id.action_billPayDetail_to_paymentReceipt

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a class that implements both is stored as a
            // Parcelable; if it implements neither, the key is not written and the receiver falls
            // back to null.
            if (Parcelable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
                // A null paymentDetail is still written under its key, so the receiver sees the
                // key and casts the null back.
                result.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
                result.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
            }
            result.putString("cardId", this.cardId)
            result.putBoolean("isRecurringPayment", this.isRecurringPayment)
            // Same choice as for paymentDetail, applied to the recurring payment model.
            if (Parcelable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
                result.putParcelable("billPayRecurringPayment",
                    this.billPayRecurringPayment as Parcelable?)
            } else if (Serializable::class.java
                    .isAssignableFrom(BillPayRecurringPayment::class.java)) {

                result.putSerializable("billPayRecurringPayment",
                    this.billPayRecurringPayment as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPayDetailToPaymentReceiptDirections) return false

        if (cardId != other.cardId) return false
        // The payment models are compared with their own equals.
        if (paymentDetail != other.paymentDetail) return false
        if (isRecurringPayment != other.isRecurringPayment) return false
        if (billPayRecurringPayment != other.billPayRecurringPayment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        // An absent payment adds 0, so hashing does not throw when either payment is null.
        result = 31 * result + (paymentDetail?.hashCode() ?: 0)
        result = 31 * result + (if (isRecurringPayment) 1 else 0)
        result = 31 * result + (billPayRecurringPayment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionBillPayDetailToPaymentReceipt(cardId=$cardId, " +
                "paymentDetail=$paymentDetail, isRecurringPayment=$isRecurringPayment, " +
                "billPayRecurringPayment=$billPayRecurringPayment)"
    }
}
