/*
 * Handles the fragment result that carries savings history. It stores the list in the transaction
 * view model, then either shows the empty state or attaches a history adapter built from the
 * stored list and currency.
 */
package app.savings.nav

import android.os.Bundle
import android.view.View
import app.savings.SavingsHistoryAdapter
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory
import com.belrarix.rapidpay.screen.savings.SavingsTransactionFragment

class SavingsTransactionsResultHandler(
    private val fragment: SavingsTransactionFragment
) : (String, Bundle) -> Unit {

    override operator fun invoke(requestKey: String, bundle: Bundle) {
        // If there is no nested "bundle" entry, the whole result is ignored.
        bundle.getBundle("bundle")?.let {
            val viewModel = fragment.savingsTransactionViewModel
            // A missing entry or one of another type makes the !! throw.
            viewModel.savingsTransactions = (it.getSerializable("savings_transaction") as? ArrayList<SavingsHistory>)!!
            if (viewModel.savingsTransactions.isEmpty()) {
                fragment.setProgressVisibility(View.GONE, View.VISIBLE)
            } else {
                fragment.setProgressVisibility(View.VISIBLE, View.GONE)
                // The adapter is replaced only for a non-empty list, so an empty result leaves any
                // earlier adapter attached.
                fragment.savingsTransactionBinding.recyclerView.adapter = SavingsHistoryAdapter(
                    viewModel.savingsTransactions, viewModel.currency, true, 0
                )
            }
        }
    }

}
