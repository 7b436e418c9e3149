/*
 * Shows a fixed list of bill payments, one row per payment, and reports the payment of a tapped
 * row to onPaymentClick. Each row is inflated from billpay_payment_item through data binding.
 * Binding hands the payment to the layout, colors the date from the payment status and the session
 * language, then writes the reference line by hand. The list passed in is held as it is, so
 * whoever changes it must also notify the adapter.
 */
package app.billpay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BillPayPaymentBinding2 as BillPayPaymentBinding
import app.session.SessionPrefs
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

class BillPayPaymentAdapter(
    paymentDetails: ArrayList<BillPayPayment>,
    val onPaymentClick: (BillPayPayment) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PaymentViewHolder(val binding: BillPayPaymentBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This is the same list object the caller passed, not a copy; the item count, the click lookup
     * and the bind lookup all index into it.
     */
    val payments = paymentDetails

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BillPayPaymentBinding>(
            LayoutInflater.from(parent.context),
            R.layout.billpay_payment_item,
            parent,
            false
        )
        return PaymentViewHolder(binding)
    }

    override fun getItemCount() = payments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The lambda reads the holder's current position when tapped, so an insert or removal
        // before a rebind still reports the payment shown in the row.
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) onPaymentClick.invoke(payments[current])
        }

        (holder as PaymentViewHolder).binding.apply {
            val payment = payments[position]

            // synchronizes on the session lock before reading the language
            synchronized(SessionPrefs.lock) {}
            // This is 1 for any language other than "en" and 0 for "en"; it is the first argument
            // of the status color lookup.
            val nonEnglish = if (SessionPrefs.session.language != "en") 1 else 0

            setPayment(payment)
            val statusColor = ContextCompat.getColor(
                root.context,
                AppUtils.getStatusColorForCode(nonEnglish, payment.status.orEmpty())
            )
            dateText.setTextColor(statusColor)
            executePendingBindings()

            // This is written after executePendingBindings, so it replaces anything the layout's
            // own expressions put in this view during that flush.
            this.referenceText.text = "${payment.transactionDate} (${payment.nickName})"
        }
    }
}
