/*
 * Describes the navigation action from payment details to recurring payment details, carrying a
 * required payee and a card id. Unlike the receipt actions, it fails when the payee type can be
 * stored neither way.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.Payee
import java.io.Serializable

class PaymentDetailsToRecurringDirections(val payee: Payee, val cardId: String) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is checked before Serializable, so a Payee implementing both is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Payee::class.java)) {
                bundle.putParcelable("payee", this.payee as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Payee::class.java)) {
                bundle.putSerializable("payee", this.payee as Serializable)
            } else {
                // The exception is raised when arguments is read, not when the action is
                // constructed.
                throw UnsupportedOperationException(Payee::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putString("cardId", this.cardId)
            return bundle
        }

    override val actionId: Int = R.id.action_paymentDetails_to_recurringPaymentDetails

    override fun toString(): String {
        return "ActionPaymentDetailsToRecurringPaymentDetails(payee=" + payee + ", cardId=" + cardId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != PaymentDetailsToRecurringDirections::class.java) {
            return false
        }

        other as PaymentDetailsToRecurringDirections

        if (payee != other.payee) {
            return false
        }
        if (cardId != other.cardId) {
            return false
        }

        return true
    }

    /**
     * Folds in payee and then cardId with a multiplier of 31, matching the fields that equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = payee.hashCode()
        result = 31 * result + cardId.hashCode()
        return result
    }
}
