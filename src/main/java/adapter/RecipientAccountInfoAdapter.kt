/*
 * Binds recipient accounts into recipient_account_info rows and reports taps on a row to the
 * callback with that row's account. It follows the same steps as RapidCardDetailAdapter but uses
 * its own view names and has no loading check. Each bind first shows the details container, then
 * computes paymentInfo on the account and passes the account to the binding. It then sets the
 * status image and the selection avatar.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientAccountBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

class RecipientAccountInfoAdapter(
    val context: Context,
    private val recipientAccounts: ArrayList<RecipientAccountInfo>,
    private val onRecipientClick: (RecipientAccountInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = -1
    inner class RecipientAccountInfoViewHolder(val binding: RecipientAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast is safe only because onCreateViewHolder creates nothing but this holder.
         */
        val recipientViewHolder = holder as RecipientAccountInfoViewHolder
        if (recipientAccounts[position].isChecked) {
            selectedPosition = position
        }
        recipientViewHolder.itemView.setOnClickListener { onRecipientClick(recipientAccounts[position]) }
         val account = recipientAccounts[position]
        /**
         * Both containers are set on every bind, so a recycled row never keeps an earlier state.
         */
        recipientViewHolder.binding.topContainer.visibility = View.GONE
        recipientViewHolder.binding.detailsContainer.visibility = View.VISIBLE
        /**
         * Accounts without recipient or bankRecipient use recipientAccount's last four, or null if
         * recipientAccount is missing; all others use accNumber.
         */
        val last4 = if (account.recipient == null && account.bankRecipient == null) {
            account.recipientAccount?.accountLast4
        } else {
            account.accNumber
        }
        /**
         * The result is stored on the model, not only on the view.
         */
        account.paymentInfo = String.format(context.resources.getString(R.string.account_detail_2), last4)
        recipientViewHolder.binding.setRecipient(account)
        if (account.bankRecipient != null) {
            recipientViewHolder.binding.statusImage.setImageResource(R.drawable.ic_bank)
        } else {
            recipientViewHolder.binding.statusImage.setImageResource(R.drawable.ic_rapid_card_icon)
        }
        /**
         * Flushes the binding now, so the row shows this account's values before it is drawn.
         */
        recipientViewHolder.binding.executePendingBindings()

        /**
         * The avatar is hidden for unchecked rows, which clears a mark left by a recycled view.
         */
        if (account.isChecked){
            recipientViewHolder.binding.avatarImage.setImageResource(R.drawable.ic_selection)
            recipientViewHolder.binding.avatarImage.visibility = View.VISIBLE
        } else{
            recipientViewHolder.binding.avatarImage.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recipientAccountView = DataBindingUtil.inflate<RecipientAccountBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recipient_account_info, parent, false
        )
        return RecipientAccountInfoViewHolder(recipientAccountView)
    }

    override fun getItemCount(): Int {
        return recipientAccounts.size
    }
}
