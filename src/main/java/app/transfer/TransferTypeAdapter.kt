/*
 * Shows a mixed list of TransferItem entries as section headers and service rows. getItemViewType
 * maps isHeader to HEAD or NORMAL, and onCreateViewHolder inflates list_section or
 * paycard_service_types for that type. onBindViewHolder then fills each holder by its class:
 * headers from title, service rows from payCardSettings with a click that passes its id to
 * onTypeClick.
 */
package app.transfer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.databinding.ItemTextBinding
import listitem.HeaderItem
import app.transfer.carddetails.TransferFragmentShowHandler
import model.TransferItem as TransferTypeItem
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class TransferTypeAdapter(
    private val transferTypes: ArrayList<TransferTypeItem>,
    private val onTypeClick: TransferFragmentShowHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the view types that getItemViewType returns and RecyclerView passes back to
         * onCreateViewHolder.
         */
        const val HEAD = 0

        const val NORMAL = 1
    }

    inner class SectionHeaderViewHolder(val binding: ItemTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ServiceTypeViewHolder(val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        /**
         * Any view type other than the two constants throws IllegalArgumentException.
         */
        return when (viewType) {
            HEAD -> {
                val view = BundleArgsChecker.inflateBinding(
                    parent, R.layout.list_section, parent, false
                ) as ItemTextBinding
                SectionHeaderViewHolder(view)
            }
            NORMAL -> {
                val view = BundleArgsChecker.inflateBinding(
                    parent, R.layout.paycard_service_types, parent, false
                ) as ImageTextBinding
                ServiceTypeViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHeaderViewHolder) {
            val transferType = transferTypes[position]
            // A null title binds a null HeaderItem.
            val headerItem = transferType.title?.let { HeaderItem(it) }
            val binding = holder.binding
            binding.setItem(headerItem)
            binding.executePendingBindings()
        } else if (holder is ServiceTypeViewHolder) {
            val item = transferTypes[position].payCardSettings
            val binding = holder.binding
            binding.setViewModel(item)
            // Service rows need a non-null payCardSettings; a null one fails here with a
            // NullPointerException after the view model has been set.
            binding.imageView.setImageResource(item!!.payCardServiceLogo)
            binding.executePendingBindings()
            // The listener is replaced on every bind and reports the service id of the bound row.
            holder.itemView.setOnClickListener {
                onTypeClick(item.id)
            }
        }
    }

    override fun getItemCount(): Int {
        return transferTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        // isHeader is read per position, so a list with headers at 0 and 3 yields HEAD, NORMAL,
        // NORMAL, HEAD for its first four rows.
        return if (transferTypes[position].isHeader) HEAD
        else if (!transferTypes[position].isHeader) NORMAL
        else throw NoWhenBranchMatchedException()
    }
}
