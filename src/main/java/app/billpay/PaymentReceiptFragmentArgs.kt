/*
 * Rebuilds the payment receipt screen's arguments from a Bundle, reading the keys that
 * BillPayDetailToPaymentReceiptDirections writes. cardId is required and must be non-null, and
 * isRecurringPayment defaults to false. Each payment model is null when its key is missing. When a
 * payment key is present, the model class must implement Parcelable or Serializable, or
 * UnsupportedOperationException is thrown even if the stored value is null.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import java.io.Serializable

data class PaymentReceiptFragmentArgs(
    val cardId: String,
    val paymentDetail: BillPayPayment? = null,
    val isRecurringPayment: Boolean = false,
    val billPayRecurringPayment: BillPayRecurringPayment? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentReceiptFragmentArgs {
            // Set before reading so the stored payment objects are unpacked with this app's
            // classes.
            bundle.classLoader = PaymentReceiptFragmentArgs::class.java.classLoader
            // paymentDetail is read before cardId, so a bad payment class is reported before a
            // missing cardId would be.
            val __paymentDetail : BillPayPayment?
            __paymentDetail = if (bundle.containsKey("paymentDetail")) {
                // The check is on the class, not the stored value, so it passes or fails the same
                // way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(BillPayPayment::class.java) ||
                    Serializable::class.java.isAssignableFrom(BillPayPayment::class.java)) {
                    // Reads with an untyped get and casts; a stored null gives null, and a value
                    // of another type throws ClassCastException.
                    bundle.get("paymentDetail") as BillPayPayment?
                } else {
                    throw UnsupportedOperationException(BillPayPayment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val __cardId : String
            __cardId = if (bundle.containsKey("cardId")) {
                val __cardId = bundle.getString("cardId")
                    ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                __cardId
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val __isRecurringPayment : Boolean
            // A missing flag becomes false, matching the constructor default.
            __isRecurringPayment = if (bundle.containsKey("isRecurringPayment")) {
                bundle.getBoolean("isRecurringPayment")
            } else {
                false
            }
            val __billPayRecurringPayment : BillPayRecurringPayment?
            __billPayRecurringPayment = if (bundle.containsKey("billPayRecurringPayment")) {
                // Same class check and cast as for paymentDetail, applied to the recurring payment
                // model.
                if (Parcelable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java) ||
                    Serializable::class.java.isAssignableFrom(BillPayRecurringPayment::class.java)) {
                    bundle.get("billPayRecurringPayment") as BillPayRecurringPayment?
                } else {
                    throw
                        UnsupportedOperationException(BillPayRecurringPayment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return PaymentReceiptFragmentArgs(__cardId, __paymentDetail, __isRecurringPayment,
                __billPayRecurringPayment)
        }
    }
}
