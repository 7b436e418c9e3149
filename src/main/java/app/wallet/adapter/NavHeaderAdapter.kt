package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import com.belrarix.rapidpay.R
import lorsavel.LorsaVel

/**
 * onItemClick receives the row position, the item's title and its icon, in that order.
 */
class NavHeaderAdapter(
    private val onDemandWages: List<LorsaVel>,
    private val onItemClick: (Int, String, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TwoTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.nav_header_item,
            parent,
            false
        )
        return NavHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val navHeaderViewHolder = holder as NavHeaderViewHolder
        // position is the index at bind time. The click lambda below captures it, so if the list
        // shifts without a rebind, the callback reports the stale index.
        val item: LorsaVel = onDemandWages[position]
        navHeaderViewHolder.binding.info = item
        navHeaderViewHolder.binding.executePendingBindings()
        // The listener is replaced on every bind, so a recycled view never keeps a previous row's
        // callback.
        navHeaderViewHolder.itemView.setOnClickListener {
            onItemClick(
                position,
                item.organizationName,
                item.divisionKey
            )
        }
    }

    override fun getItemCount(): Int {
        return onDemandWages.size
    }

    inner class NavHeaderViewHolder(val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
