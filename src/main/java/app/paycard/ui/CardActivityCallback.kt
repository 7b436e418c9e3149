package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel
import ui.shimmer.OnValueChangedListener
import paycard.transactions.TransactionPageSource

//▸ Called when the flag changes. Resets the page size, shows loading,
//▸ stores the new flag and reloads the transaction list.
class CardActivityCallback(private val fragment: CardActivityFragment): OnValueChangedListener {

    override fun onValueChanged(rmtsPosted: Boolean) {
        // This is a shared companion value, so the reset applies to every CardActivityViewModel.
        CardActivityViewModel.pageSize = 0
        fragment.cardActivityViewModel.apply {
            isLoading.value = true
            canLoadMore = rmtsPosted
            // A global filter flag that other screens reading TransactionFilter also see.
            TransactionPageSource.showPosted = rmtsPosted
            // The data source is invalidated last, after the flags are set, so the reload uses the
            // new values.
            invalidateDataSource()
        }
    }

}
