/*
 * Builds the navigation from manage payee to bill pay details, passing the onboarding flag and the
 * fee amount as a string that defaults to "0.00".
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionManagePayeeToBillPayDetails(
  val isBillPayOnBoardFlow: Boolean = false,
  val feeAmount: String = "0.00"
) : NavDirections {
  override val actionId: Int = R.id.action_managePayee_to_billPayDetails

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isBillPayOnBoardFlow", this@ActionManagePayeeToBillPayDetails.isBillPayOnBoardFlow)
      result.putString("feeAmount", this@ActionManagePayeeToBillPayDetails.feeAmount)
      return result
    }
}
