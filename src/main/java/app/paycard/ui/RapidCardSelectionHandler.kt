package app.paycard.ui

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

//▸ Stores the chosen recipient account as the selected account of the
//▸ rapid card selection view model.
class RapidCardSelectionHandler(private val owner: RapidCardSelectionFragment): Function1<RecipientAccountInfo, Unit> {
    override fun invoke(p1: RecipientAccountInfo) {
        // Overwrites any earlier selection; the account object itself is stored as given.
        owner.rapidCardSelectionViewModel.selectedAccount = p1
    }
}
