/*
 * Shows one data-bound row per TransactionInfo. Each holder remembers the value text color from
 * its freshly inflated layout. Each bind restores that color and then tints the value for rows
 * whose type equals that of entry 2, 3 or 4 when the stripped value parses below zero.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.history.model.TransactionInfo
import app.databinding.PaymentDetailBinding
import app.util2.AppConstants.AppUtils.stripCommas
import app.util2.AppConstants.AppUtils.stripDollar
import com.belrarix.rapidpay.R

/**
 * Binding any row reads indexes 2, 3 and 4, so the list needs at least five entries or an
 * IndexOutOfBoundsException is thrown.
 */
class TransactionDetailsAdapter (transactionDetails: ArrayList<TransactionInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val transactions = transactionDetails

    inner class TransactionDetailsViewHolder(val binding: PaymentDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at creation, before any tint, so this is the layout's own color.
         */
        val defaultValueColors = binding.valueView.textColors
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recipientViewHolder = holder as TransactionDetailsViewHolder
        val account = transactions[position]
        val binding = recipientViewHolder.binding
        val valueNegativeColor =
            ContextCompat.getColor(binding.root.context, R.color.brand_primary)
        // Restoring the default first stops a tint from a recycled negative row carrying over.
        binding.valueView.setTextColor(recipientViewHolder.defaultValueColors)
        // Negative values of the transaction types at positions 2 to 4 are shown in the brand color
        // (a card's total at 4; a payout's row 4 is its payout type, no amount, and keeps its color)
        if (transactions[2].type == account.type) {
            val transactionValue = stripDollar(stripCommas(account.value), true)
            // A value that still fails to parse counts as 0.0, so it keeps the default color.
            if ((transactionValue.toDoubleOrNull() ?: 0.0) < 0){
                binding.valueView.setTextColor(valueNegativeColor)
            }
        } else if (transactions[3].type == account.type) {
            val transactionValue = stripDollar(stripCommas(account.value), true)
            if ((transactionValue.toDoubleOrNull() ?: 0.0) < 0){
                binding.valueView.setTextColor(valueNegativeColor)
            }
        } else if (transactions[4].type == account.type) {
            val transactionValue = stripDollar(stripCommas(account.value), true)
            if ((transactionValue.toDoubleOrNull() ?: 0.0) < 0){
                binding.valueView.setTextColor(valueNegativeColor)
            }
        }
        binding.setAccount(account)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val detailsView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recent_transactions_details_item, parent, false
        )
        // The cast works only while this layout generates PaymentDetailBinding; any other binding
        // class would throw ClassCastException here.
        return TransactionDetailsViewHolder(detailsView as PaymentDetailBinding)
    }

    override fun getItemCount() = transactions.size
}
