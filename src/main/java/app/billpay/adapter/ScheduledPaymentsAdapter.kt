/*
 * Shows bill payments from a paged list in one of two row styles, chosen by scheduledMode when the
 * adapter is built. In scheduled mode every row uses scheduled_bills_view and shows a short month
 * name plus the part of the transaction date after the slash. Otherwise every row uses
 * billpay_payment_item with a status-colored date and a reference line. Clicks go through
 * PaymentClickListener, which reads items back with the widened getItem and calls onPaymentClick.
 * The row click acts only outside scheduled mode, while the status icon of a scheduled row always
 * acts.
 */
package app.billpay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BillPayPaymentBinding2 as BillPayPaymentBinding
import app.databinding.BillPayPaymentBindingBase as ScheduledBillsViewBinding
import app.model2.Month
import app.session.SessionPrefs
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

class ScheduledPaymentsAdapter(val scheduledMode: Boolean, callerArgsKey: (BillPayPayment) -> Unit) :
    PagedListAdapter<BillPayPayment, RecyclerView.ViewHolder>(itemCallback) {

    /**
     * PaymentClickListener calls this through its adapter reference.
     */
    val onPaymentClick: (BillPayPayment) -> Unit = callerArgsKey

    inner class PaymentItemViewHolder(val binding: BillPayPaymentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ScheduledBillViewHolder(val binding: ScheduledBillsViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    // public so that PaymentClickListener can look up the clicked item
    public override fun getItem(position: Int): BillPayPayment? = super.getItem(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        /**
         * The listener keeps the position passed to this bind, not a position read at tap time.
         * Code 0 makes it ignore taps in scheduled mode.
         */
        holder.itemView.setOnClickListener(
            PaymentClickListener(
                this,
                position,
                0
            )
        )

        when (holder) {
            is PaymentItemViewHolder -> {
                val payment = getItem(position)
                payment?.let {
                    with(holder.binding) {
                        // synchronizes on the session lock before reading the language
                        synchronized(SessionPrefs.lock) {}
                        // This is 1 when the session language is anything but "en", and 0
                        // otherwise; it is the first argument of the status color lookup.
                        val nonEnglish = if (SessionPrefs.session.language != "en") 1 else 0

                        setPayment(it)
                        val statusColor = ContextCompat.getColor(
                            root.context,
                            AppUtils.getStatusColorForCode(nonEnglish, it.status.orEmpty())
                        )
                        dateText.setTextColor(statusColor)
                        executePendingBindings()

                        // This is set after executePendingBindings, so it replaces whatever the
                        // layout's expressions may have written to this view.
                        this.referenceText.text = "${it.transactionDate} (${it.nickName})"
                    }
                }
            }

            is ScheduledBillViewHolder -> {
                // Code 1 makes the listener act even in scheduled mode, so in that mode this icon
                // is what reports the payment.
                holder.itemView.findViewById<ImageView>(R.id.txt_status).setOnClickListener(
                    PaymentClickListener(
                        this,
                        position,
                        1
                    )
                )

                val payment = getItem(position)

                payment?.let {
                    with(holder.binding) {

                        setPayment(it)
                        executePendingBindings()

                        // the date holds the month number before the "/" and the year after it
                        val matchedMonth = Month.values().findLast { month ->
                            val monthNumber = it.transactionDate?.split("/")?.get(0)
                            monthNumber != null && month.monthAsInt == monthNumber.toInt()
                        }

                        // This takes element 0 of the matched month's monthAsString and keeps its
                        // first three characters. With no match the text is cleared, and an
                        // element shorter than three characters makes substring throw.
                        this.txtMonthCode.text = matchedMonth?.monthAsString?.get(0)?.substring(0, 3)

                        // The date must contain a slash, because with none get(1) throws; a null
                        // date clears the text.
                        this.txtDate.text = it.transactionDate?.split("/")?.get(1)
                    }
                }
            }
        }
    }

    /**
     * The type depends only on the mode, never on the position, so one adapter shows a single row
     * style: 0 for scheduled rows and 1 for payment rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (scheduledMode) {
            true -> {
                0
            }
            false -> {
                1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 0 or 1 throws; getItemViewType returns only these two values.
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ScheduledBillsViewBinding>(
                    inflater,
                    R.layout.scheduled_bills_view,
                    parent,
                    false
                )
                ScheduledBillViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<BillPayPaymentBinding>(
                    inflater,
                    R.layout.billpay_payment_item,
                    parent,
                    false
                )
                PaymentItemViewHolder(binding)
            }
            else -> {
                throw NullPointerException()
            }
        }

    }

    /**
     * Items match when their transactionId values are the same reference (===). Contents match
     * when transactionId and nickName are equal, so changes in any other payment field do not
     * refresh a row.
     */
    class PaymentDiffCallback : DiffUtil.ItemCallback<BillPayPayment>() {
        override fun areItemsTheSame(oldItem: BillPayPayment, newItem: BillPayPayment): Boolean {
            return oldItem.transactionId === newItem.transactionId && oldItem.transactionId === newItem.transactionId
        }

        override fun areContentsTheSame(
            oldItem: BillPayPayment,
            newItem: BillPayPayment
        ): Boolean {
            return oldItem.transactionId == newItem.transactionId && oldItem.nickName == newItem.nickName &&
                oldItem.transactionId == newItem.transactionId
        }
    }

    companion object {
        /**
         * One instance with no state is shared by every adapter.
         */
        val itemCallback = PaymentDiffCallback()
    }

}
