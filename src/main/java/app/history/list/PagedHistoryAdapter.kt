/*
 * Shows a paged list of RecipientTransaction entries, each either a header or a transaction.
 * PagedListAdapter supplies entries through getItem and diffs new lists with DIFF_CALLBACK.
 * StickyHeaderDecoration also calls isHeader and createHeaderBinding, so it can find and draw the
 * current header outside the list itself.
 */
package app.history.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentTransactionBinding
import app.databinding.SelectableItemBinding
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData

/**
 * Paged recent-transaction list: date headers (view type 0) followed by their transaction rows
 * (view type 1). A tap on a row goes to the click handler's action.
 */
class PagedHistoryAdapter(
    private val context: Context,
    private val clickHandler: ItemClickHandler
) : PagedListAdapter<RecipientTransaction, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class HeaderViewHolder(val binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TransactionViewHolder(val binding: RecentTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 0 else 1

    /**
     * getItem gives null for a placeholder not yet loaded, and the == true check treats null as a
     * transaction row; reading near the edge of the loaded range can also make the paged list load
     * more.
     */
    fun isHeader(position: Int): Boolean = getItem(position)?.isHeader == true

    /**
     * Public so the sticky-header decoration inflates the same header layout that the list uses.
     */
    fun createHeaderBinding(parent: ViewGroup): SelectableItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recent_transactions_header, parent, false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderViewHolder(createHeaderBinding(parent))
        } else {
            // Both layouts inflate with attachToParent false, because RecyclerView attaches the
            // row itself.
            TransactionViewHolder(RecentTransactionBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                // The item may be null for a placeholder and is passed to the binding as it is.
                holder.binding.setItem(item)
                holder.binding.executePendingBindings()
            }
            is TransactionViewHolder -> {
                holder.binding.setTransaction(item)
                // Every transaction row gets the same clickHandler as its actions variable.
                holder.binding.setActions(clickHandler)
                holder.binding.executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * The transaction last tapped in the list; the details screen reads it from here.
         */
        var transaction: TransactionData? = null

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecipientTransaction>() {
            // Headers match by header text and transactions by transferId, and all three fields
            // are compared on each check. Example: old and new header "Today" with no data match,
            // while transactions with transferId 5 and 7 do not.
            override fun areItemsTheSame(oldItem: RecipientTransaction, newItem: RecipientTransaction): Boolean =
                oldItem.isHeader == newItem.isHeader && oldItem.headerText == newItem.headerText &&
                    oldItem.transactionData?.transferId == newItem.transactionData?.transferId

            // RecipientTransaction's equals decides whether a matched row is rebound.
            override fun areContentsTheSame(oldItem: RecipientTransaction, newItem: RecipientTransaction): Boolean =
                oldItem == newItem
        }
    }
}
