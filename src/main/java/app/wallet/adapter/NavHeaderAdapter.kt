/*
 * Lists on-demand wage organizations as tappable rows and reports the tapped row through the
 * onItemClick callback given at construction.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import com.belrarix.rapidpay.R
import lorsavel.LorsaVel

/**
 * onItemClick receives the row's organization key, its organization name and its division key,
 * in that order (OrganizationSelectedHandler opens that organization's transactions).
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
        val item: LorsaVel = onDemandWages[position]
        navHeaderViewHolder.binding.info = item
        navHeaderViewHolder.binding.executePendingBindings()
        // The listener is set again on every bind, so a recycled row reports the item now at its
        // position rather than the one it first showed.
        navHeaderViewHolder.itemView.setOnClickListener {
            onItemClick(
                item.id,
                item.organizationName,
                item.divisionKey
            )
        }
    }

    /**
     * Row count follows the list given at construction; nothing here replaces that list.
     */
    override fun getItemCount(): Int {
        return onDemandWages.size
    }

    inner class NavHeaderViewHolder(val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
