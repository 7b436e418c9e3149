/*
 * Builds the same two arguments as the direct manage payee to bill pay details direction, the
 * onboarding flag and a fee string defaulting to "0.00", but under the action that goes via
 * onboarding.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionManagePayeeToBillPayDetailsViaOnBoard(
  val isBillPayOnBoardFlow: Boolean = false,
  val feeAmount: String = "0.00"
) : NavDirections {
  override val actionId: Int = R.id.action_managePayee_to_billPayDetailsViaOnBoard

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isBillPayOnBoardFlow",
          this@ActionManagePayeeToBillPayDetailsViaOnBoard.isBillPayOnBoardFlow)
      result.putString("feeAmount", this@ActionManagePayeeToBillPayDetailsViaOnBoard.feeAmount)
      return result
    }
}
