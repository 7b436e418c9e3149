/*
 * Lists payee search results from a paged list and passes the tapped payee to the handler given at
 * construction. Rows come from billpay_search_view through data binding. The paging base class
 * diffs pages with the shared PayeeSearchDiffCallback, which matches rows by payee and account id
 * and rebinds only when the id, name or account changes.
 */
package app.billpay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.billpay.BillPayAddPayeeHandler
import app.databinding.PayeeBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.Payee

class PayeeSearchAdapter(handler: BillPayAddPayeeHandler) :
    PagedListAdapter<Payee, PayeeSearchAdapter.SearchViewHolder>(
        itemCallback
    ) {

    class SearchViewHolder(val binding: PayeeBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    class PayeeSearchDiffCallback : DiffUtil.ItemCallback<Payee>() {

        override fun areItemsTheSame(oldItem: Payee, newItem: Payee): Boolean {
            return oldItem.payeeId === newItem.payeeId && oldItem.accountId === newItem.accountId
        }

        override fun areContentsTheSame(oldItem: Payee, newItem: Payee): Boolean {
            return oldItem.payeeId == newItem.payeeId && oldItem.payeeName == newItem.payeeName &&
                oldItem.accountId == newItem.accountId
        }
    }

    /**
     * The handler is kept as a plain function value and is called only from the name text's click
     * listener.
     */
    val onPayeeClick: (Payee) -> Unit = handler

    companion object {
        val itemCallback = PayeeSearchDiffCallback()
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // This is null for a placeholder that is not loaded yet; such a row gets no payee and no
        // listener.
        val payee = getItem(position)
        payee?.let {
            with(holder.binding) {
                this.payee = payee
                executePendingBindings()

                // Only the name text reacts to taps, not the whole row. The listener is replaced
                // on each bind, so it refers to the payee now shown.
                nameText.setOnClickListener {
                    onPayeeClick.invoke(payee)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {

        val binding = DataBindingUtil.inflate<PayeeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.billpay_search_view,
            parent,
            false
        )

        return SearchViewHolder(binding)
    }
}
