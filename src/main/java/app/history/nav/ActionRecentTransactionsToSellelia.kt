/*
 * Holds the single divisionKey for the move from recent transactions to the sellelia screen and
 * puts it in a new Bundle under "divisionKey". It defaults to the text "null".
 */
package app.history.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionRecentTransactionsToSellelia(
  val divisionKey: String? = "null"
) : NavDirections {
  override val actionId: Int = R.id.action_recentTransactions_to_sellelia

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("divisionKey", this.divisionKey)
      return result
    }
}
