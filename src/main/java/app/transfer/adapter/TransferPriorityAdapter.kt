/*
 * Shows auto-transfers in priority order and reorders them when an item is dragged. Moves walk
 * adjacent swaps that keep each item's priority in step with its list position, then notify both
 * RecyclerView and the onListChanged callback.
 */
package app.transfer.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.autotransfer.AutoTransferMoveAction
import app.autotransfer2.AutoTransfer
import app.callback.SizeCallback
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import app.databinding.SummaryBinding3
import java.util.ArrayList
import java.util.Collections

class TransferPriorityAdapter(
    transfer: ArrayList<AutoTransfer>,
    onListChanged: AutoTransferMoveAction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SizeCallback {
    val autoTransferList: ArrayList<AutoTransfer> = transfer
    val onListChanged: () -> Unit = onListChanged
    /**
     * Each adjacent swap adds 1 to one priority and subtracts 1 from the other. Moving 0 to 2
     * raises the moved item's priority by 2 and lowers each of the two passed items by 1.
     * Priorities must be non-null. When both positions are equal, the loop is empty, but the
     * notifications still fire.
     */
    override fun onDimensionsChanged(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition..<toPosition) {
                autoTransferList[i].priority =
                    autoTransferList[i].priority!!.plus(1)
                autoTransferList[i + 1].priority =
                    autoTransferList[i + 1].priority!!.minus(1)
                Collections.swap(autoTransferList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                autoTransferList[i].priority =
                    autoTransferList[i].priority!!.minus(1)
                autoTransferList[i - 1].priority =
                    autoTransferList[i - 1].priority!!.plus(1)
                Collections.swap(autoTransferList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        onListChanged.invoke()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PriorityViewHolder
        val item = autoTransferList[position]
        val binder = viewHolder.binding
        binder.iconView.visibility = View.VISIBLE
        binder.amountText.visibility = View.VISIBLE
        binder.setSummary(item)
        // Pending bindings run before secondaryText is set directly, so the name below is not
        // overwritten later in this pass.
        binder.executePendingBindings()
        val transferName = item.name
        // The name is parsed as legacy-mode HTML; a null name sets empty text, which clears
        // whatever a recycled holder showed before.
        binder.secondaryText
            .setText(
                if (transferName != null) HtmlCompat.fromHtml(
                    transferName,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ) else null
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BundleArgsChecker.inflateBinding(
            parent, "parent", R.layout.auto_transfer_priority_item, parent, false
        ) as SummaryBinding3
        return PriorityViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return autoTransferList.size
    }

    inner class PriorityViewHolder(val binding: SummaryBinding3) : RecyclerView.ViewHolder(binding.root)
}
