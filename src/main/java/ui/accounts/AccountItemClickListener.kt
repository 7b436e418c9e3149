/*
 * Handles clicks on a row's delete and edit views. Kinds 0 and 1 call onDelete, while 2 and any
 * other value call onEdit. The position is fixed when the row is bound, so the click acts on
 * whatever adapter.accounts holds at that index. The !! throws if that entry is null.
 */
package ui.accounts

import android.view.View

internal class AccountItemClickListener(
    private val adapter: AccountsAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // img_bin (ConstraintLayout)
                val account = adapter.accounts[position]!!
                adapter.onDelete(account)
            }
            1 -> { // img_delete (ImageView)
                val account = adapter.accounts[position]!!
                adapter.onDelete(account)
            }
            2 -> { // img_edit_icon (ImageView)
                val account = adapter.accounts[position]!!
                adapter.onEdit(account)
            }
            else -> { // img_edit (ConstraintLayout)
                val account = adapter.accounts[position]!!
                adapter.onEdit(account)
            }
        }
    }
}
