/*
 * Lists RecipientCardInfo items as data-bound saved_cards_view rows and reports the chosen card
 * through onItemClick. Each bind builds a fresh RecipientAccountInfo from the card: its text form,
 * its last four digits and a formatted label for the layout to display. The brand icon is set
 * directly on the row.
 */
package savedcards

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientInfoBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

class SavedCardsAdapter ( val context: Context,
                          private val items: List<RecipientCardInfo>,
                          val onItemClick: (RecipientCardInfo) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val savedCardsViewBinding: RecipientInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.saved_cards_view, parent, false)

        return SavedCardViewHolder(
            savedCardsViewBinding
        )
    }


    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(manageAccountsViewHolder: RecyclerView.ViewHolder, position: Int) {
        val cardItem = items[position]
        with(manageAccountsViewHolder as SavedCardViewHolder) {
            // The match is case-sensitive: any brand name containing "Visa" gets the Visa icon.
            // Every other brand falls back to the Mastercard icon, including a null name, whose
            // toString is "null".
            binding.rightIcon.setImageResource(if (cardItem.cardBrandName.toString().contains("Visa"))
                R.drawable.ic_visa else R.drawable.ic_mastercard)

            val recipient = RecipientAccountInfo()
            recipient.paymentType = cardItem.toString()
            recipient.accNumber = cardItem.accountLast4
            val paymentInfo =  context.resources.getString(R.string.endingIn)
            // The endingIn resource acts as a format pattern, with the last four digits as its
            // only argument.
            recipient.paymentInfo = String.format(paymentInfo, recipient.accNumber)
            // With a single card, the left icon and divider are hidden. An INVISIBLE view keeps
            // its space but receives no touches, so the listener below cannot fire.
            if(items.size == 1) {
                binding.leftIcon.visibility = View.INVISIBLE
                binding.divider.visibility = View.INVISIBLE
            }

            binding.recipientInfo = recipient
            binding.executePendingBindings()

            // Only the left icon is clickable, and it passes the bound card itself rather than its
            // position.
            binding.leftIcon.setOnClickListener {
                onItemClick.invoke(cardItem)
            }
        }

    }

    override fun getItemCount() = items.size


    class SavedCardViewHolder(val binding: RecipientInfoBinding) :
        RecyclerView.ViewHolder(binding.root){
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

}
