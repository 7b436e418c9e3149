/*
 * Shows a list of disbursement transactions as data-bound rows. onCreateViewHolder inflates the
 * row layout; onBindViewHolder first rewrites fields of the item in place, masking its account
 * number once per object and relabelling one card type, then sets the card icon and status colour
 * and hands the item to the binding. An identity set that lives as long as the adapter records
 * which objects were already formatted. Row taps go to a listener built from this adapter and the
 * bound position.
 */
package disbursement.adapter

import android.content.Context
import java.util.Collections
import java.util.IdentityHashMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransactionItemBindingBase as DisbursementTransactionsItemBinding
import app.feature.CardBrand
import app.welvevio.WelveVioNavigationAction
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData

class DisbursementTransactionsAdapter(
    val context: Context,
    val transactions: List<TransactionData>,
    val onTransactionClick: WelveVioNavigationAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Membership is by reference, so two distinct objects with equal fields are each formatted
     * once, and rewriting accountNumber has no effect on lookup.
     */
    private val formattedItems: MutableSet<TransactionData> =
        Collections.newSetFromMap(IdentityHashMap<TransactionData, Boolean>())


    inner class DisbursementTransactionViewHolder(val binding: DisbursementTransactionsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DisbursementTransactionsItemBinding>(
            LayoutInflater.from(context),
            R.layout.disbursement_transactions_item,
            parent,
            false
        )
        return DisbursementTransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this holder type, so the cast holds for every row.
        val viewHolder = holder as DisbursementTransactionViewHolder
        // The item in the list passed in is changed in place, once per item.
        val item = transactions[position]
        val wallet = context.resources.getString(R.string.endingIn)
        // The asterisks are removed and the first four characters are put into the endingIn
        // format. If the number is null, this throws. If fewer than four characters remain,
        // substring throws. Each item is formatted only once, so a second bind keeps the text.
        if (formattedItems.add(item)) {
            // For example, "****1234" becomes "1234" once the asterisks are removed and the text
            // is trimmed, and substring(0,4) keeps "1234", which is then put into the endingIn
            // text.
            item.accountNumber = String.format(
                wallet,
                item.accountNumber!!.replace("*", "", false).trim().substring(0,4)
            )
        }

        // viewType is ignored, so every row uses this one layout; a null brand key is passed as 0
        // and a null payment type as empty text.
        viewHolder.binding.cardIcon.setImageResource(
            AppUtils.getPaymentIcon(
                item.cardBrandKey ?: 0, 0, item.paymentType.orEmpty()
            )
        )
        // Rapid-brand debit cards are relabelled in the item itself, so the new label stays in the
        // shared list for later binds.
        if (item.paymentType == "Debit Card" && item.cardBrandKey == CardBrand.Rapid.getCardBrandKey()) {
            item.paymentType = "Acme Prepaid"
        }
        // item.status!! throws if the status is null.
        viewHolder.binding.statusText.setTextColor(
            ContextCompat.getColor(
                viewHolder.binding.root.context,
                AppUtils.getStatusColor(item.status!!)
            )
        )
        viewHolder.binding.statusText.setTextColor(
            ContextCompat.getColor(
                context,
                AppUtils.getStatusColor(item.status.toString())
            )
        )

        viewHolder.binding.transaction = item
        // Applies the new transaction to the views at once rather than on the next frame, so the
        // row is measured with its content.
        viewHolder.binding.executePendingBindings()
        // A new listener is set on every bind and keeps the position as of that bind.
        holder.itemView.setOnClickListener(DisbursementItemClickListener(this, position))
    }

    override fun getItemCount(): Int {
        // The count is read from the list passed in; nothing here changes that list.
        return transactions.size
    }


}
