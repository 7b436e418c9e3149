/*
 * Navigation directions from card selection to the card details screen; manualSelection goes into
 * a fresh Bundle, and its default is the text "null", not a null reference.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionCardSelectionToTransferCardDetails(
	val manualSelection: String? = "null"
) : NavDirections {
	override val actionId: Int = R.id.action_cardSelection_to_transfer_card_details

	override val arguments: Bundle
		get() {
			val result = Bundle()
			result.putString("manualSelection", this.manualSelection)
			return result
		}
}
