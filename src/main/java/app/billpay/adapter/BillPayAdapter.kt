/*
 * Binds each BillPayPayment to a scheduled-bill row: a tap on the whole row passes the payment to
 * onPaymentClick, and the day and short month name are cut from the payment's slash-separated
 * transactionDate.
 */
package app.billpay.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BillPayPaymentBindingBase
import app.model2.Month
import app.session.SessionPrefs
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment

class BillPayAdapter(
    private val paymentDetails: ArrayList<BillPayPayment>,
    val onPaymentClick: (BillPayPayment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class BillViewHolder(
        val binding: BillPayPaymentBindingBase
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BillViewHolder(
            BundleArgsChecker.inflateBinding(parent, "parent", R.layout.scheduled_bills_view, parent, false) as BillPayPaymentBindingBase
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val billViewHolder = holder as BillViewHolder
        val paymentInfo = paymentDetails[position]
        // Index into the month names: 0 for English, 1 otherwise
        val lang = if (SessionPrefs.language != "en") 1 else 0

        with(billViewHolder.binding){

            // The listener is set again on every bind, so a recycled row reports the payment now
            // at this position.
            root.setOnClickListener { onPaymentClick(paymentInfo) }

            setPayment(paymentInfo)
            executePendingBindings()

            // The first slash-separated segment of transactionDate is parsed as an Int and matched
            // against Month.monthAsInt; a null date leaves month null, and a non-numeric segment
            // throws NumberFormatException.
            val month = Month.values().findLast {
                it.monthAsInt == paymentInfo.transactionDate?.split("/")?.get(0)?.toInt()
            }

            // Shows the first three characters of the month name at index lang; if no Month
            // matches, the text is set to null.
            txtMonthCode.text = month?.monthAsString?.get(lang)?.substring(0, 3)
            txtDate.text = paymentInfo.transactionDate?.split("/")?.get(1)
        }
    }

    override fun getItemCount(): Int = paymentDetails.size
}
