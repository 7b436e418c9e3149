package disbursement.adapter

import android.view.View

/**
 * Click on a recent on-demand transaction row: opens the transaction details through the adapter's
 * action. position is the row's index at bind time.
 */
class DisbursementItemClickListener(
    private val adapter: DisbursementTransactionsAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onTransactionClick()
    }
}
