/*
 * Handles a tap on a transaction row: it stores that row's transaction data on
 * PagedHistoryAdapter, then navigates to the details screen for the organization the list screen
 * was opened with.
 */
package app.history.nav

import app.history.list.PagedHistoryAdapter
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment

class OrganizationSelectedLambda(
    val fragment: RecentTransactionsFragment,
) : Function1<RecipientTransaction, Unit> {

    override fun invoke(recipientTransaction: RecipientTransaction) {
        // The data is written before navigateTo is called, so it is already set when navigation
        // begins.
        PagedHistoryAdapter.transaction = recipientTransaction.transactionData

        fragment.navigateTo(
            ActionRecentTransactionsToRecentTransactionDetails(
                fragment.recentTransactionsFragmentArgs.selectedOrganization,
                false,
                showBottomNav = false
            )
        )
    }
}
