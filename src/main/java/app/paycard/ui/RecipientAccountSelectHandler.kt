package app.paycard.ui

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

//▸
//▸ Stores the chosen recipient account as the selected account of the
//▸ rapid card selection view model.
//▸
class RecipientAccountSelectHandler(private val owner: RapidCardSelectionFragment): Function1<RecipientAccountInfo, Unit> {
    override fun invoke(p1: RecipientAccountInfo) {
        // Replaces any earlier selection; nothing else in the view model changes.
        owner.rapidCardSelectionViewModel.selectedAccount = p1
    }
}
