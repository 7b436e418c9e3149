/*
 * Describes the navigation step to the add-missed-accounts screen, carrying a payment type key and
 * two flow flags that the target screen reads from the Bundle.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

internal data class ActionOnDemandToAddMissedAccounts(
  val paymentTypeKey: String? = "null", val isOnBoardFlow: Boolean = false,
  val isOnDemandFlow: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.action_onDemand_to_addMissedAccounts
  override val arguments: Bundle
    get(){
      // A new Bundle is created each time arguments is read.
      val result = Bundle()
      result.putString("paymentTypeKey", this.paymentTypeKey)
      result.putBoolean("isOnBoardFlow", this.isOnBoardFlow)
      result.putBoolean("isOnDemandFlow", this.isOnDemandFlow)
      return result
    }
}
