/*
 * Builds the navigation from bill pay detail to scheduled payment, packing the card id into the
 * "cardId" string argument, which may be null.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionBillPayDetailToScheduledPayment(
  val cardId: String? = ""
) : NavDirections {
  override val actionId: Int = R.id.action_billPayDetail_to_scheduledPayment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("cardId", this@ActionBillPayDetailToScheduledPayment.cardId)
      return result
    }
}
