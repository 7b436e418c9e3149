/*
 * Lists recipient accounts in radio rows inflated from recycler_view_accounts through
 * RadioItemBinding. Each bind builds a fresh AccountItem holding a masked label, a type-specific
 * second line and the default flag. It then attaches listeners that lead back into the caller's
 * onSetDefault, onDelete and onEdit callbacks. The adapter-wide paymentType, not each row's own
 * type, decides whether the edit view is shown.
 */
package ui.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import app.feature.PaymentMethodType
import accounts.AccountItem
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

/**
 * The click listener classes call the three callbacks through this adapter. labelFormatter turns
 * accountTypeKey into the second line of ACH rows.
 */
internal class AccountsAdapter(
    context: Context,
    val paymentType: Int,
    val accounts: List<RecipientAccount?>,
    val labelFormatter: (Int) -> String,
    val onSetDefault: (RecipientAccount) -> Unit,
    val onDelete: (RecipientAccount) -> Unit,
    val onEdit: (RecipientAccount) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class AccountViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RadioItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recycler_view_accounts,
            parent,
            false
        )
        return AccountViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AccountViewHolder
        // The list type allows null entries, but binding needs a non-null account at every shown
        // position, and the !! throws otherwise.
        val account: RecipientAccount = accounts[position]!!
        val accountItem = AccountItem()
        accountItem.selected = account.isDefaultAccount
        // The label starts with "...." and the first four characters of the account number. For
        // example, "12345678" gives "....1234". An ACH account nicknamed "Home" that is the
        // default then reads "....1234 (Home) (Default)".
        accountItem.primaryText = "...." + account.accountNumber?.substring(0, 4)
        when (account.paymentTypeId) {
            PaymentMethodType.ACH.paymentTypeKey, PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                if (account.isDefaultAccount) {
                    accountItem.primaryText += " (" + account.nickName + ") (Default)"
                } else {
                    accountItem.primaryText += " (" + account.nickName + ")"
                }
            }

            else -> {
                // Every type other than the two ACH kinds, not only cards, gets the expiry-year
                // suffix.
                if (account.isDefaultAccount) {
                    accountItem.primaryText += " (Exp. " + account.expiryYear + ") (Default)"
                } else {
                    accountItem.primaryText += " (Exp. " + account.expiryYear + ")"
                }
            }
        }
        // The second line depends on the row's own paymentTypeId. Debit cards show paymentType,
        // the ACH kinds use labelFormatter and need a non-null accountTypeKey, SyroLio shows
        // idType, and any other type falls back to toString.
        when (account.paymentTypeId) {
            PaymentMethodType.DebitCard.paymentTypeKey -> {
                accountItem.secondaryText = account.paymentType
            }

            PaymentMethodType.ACH.paymentTypeKey, PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                accountItem.secondaryText = labelFormatter(account.accountTypeKey!!)
            }

            PaymentMethodType.SyroLio.paymentTypeKey -> {
                accountItem.secondaryText = account.idType
            }

            else -> {
                accountItem.secondaryText = account.toString()
            }
        }
        viewHolder.binding.setItem(accountItem)
        viewHolder.binding.container.setOnClickListener(
            AccountActionClickListener(account, this, 0)
        )
        viewHolder.binding.radioButton.setOnClickListener(
            AccountActionClickListener(account, this, 1)
        )
        // executePendingBindings applies the item now rather than on the next frame, so a recycled
        // row does not briefly show the previous account.
        viewHolder.binding.executePendingBindings()
        // Bind click listeners to delete and edit icons
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.img_bin).setOnClickListener(
            AccountItemClickListener(this, position, 0)
        )
        // Delete and edit each have two views. Kinds 0–3 tell AccountItemClickListener which one
        // was clicked, and the captured position picks the account at click time.
        viewHolder.itemView.findViewById<ImageView>(R.id.img_delete).setOnClickListener(
            AccountItemClickListener(this, position, 1)
        )
        viewHolder.itemView.findViewById<ImageView>(R.id.img_edit_icon).setOnClickListener(
            AccountItemClickListener(this, position, 2)
        )
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.img_edit).setOnClickListener(
            AccountItemClickListener(this, position, 3)
        )
        // Show or hide edit button based on payment type
        if (paymentType == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey || paymentType == PaymentMethodType.ACH.paymentTypeKey) {
            // Visibility is set in both branches because a recycled row keeps whatever visibility
            // an earlier bind gave it.
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.img_edit).visibility = View.GONE
        } else {
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.img_edit).visibility =
                View.VISIBLE
        }
    }

    /**
     * The count includes null entries, and onBindViewHolder would throw on them.
     */
    override fun getItemCount(): Int {
        return accounts.size
    }
}
