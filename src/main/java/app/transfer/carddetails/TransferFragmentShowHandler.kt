/*
 * Maps a numeric key from the transfer screen to an action. Key 3, like any other unlisted key,
 * does nothing.
 */
package app.transfer.carddetails

import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.transfer.TransferFragment

class TransferFragmentShowHandler(private val receiver: TransferFragment) :
	Function1<Int,Unit> {

	// 1 opens the fund type picker, the other keys navigate to their screens
	override fun invoke(fundKey: Int) {
		when(fundKey){
			1 -> {
				val fragment = TransferFundBottomSheet()
				fragment.setStyle(DialogFragment.STYLE_NORMAL,0)
				// Shown through the transfer fragment's child fragment manager, so the sheet's
				// parentFragment is that fragment, which is where PerformFundReference sends the
				// chosen fund id.
				fragment.show(receiver.childFragmentManager,"TransferFundFragment")
			}
			2 -> receiver.navigateTo(ActionOnlyNavDirections(R.id.action_transfer_to_autoTransferMain))
			4 -> receiver.navigateTo(ActionOnlyNavDirections(R.id.action_transfer_to_billPay))
			5 -> receiver.navigateTo(ActionOnlyNavDirections(R.id.action_transfer_to_ingo))
		}
	}
}
