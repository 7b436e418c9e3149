/*
 * Lists payment types together with their recipient accounts. Header entries show a localized
 * payment type label, and other entries show a recipient card with an icon, a description and a
 * check mark. Binding a checked recipient row records its position and copies its account keys
 * into companion-object fields shared by every instance. Tapping a recipient row passes its
 * account to onRecipientSelected. Each recipient bind builds a fresh CardInfo in selectedDetail
 * and hands it to the layout.
 */
package payment.preference

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardPaymentBindingBase
import app.databinding.ItemDetailBinding
import app.feature.PaymentMethodType
import app.payment.CardInfo
import app.payment.DefaultPaymentTypes
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

class PaymentPreferenceAdapter(
    private val context: Context,
    private val defaultPaymentTypes: ArrayList<DefaultPaymentTypes>,
    private var selectedDetail: CardInfo?,
    private val onRecipientSelected: (RecipientAccount) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
         /**
          * These companion fields are shared by all adapter instances. They keep the values from
          * the last checked row that was bound, and start at 0 until one is.
          */
         var selectedRecipientId:Int=0
         var selectedPaymentTypeKey:Int=0
    }
    /**
     * This stays -1 until a checked recipient row is bound, and it is then read right away to look
     * up the payment type key.
     */
    private var selectedPosition:Int =-1
    inner class PaymentTypeViewHolder(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root)
    inner class RecipientViewHolder(val binding: CardPaymentBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * Headers use view type 0 and recipient rows use 1, matching the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (defaultPaymentTypes[position].isHeader) {
        true -> 0
        false -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PaymentTypeViewHolder(BundleArgsChecker.inflateBinding(parent, R.layout.recycler_view_payment_type, parent, false) as ItemDetailBinding)
            1 -> RecipientViewHolder(BundleArgsChecker.inflateBinding(parent, R.layout.recycler_view_payment_pref, parent, false) as CardPaymentBindingBase)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentTypeViewHolder -> {
                // apply changes the list entry itself, so paymentType is overwritten with the
                // localized label on every bind.
                val paymentTypeItem = defaultPaymentTypes[position].apply {
                    paymentType = AppUtils.getPaymentTypeLabel(paymentTypeID, context)
                }

                holder.binding.apply {
                    setItem(paymentTypeItem)
                    executePendingBindings()
                }
            }

            is RecipientViewHolder -> {
                if (defaultPaymentTypes[position].isChecked) {
                    selectedPosition=position
                    // Both keys are forced non-null, so a checked row without a recipientAccount,
                    // or with null keys, throws.
                    selectedRecipientId= defaultPaymentTypes[position].recipientAccount?.recipientAccountKey!!
                    selectedPaymentTypeKey= defaultPaymentTypes[selectedPosition].recipientAccount?.paymentTypeId!!

                }
                // The click handler uses the position from bind time, and it throws if that entry
                // has no recipientAccount.
                holder.itemView.setOnClickListener { onRecipientSelected(defaultPaymentTypes[position].recipientAccount!!) }
                val paymentTypeDetail = defaultPaymentTypes[position]

                selectedDetail = CardInfo()
                paymentTypeDetail.recipientAccount.apply {
                    // This takes the first four characters of accountNumber, so "12345678" gives
                    // "1234". It throws when the number is shorter than four characters and gives
                    // null when the account or number is null.
                    val cardNumber = this?.accountNumber?.substring(0, 4)
                    selectedDetail!!.detail = this?.toString()
                    // Debit card, ACH and same-day ACH accounts all use account_detail_2 filled
                    // with those four characters.
                    if (this?.paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey ||
                        this?.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey ||
                        this?.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
                    ) {
                        selectedDetail!!.paymentType = this?.paymentType
                        selectedDetail!!.description = context.resources.getString(R.string.account_detail_2).format(cardNumber)
                        // Both ACH types append the nickname in parentheses, such as " (Savings)",
                        // while debit cards append nothing.
                        selectedDetail!!.description += if (this?.paymentTypeId != PaymentMethodType.DebitCard.paymentTypeKey) {
                            " (${this?.nickName})"
                        }else{
                            ""
                        }
                    } else if (this?.paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey) {
                        selectedDetail!!.paymentType = this?.paymentType
                        selectedDetail!!.description = context.resources.getString(R.string.account_detail_1).format(this?.idType, cardNumber)
                    } else {
                        selectedDetail!!.paymentType = this?.paymentType
                        selectedDetail!!.description = context.resources.getString(R.string.account_detail_2).format(cardNumber)
                    }
                }
                holder.binding.apply {
                    if (paymentTypeDetail.isChecked) {
                        checkIcon.visibility = View.VISIBLE
                    } else {
                        checkIcon.visibility = View.GONE
                    }
                    // A missing brand key is passed as 0 and a missing payment type as -1.
                    cardIcon.setImageResource(
                        AppUtils.getPaymentIcon(
                            defaultPaymentTypes[position].recipientAccount?.cardBrandKey ?: 0,
                            defaultPaymentTypes[position].recipientAccount?.paymentTypeId ?: -1
                        )
                    )
                    // The CardInfo given to the constructor is replaced by a new one on the first
                    // recipient bind, so it is never shown.
                    cardInfo = selectedDetail
                    executePendingBindings()
                }
            }
        }
    }

    override fun getItemCount(): Int = defaultPaymentTypes.size
}
