/*
 * Navigation directions from the transfer screen to card selection, storing fundKey under
 * "fund_key"; its default is a two-character string of quote marks.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionTransferToCardSelection(
	val fundKey: String = "\"\""
) : NavDirections {
	override val actionId: Int = R.id.action_transfer_to_card_selection

	override val arguments: Bundle
		get() {
			val result = Bundle()
			result.putString("fund_key", this.fundKey)
			return result
		}
}
