/*
 * Handles taps on the card-activation screen, with the action code given at construction choosing
 * the behaviour: 0 opens a card-selection bottom sheet, and any other value returns the screen to
 * manual entry.
 */
package app.paycard.ui

import android.os.Bundle
import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment

class ActivateCardClickListener(val fragment: ActivateCardFragment, val action:Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val args = Bundle()
                // The current selection is passed under selectedRapidCard only when one exists, so
                // otherwise the sheet gets an empty bundle.
                fragment.activateCardViewModel.selectedCard?.let { args.putSerializable("selectedRapidCard", it) }
                val rapidCardSelectionFragment: RapidCardSelectionFragment = RapidCardSelectionFragment()
                rapidCardSelectionFragment.arguments = args
                rapidCardSelectionFragment.setStyle(0, R.style.BottomSheetDialogTheme)
                rapidCardSelectionFragment.show(fragment.childFragmentManager, "RapidCardSelectionFragment")
            }
            else -> {
                fragment.setInputsEnabled(true)
                fragment.activateCardViewModel.selectedCard = null
                fragment.setStatusVisibility(View.VISIBLE,View.GONE,View.GONE)
            }
        }

    }
}
