/*
 * Shows each RecipientAccountInfo in the given list as a data-bound row and passes the tapped
 * entry to the caller's callback. onCreateViewHolder inflates rapid_card_detail_view, and
 * onBindViewHolder picks where the last digits come from and writes the formatted text back into
 * the account's paymentInfo. It then hands the account to the binding and sets a bank or card icon
 * and a selection mark. The list belongs to the caller, so the adapter sees later changes to it
 * but redraws only when notified.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientInfoBinding2
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

class RapidCardDetailAdapter(
    private val context: Context,
    private val recipientAccounts: ArrayList<RecipientAccountInfo>,
    private val onRecipientClick: (RecipientAccountInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = -1
    inner class RapidCardDetailViewHolder(val binding: RecipientInfoBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever returns this holder type.
         */
        val recipientViewHolder = holder as RapidCardDetailViewHolder
        if (recipientAccounts[position].isChecked) {
            selectedPosition = position
        }
        recipientViewHolder.itemView.setOnClickListener { onRecipientClick(recipientAccounts[position]) }
        val account = recipientAccounts[position]
        /**
         * Only a row that is not loading has these views set; a loading row keeps whatever
         * visibility its recycled view last had.
         */
        if (!account.isLoading) {
            recipientViewHolder.binding.detailsLayout.visibility = View.INVISIBLE
            recipientViewHolder.binding.numberText.visibility = View.VISIBLE
        }
        recipientViewHolder.binding.rootLayout.visibility = View.GONE
        recipientViewHolder.binding.contentLayout.visibility = View.VISIBLE
        /**
         * With neither recipient nor bankRecipient set, the digits come from recipientAccount,
         * which gives null when that is absent too; otherwise accNumber is used.
         */
        val last4 = if (account.recipient == null && account.bankRecipient == null) {
            account.recipientAccount?.accountLast4
        } else {
            account.accNumber
        }
        /**
         * This writes into the caller's model object, so the text stays on the account after the
         * row is gone.
         */
        account.paymentInfo = String.format(context.resources.getString(R.string.account_detail_2), last4)
        recipientViewHolder.binding.recipientInfo = account
        if (account.bankRecipient != null) {
            recipientViewHolder.binding.statusIcon.setImageResource(R.drawable.ic_bank)
        } else {
            recipientViewHolder.binding.statusIcon.setImageResource(R.drawable.ic_rapid_card_icon)
        }
        recipientViewHolder.binding.executePendingBindings()

        /**
         * Both branches set visibility because a recycled holder may still show an earlier row's
         * mark.
         */
        if (account.isChecked){
            recipientViewHolder.binding.bankIcon.setImageResource(R.drawable.ic_selection)
            recipientViewHolder.binding.bankIcon.visibility = View.VISIBLE
        } else{
            recipientViewHolder.binding.bankIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recipientInfoView2 = DataBindingUtil.inflate<RecipientInfoBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.rapid_card_detail_view, parent, false
        )
        return RapidCardDetailViewHolder(recipientInfoView2)
    }

    override fun getItemCount(): Int {
        return recipientAccounts.size
    }
}
