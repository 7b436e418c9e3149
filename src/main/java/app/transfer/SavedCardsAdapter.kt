/*
 * Lists saved recipient accounts as saved_cards_view rows. Each bind attaches two
 * RecipientClickListener instances: deletion on infoCard and selection on infoLayout. It then
 * picks the digits to show, swaps the right icon for bank recipients, and writes a formatted
 * paymentInfo back onto the model before binding it.
 */
package app.transfer

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientInfoBinding
import app.transfer.carddetails.RecipientRemoveHandler
import app.transfer.carddetails.RecipientSelectHandler
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

class SavedCardsAdapter(
    private val context: Context,
    private val recipientAccounts: ArrayList<RecipientAccountInfo>,
    val onCardSelected: RecipientSelectHandler,
    val onCardDeleted: RecipientRemoveHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SavedCardViewHolder(val binding: RecipientInfoBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Read from the freshly inflated layout, so a recycled holder can restore the original
         * icon after having shown the bank icon.
         */
        val defaultRightIcon = binding.rightIcon.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedCardViewHolder(
            BundleArgsChecker.inflateBinding(
                parent, "parent", R.layout.saved_cards_view, parent, false
            ) as RecipientInfoBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recipientAccountInfo = recipientAccounts[position]
        val binding = (holder as SavedCardViewHolder).binding
        binding.infoCard.setOnClickListener(RecipientClickListener(this, recipientAccountInfo))
        binding.infoLayout.setOnClickListener(
            RecipientClickListener(
                recipientAccountInfo,
                this
            )
        )

        // When neither recipient nor bankRecipient is set, the digits come from recipientAccount,
        // which may itself be null; otherwise accNumber is used.
        val accountLast4: String? = if (recipientAccountInfo.recipient == null && recipientAccountInfo.bankRecipient == null) {
            recipientAccountInfo.recipientAccount?.accountLast4
        } else {
            recipientAccountInfo.accNumber
        }

        if (recipientAccountInfo.bankRecipient != null) {
            binding.rightIcon.setImageResource(R.drawable.ic_bank)
        } else {
            binding.rightIcon.setImageDrawable(holder.defaultRightIcon)
        }

        // The result is stored on the model rather than only displayed; with a null accountLast4,
        // String.format writes the text null into it.
        recipientAccountInfo.paymentInfo = java.lang.String.format(
            context.resources.getString(R.string.account_detail_2),
            accountLast4
        )
        binding.recipientInfo = recipientAccountInfo
        binding.executePendingBindings()
    }

    override fun getItemCount() = recipientAccounts.size
}
