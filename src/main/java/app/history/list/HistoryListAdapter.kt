/*
 * Turns a flat list of activity items into two kinds of rows, choosing each row's layout from the
 * item's priority value. RecyclerView first asks getItemViewType, then onCreateViewHolder inflates
 * the matching data-binding layout, and onBindViewHolder casts the item to the model that layout
 * expects and binds it at once.
 */
package app.history.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activity.model.ActivityItem
import app.events.AlertItem
import com.belrarix.rapidpay.R
import listitem.HeaderItem

/**
 * Shows the history sections: a header row for each section (view type 0) followed by its event
 * rows (view type 1). A tap on an event row passes its position to onItemClick.
 */
class HistoryListAdapter(
    private val context: Context,
    private val items: ArrayList<ActivityItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item's priority is used directly as the view type, so it decides the layout: 0 gives the
     * section layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].priority

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any type other than 0 falls to the item layout, not only 1.
        return if (viewType == 0) {
            DetailViewHolder(DataBindingUtil.inflate(inflater, R.layout.list_section, parent, false))
        } else {
            ItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.list_items, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> {
                // The cast must agree with the view type; an item with priority 0 that is not a
                // HeaderItem throws here.
                holder.binding.setItem(items[position] as HeaderItem)
                holder.binding.executePendingBindings()
            }
            is ItemViewHolder -> {
                holder.binding.setItem(items[position] as AlertItem)
                holder.binding.executePendingBindings()
                // The listener is replaced on each bind and keeps the position from that bind.
                holder.itemView.setOnClickListener { onItemClick(position) }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
