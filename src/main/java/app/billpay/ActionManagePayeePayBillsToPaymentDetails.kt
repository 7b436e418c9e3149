/*
 * Builds the navigation from the payee list to payment details, packing the chosen payee and the
 * card id into a new argument bundle each time arguments is read.
 */
package app.billpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.Payee
import java.io.Serializable

data class ActionManagePayeePayBillsToPaymentDetails(
  val payee: Payee,
  val cardId: String
) : NavDirections {
  override val actionId: Int = R.id.action_managePayeePayBills_to_paymentDetails

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The payee's class is checked at run time: Parcelable is preferred over Serializable, and a
      // class that is neither throws only when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(Payee::class.java)) {
        result.putParcelable("payee", this@ActionManagePayeePayBillsToPaymentDetails.payee as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Payee::class.java)) {
        result.putSerializable("payee", this@ActionManagePayeePayBillsToPaymentDetails.payee as
            Serializable)
      } else {
        throw UnsupportedOperationException(Payee::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("cardId", this@ActionManagePayeePayBillsToPaymentDetails.cardId)
      return result
    }
}
