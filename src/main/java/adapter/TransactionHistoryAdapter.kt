/*
 * Binds pages of card transactions from a PagedList into the transaction row layout. Each non-null
 * item is turned into a TransactionDetails, which carries the type, a date-only string, the signed
 * amount, the running balance and an optional merchant. Null items (paging placeholders) become
 * invisible rows with no click handler. DIFF_CALLBACK lets the list work out which rows changed
 * between pages. A row's click looks up the item at the holder's current position, not the
 * position it was bound at.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaycardTransactionItemBinding
import app.history.model.TransactionDetails
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import java.util.Date

class TransactionHistoryAdapter(private val onItemClick: (CardTransactionHistory) -> Unit) :
    PagedListAdapter<CardTransactionHistory, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        /**
         * Two transactions count as the same item when their running balances are equal, so
         * distinct transactions with equal balances are treated as one item. Contents are compared
         * with equals. The old item's runningBalance must be non-null.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CardTransactionHistory>() {
            override fun areContentsTheSame(
                oldItem: CardTransactionHistory,
                newItem: CardTransactionHistory
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: CardTransactionHistory,
                newItem: CardTransactionHistory
            ): Boolean =
                oldItem.runningBalance!! == newItem.runningBalance
        }
    }


    inner class TransactionViewHolder(val binding: PaycardTransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return TransactionViewHolder(
            BundleArgsChecker.inflateBinding(
                parent, "parent", R.layout.paycard_transaction_item, parent, false
            ) as PaycardTransactionItemBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TransactionViewHolder
        // getItem can return null for a placeholder that has not loaded yet.
        val item = getItem(position)
        if (item == null) {
            // INVISIBLE, unlike GONE, keeps the row's space. The click handler is cleared so the
            // placeholder cannot be tapped.
            holder.binding.transactionContainer.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.binding.transactionContainer.visibility = View.VISIBLE
        val details = TransactionDetails().apply {
            // A null transTypeDesc becomes the text "null", because toString is called on the
            // nullable value.
            type = item?.transTypeDesc.toString()
            var date: Date? = null
            item?.transactionDateTime?.let {
                date = AppConstants.parseDate(AppConstants.ISO_DATE_TIME_Z_PATTERN, it)
            }
            // A missing or unparsable date leaves date null and throws here, as does a null
            // totalAmount below. Only the part before the first space is kept, with dashes changed
            // to slashes.
            this.date =
                AppConstants.formatDateWithOffset(AppConstants.DATE_TIME_PATTERN, date!!).split(" ").let {
                    it[0].replace("-", "/")
                }

            // totalAmount must be non-null. A negative amount uses the brand color, and zero or a
            // positive amount uses green.
            item!!.totalAmount!!.let {
                holder.binding.amountText.apply {
                    if (it < 0) setTextColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.brand_primary
                        )
                    )
                    else setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.green))
                }

                this.amount = AppConstants.formatCurrency(it)


            }

            // runningBalance must be non-null here too.
            this.balance = AppConstants.formatCurrency(item.runningBalance!!)

            // A null or empty merchant name hides the merchant view and leaves merchant unset on
            // the details object.
            if (item?.merchantName.isNullOrEmpty()) {
                holder.binding.merchantView.visibility = View.GONE
            } else {
                this.merchant = item?.merchantName
                holder.binding.merchantView.visibility = View.VISIBLE
            }
        }

        holder.binding.setTransactionDetails(details)
        holder.binding.executePendingBindings()

        holder.itemView.setOnClickListener {
            // The position is read at click time, so a list change after binding still finds the
            // right item. A click is ignored for NO_POSITION or for a null placeholder.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) getItem(current)?.let(onItemClick)
        }

    }

}
