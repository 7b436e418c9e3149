/*
 * Binds a fixed list of card transactions into the same row layout as the paged adapter. Each
 * row's TransactionDetails gets the type, date, signed amount, running balance and optional
 * merchant. The date comes from reformatDateOrDefault, not from the parse-and-split steps used in
 * the paged adapter. A click passes the transaction at the position captured when the row was
 * bound.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaycardTransactionItemBinding
import app.history.model.TransactionDetails
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory

class TransactionListAdapter(
    private  val transactions: List<CardTransactionHistory>,
    private val onItemClick: (CardTransactionHistory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ListTransactionViewHolder(val binding: PaycardTransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ListTransactionViewHolder(
            BundleArgsChecker.inflateBinding(
                parent, "parent", R.layout.paycard_transaction_item, parent, false
            ) as PaycardTransactionItemBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = transactions[position]
        holder as ListTransactionViewHolder

        val details = TransactionDetails().apply {
            // A null transTypeDesc becomes the text "null".
            type = transaction.transTypeDesc.toString()
            date = AppConstants.reformatDateOrDefault(transaction.transactionDateTime)
            // totalAmount must be non-null. A negative amount uses the brand color, and zero or a
            // positive amount uses green.
            transaction.totalAmount!!.let {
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

            // runningBalance must be non-null, or this line throws.
            this.balance = AppConstants.formatCurrency(transaction.runningBalance!!)

            // A null or empty merchant name hides the merchant view and leaves merchant unset.
            if (transaction.merchantName.isNullOrEmpty()) {
                holder.binding.merchantView.visibility = View.GONE
            } else {
                this.merchant = transaction.merchantName
                holder.binding.merchantView.visibility = View.VISIBLE
            }
        }

        holder.binding.setTransactionDetails(details)
        holder.binding.executePendingBindings()

        // Uses the position from this bind, not the holder's current position, so it depends on
        // the list not changing between binds.
        holder.itemView.setOnClickListener { onItemClick(transactions[position]) }
    }

    override fun getItemCount(): Int = transactions.size
}
