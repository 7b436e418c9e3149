/*
 * Renders savings transactions in a RecyclerView, optionally capped at a maximum row count. Each
 * bind formats the adjusted amount with a sign, color and currency symbol, and formats the running
 * balance the same way. It then packs these with the reference and the reformatted date into a
 * TransactionDetails for the data-binding layout.
 */
package app.savings

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaycardTransactionItemBinding
import app.history.model.TransactionDetails
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory
import kotlin.math.abs

class SavingsHistoryAdapter(
    private val savingsTransactions: ArrayList<SavingsHistory>, private val currencySymbol: String?,
    private val showAll: Boolean, private val maxItems: Int
) : RecyclerView.Adapter<SavingsHistoryAdapter.SavingsViewHolder>() {

    /**
     * When showAll is false the count is min(size, maxItems): 12 items with maxItems 5 show the
     * first 5.
     */
    override fun getItemCount(): Int {
        return if (showAll) {
            savingsTransactions.size
        } else {
            //If the list size is less than max items, just return the list size
            if (savingsTransactions.size < maxItems) savingsTransactions.size else maxItems
        }
    }

    override fun onBindViewHolder(holder: SavingsViewHolder, position: Int) {
        val model = savingsTransactions[position]
        val binder = holder.binding
        // Hidden on every bind so that a recycled row never keeps it visible.
        binder.secondaryView.visibility = View.GONE
        val date = AppConstants.AppUtils.reformatDateOrDefault(model.date)

        var amount: String?
        var color = 0
        // adjustedAmount, reference, runningBalance and the reformatted date must be non-null
        // here, or the !! asserts throw.
        if (model.adjustedAmount!! < 0) {
            amount = abs(model.adjustedAmount!!).toString()
            color = ContextCompat.getColor(binder.root.context, R.color.brand_primary)
            // Negative amounts are formatted from their absolute value with a minus before the
            // symbol, so -12.5 gives "-" plus the symbol plus the formatted 12.5, colored
            // brand_primary.
            amount = "-" + currencySymbol + AppConstants.AppUtils.formatCurrency(
                amount.toDouble(),
                false,
                true
            )
        } else {
            // Zero and positive amounts get no sign and are colored green.
            amount = model.adjustedAmount.toString()
            color = ContextCompat.getColor(binder.root.context, R.color.green)
            amount = currencySymbol + AppConstants.AppUtils.formatCurrency(
                amount.toDouble(),
                false,
                true
            )
        }

        binder.amountText.setTextColor(color)

        val reference = model.reference!!
        val runningBalance = currencySymbol + AppConstants.AppUtils.formatCurrency(
            model.runningBalance!!.toDouble(), false, true
        )

        binder.setTransactionDetails(TransactionDetails().also { it.type = reference; it.date = date!!; it.amount = amount; it.balance = runningBalance })

        // Applies the bound values now rather than on the next frame, so the row is filled before
        // it is drawn.
        binder.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavingsViewHolder {
        val binding = BundleArgsChecker.inflateBinding(parent, "parent", R.layout.paycard_transaction_item, parent, false) as PaycardTransactionItemBinding
        return SavingsViewHolder(binding)
    }

    inner class SavingsViewHolder(val binding: PaycardTransactionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
