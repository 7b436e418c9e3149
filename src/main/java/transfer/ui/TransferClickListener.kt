/*
 * Click handler for a transfer list row that routes the tap to the adapter's callbacks. Kind 0
 * sends the TransferTypeItem's source to onTypeSelected; any other kind sends the
 * AccountTransferItem's account to onAccountSelected.
 */
package transfer.ui

import android.view.View
import app.model3.AccountTransferItem
import app.model3.TransferListItem
import app.model3.TransferTypeItem

class TransferClickListener(
    val adapter: TransferListAdapter,
    val item: TransferListItem,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                adapter.onTypeSelected((item as TransferTypeItem).source)
            }
            else -> {
                adapter.onAccountSelected((item as AccountTransferItem).account)
            }
        }
    }

}
