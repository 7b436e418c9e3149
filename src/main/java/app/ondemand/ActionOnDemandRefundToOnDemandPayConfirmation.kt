/*
 * Describes the navigation step from the refund screen to pay confirmation, packing the entered
 * amount and the same-day ACH flag into a Bundle under fixed keys.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

internal data class ActionOnDemandRefundToOnDemandPayConfirmation(
  val amount: String,
  val isSameDayAch: Boolean
) : NavDirections {
  override val actionId = R.id.action_onDemandRefund_to_onDemandPayConfirmation
  override val arguments: Bundle
    get() {
      return Bundle().apply {
        putBoolean("isSameDayAch", isSameDayAch)
        putString("amount", amount)
      }
    }
}
