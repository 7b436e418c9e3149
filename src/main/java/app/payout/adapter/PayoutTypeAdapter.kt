/*
 * Binds a list of PayoutCard entries into RecyclerView rows inflated from the
 * preferred_payment_type layout. Each row shows either a default layout, when the card has no
 * paymentInfo, or a detail layout with an icon and a formatted account line. For detail rows,
 * onBindViewHolder rebuilds paymentInfo from the card's type, ending number and idType, and writes
 * it back into the list item. It then hands the card and click listener to the data binding.
 */
package app.payout.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R
import app.databinding.PaymentCardBindingBase
import app.payout.model.PayoutCard
import app.feature.PaymentMethodType
import app.util2.AppConstants.AppUtils

class PayoutTypeAdapter(
    private val context: Context,
    private val payoutTypes: ArrayList<PayoutCard>,
    private val itemClickListener: PayoutCardListener
) : RecyclerView.Adapter<PayoutTypeAdapter.PayoutViewHolder>() {

    companion object {
        /**
         * Declared in the companion object, so one value is shared by every adapter instance
         * rather than held per list.
         */
        var defaultPayoutCard: PayoutCard? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayoutViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemBinding = DataBindingUtil
            .inflate<PaymentCardBindingBase>(
                LayoutInflater.from(context),
                R.layout.preferred_payment_type,
                parent,
                false
            )
        return PayoutViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PayoutViewHolder, position: Int) {
        val payoutCard = payoutTypes[position]

        // A null paymentInfo selects the default layout, and the card is bound without being
        // changed.
        if (payoutCard.paymentInfo == null) {
            holder.binding.detailLayout?.visibility = View.GONE
            holder.binding.defaultLayout?.visibility = View.VISIBLE
            holder.binding.model = payoutCard
            holder.binding.listener = itemClickListener
            // executePendingBindings applies the model at once, so a recycled row does not briefly
            // show the previous card.
            holder.binding.executePendingBindings()
        } else {
            holder.binding.defaultLayout?.visibility = View.GONE
            holder.binding.detailLayout?.visibility = View.VISIBLE

            // A missing brand falls back to 0 and a missing type to -1 before the icon lookup.
            val cardType = AppUtils.getPaymentIcon(payoutCard.cardBrandKey ?: 0, payoutCard.paymentTypeId ?: -1)
            holder.binding.paymentIcon?.setImageResource(cardType)

            // isDebitCard covers DebitCard and ACH, and isDepositCard adds SAME_DAY_ACH. Deposit
            // types and every type other than SyroLio get account_detail_2 with only the ending
            // number, so only SyroLio uses account_detail_1 with idType plus the ending number.
            val isDebitCard: Boolean =
                (payoutCard.paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey) or (payoutCard.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey)
            val isDepositCard =
                isDebitCard or (payoutCard.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey)
            val cardNumber = payoutCard.endingNumber
            if (isDepositCard) {
                // The formatted text replaces paymentInfo on the list item itself, so it is
                // rebuilt on every bind of a detail row.
                payoutCard.paymentInfo = context.resources.getString(R.string.account_detail_2)
                    .format(cardNumber)
            } else {
                when (payoutCard.paymentTypeId) {
                    PaymentMethodType.SyroLio.paymentTypeKey -> {
                        payoutCard.paymentInfo = context.resources.getString(R.string.account_detail_1)
                            .format(payoutCard.idType, cardNumber)
                    }
                    else -> {
                        payoutCard.paymentInfo = context.resources.getString(R.string.account_detail_2)
                            .format(cardNumber)
                    }
                }
            }
            holder.binding.model = payoutCard
            holder.binding.listener = itemClickListener
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return payoutTypes.size
    }

    inner class PayoutViewHolder(val binding: PaymentCardBindingBase) :
        RecyclerView.ViewHolder(binding.root)
}
