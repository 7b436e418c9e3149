/*
 * Holds the payee and card id passed to the payment details screen and rebuilds them from a
 * navigation Bundle. fromBundle returns a complete object only when both keys are present with
 * non-null values. Otherwise it throws IllegalArgumentException.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrarix.rapidpay.screen.billpay.model.Payee
import java.io.Serializable

data class PaymentDetailsFragmentArgs(
  val payee: Payee,
  val cardId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentDetailsFragmentArgs {
      // The class loader is set before reading so the Bundle can unmarshal the Payee class stored
      // in it.
      bundle.setClassLoader(PaymentDetailsFragmentArgs::class.java.classLoader)
      val __payee : Payee?
      if (bundle.containsKey("payee")) {
        // The check tests the Payee class, not the stored value, so it gives the same answer on
        // every call. A stored entry of another type fails at the cast instead.
        if (Parcelable::class.java.isAssignableFrom(Payee::class.java) ||
            Serializable::class.java.isAssignableFrom(Payee::class.java)) {
          __payee = bundle.get("payee") as Payee?
        } else {
          throw UnsupportedOperationException(Payee::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__payee == null) {
          throw IllegalArgumentException("Argument \"payee\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payee\" is missing and does not have an android:defaultValue")
      }
      val __cardId : String?
      if (bundle.containsKey("cardId")) {
        // A key that is present but maps to null is rejected the same way as a missing key.
        __cardId = bundle.getString("cardId")
        if (__cardId == null) {
          throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
      }
      return PaymentDetailsFragmentArgs(__payee, __cardId)
    }
  }
}
