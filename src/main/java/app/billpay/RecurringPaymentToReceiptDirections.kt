/*
 * Describes the navigation action from a recurring payment to the payment receipt. It carries the
 * same four values under the same keys as the receipt action from payment details, but with its
 * own actionId. Reading arguments makes a new Bundle each time, and equals and hashCode cover
 * every field.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import java.io.Serializable

class RecurringPaymentToReceiptDirections(val cardId: String, val paymentDetail: BillPayPayment?,
                                          val isRecurringPayment: Boolean, val billPayRecurringPayment: BillPayRecurringPayment?) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable wins over Serializable when a model class is both. When the class is
            // neither, nothing is written for that key, so the key is absent from the Bundle
            // rather than present with null.
            if (Parcelable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
                bundle.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
                bundle.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
            }
            bundle.putString("cardId", this.cardId)
            bundle.putBoolean("isRecurringPayment", this.isRecurringPayment)
            if (Parcelable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
                bundle.putParcelable("billPayRecurringPayment", this.billPayRecurringPayment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
                bundle.putSerializable("billPayRecurringPayment", this.billPayRecurringPayment as Serializable?)
            }
            return bundle
        }

    override val actionId: Int = R.id.action_recurringPayment_to_paymentReceipt

    override fun toString(): String {
        return "ActionRecurringPaymentToPaymentReceipt(cardId=" + cardId + ", paymentDetail=" + paymentDetail + ", isRecurringPayment=" + isRecurringPayment + ", billPayRecurringPayment=" + billPayRecurringPayment + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so a PaymentDetailsToReceiptDirections with identical
        // fields is not equal to this one.
        if (other?.javaClass != RecurringPaymentToReceiptDirections::class.java) {
            return false
        }

        other as RecurringPaymentToReceiptDirections

        if (cardId != other.cardId) {
            return false
        }
        if (paymentDetail != other.paymentDetail) {
            return false
        }
        if (isRecurringPayment != other.isRecurringPayment) {
            return false
        }
        if (billPayRecurringPayment != other.billPayRecurringPayment) {
            return false
        }

        return true
    }

    /**
     * For example, cardId "a" (97), a null paymentDetail, isRecurringPayment true and a null
     * recurring payment give 3007 after the payment step, then 93218 with the flag, then 2889758.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + (paymentDetail?.hashCode() ?: 0)
        result = 31 * result + (if (isRecurringPayment) 1 else 0)
        result = 31 * result + (billPayRecurringPayment?.hashCode() ?: 0)
        return result
    }
}
