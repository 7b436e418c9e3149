/*
 * Shows ImageTextItem entries as transfer_fund_item rows with an icon and a label. Each bind sets
 * or clears the icon and gives the CANCEL row a different text style. It then binds the item and
 * reports the clicked position to onFundClick.
 */
package app.transfer

import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding
import app.transfer.fund.TransferFundType
import app.transfer.carddetails.PerformFundReference
import app.transfer.model.ImageTextItem
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class TransferFundAdapter(
    private val transferFunds: ArrayList<ImageTextItem>,
    private val onFundClick: PerformFundReference
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class TransferFundViewHolder(
        val binding: IconTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TransferFundViewHolder(
            BundleArgsChecker.inflateBinding(
                parent,
                "parent",
                R.layout.transfer_fund_item,
                parent,
                false
            ) as IconTextBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transferFund = transferFunds[position]
        val icon = transferFund.logo
        val binding = (holder as TransferFundViewHolder).binding
        // The icon is set only when one is present, and a null icon clears the ImageView.
        if (icon != null) {
            binding.iconView.setImageResource(icon)
        } else {
            binding.iconView.setImageDrawable(null)
        }

        val id = transferFund.index
        val transferFundId: Int = TransferFundType.CANCEL.transferFundId
        // Only the row whose index equals CANCEL's transferFundId gets RpTxtMediumBrandSb; a null
        // index never matches.
        if (id != null && id == transferFundId) {
            TextViewCompat.setTextAppearance(binding.labelText, R.style.RpTxtMediumBrandSb)
        }
        binding.setItem(transferFund)
        binding.executePendingBindings()
        // The lambda captures the position from this bind, so the callback receives the adapter
        // position the row had when it was last bound.
        holder.itemView.setOnClickListener {
            onFundClick(position)
        }
    }

    override fun getItemCount() = transferFunds.size
}
