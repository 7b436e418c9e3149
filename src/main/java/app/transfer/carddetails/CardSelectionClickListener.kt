/*
 * Reacts to a tap on one row of the card selection screen, with behaviour fixed by the position
 * given at construction. Row 0 sets rapidCardSelected and opens the card picker. Row 1 clears the
 * flag and opens the picker for bank or card recipients, chosen by the view model's selectedIndex.
 * Any other row publishes the selected card and moves on to the matching details screen.
 */
package app.transfer.carddetails

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.transfer.TransferCardSelectionFragment
import app.transfer.fund.TransferFundType

class CardSelectionClickListener(private val fragment: TransferCardSelectionFragment,private val position: Int): View.OnClickListener {

	override fun onClick(view: View?) {
		when(position){
			0 -> {
				fragment.rapidCardSelected = true
				fragment.showCardPicker(true,false)
			}
			1 -> {
				fragment.rapidCardSelected = false
				if(TransferFundType.BANK_ACCOUNT.transferFundId == fragment.transferCardSelectionViewModel.selectedIndex){
					// An empty recipient list shows a message dialog and returns before the picker
					// opens, so the picker never opens on an empty list.
					if(fragment.transferCardSelectionViewModel.bankRecipientAccounts.isEmpty()) {
						val msg = fragment.resources.getString(R.string.no_bank_account_found)
						fragment.showMessageDialog(msg)
						return
					}
					fragment.showCardPicker(fragment.rapidCardSelected,true)
				}else{
					if(fragment.transferCardSelectionViewModel.recipientAccounts.isEmpty()) {
						val msg = fragment.resources.getString(R.string.no_saved_cards)
						fragment.showMessageDialog(msg)
						return
					}
					fragment.showCardPicker(fragment.rapidCardSelected,false)
				}
			}

			else -> {
				val bundle = Bundle().also {
					it.putSerializable("fromAccount",fragment.transferCardSelectionViewModel.selectedCard)
				}
				// The card is nested twice: the result bundle holds "bundleKey", whose bundle
				// holds "fromAccount", so the receiving listener must unwrap both levels.
				fragment.setFragmentResult("requestKey",bundleOf("bundleKey" to bundle))
				// The result is set before navigating; a selectedIndex matching neither fund type
				// posts the result but stays on this screen.
				when(fragment.transferCardSelectionViewModel.selectedIndex){
					TransferFundType.BANK_ACCOUNT.transferFundId -> fragment.navigateTo(ActionCardSelectionToTransferBankDetails("true"))
					TransferFundType.PAY_CARD.transferFundId -> fragment.navigateTo(ActionCardSelectionToTransferCardDetails("true"))
				}

			}
		}
	}
}
