/*
 * Handles clicks on the savings transfer details screen. The selector given at construction
 * decides what a click does. Selector 0 opens a card-selection bottom sheet, seeded from the
 * fragment's view model. Any other value opens the fragment's amount input dialog.
 */
package app.transfer.carddetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.paycard.ui.RapidCardSelectionFragment
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import service.PayCardService

class SavingsClickListener(val fragment: TransferSavingsDetailsFragment, val selector: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                val args = Bundle().apply {
                    putSerializable("selectedRapidCard", fragment.transferSavingsDetailsViewModel.selectedCard.value)
                    putInt("PayCardServiceKey", PayCardService.MAKE_A_TRANSFER.type)
                    putInt("savingsTransferType", fragment.transferSavingsDetailsViewModel.accountType)
                }
                // The sheet is shown through the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                RapidCardSelectionFragment().apply {
                    arguments = args
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                }.show(fragment.childFragmentManager, "RapidCardSelectionFragment")
            }

            else -> TransferSavingsDetailsFragment.showAmountInputDialog(fragment)
        }
    }
}
