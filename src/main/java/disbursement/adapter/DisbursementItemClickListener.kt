package disbursement.adapter

import android.view.View
import app.history.list.PagedHistoryAdapter

/**
 * Click on a recent on-demand transaction row: opens the transaction details through the adapter's
 * action. position is the row's index at bind time.
 */
class DisbursementItemClickListener(
    private val adapter: DisbursementTransactionsAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // the details screen reads the tapped row from here, as it does for the history's rows
        PagedHistoryAdapter.transaction = adapter.transactions[position]
        adapter.onTransactionClick()
    }
}
