/*
 * Shows locator items in a RecyclerView with one data-bound row for each ItemNameData. Each row
 * gets a network logo chosen from the item's type, and a tap reports the row's adapter position
 * through onItemClick. The list is fixed when the adapter is built, and its size is the item
 * count.
 */
package locators.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationItemBindingBase
import app.feature.AtmNetwork
import com.belrarix.rapidpay.R
import app.item.ItemNameData

class LocatorListAdapter(
    private val stores: List<ItemNameData>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class LocatorViewHolder(val binding: LocationItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder only creates LocatorViewHolder, so this cast matches it.
         */
        val holderLocator = holder as LocatorViewHolder
        val item = stores[position]
        with(holderLocator.binding) {
            // Checks the type against GreenDot, Western Union, AllPoint, MoneyPass and MoneyGram
            // in that order. Any other type gets the cash pickup icon.
            imgLogo.setImageResource(if (item.type == AtmNetwork.GreenDot.type)
                R.drawable.ic_greendot else if (item.type == AtmNetwork.WesternUnion.type)
                R.drawable.ic_wu_western_union else if (item.type == AtmNetwork.AllPoint.type) R.drawable.ic_allpoint else
                if (item.type == AtmNetwork.MoneyPass.type) R.drawable.ic_money_pass else
                    if (item.type == AtmNetwork.MoneyGram.type) R.drawable.ic_moneygram_iso else R.drawable.ic_cash_pickup
            )
            setLocation(item)
            // Applies the bindings right away, so a recycled row shows the new item and not the
            // old one.
            executePendingBindings()
            layoutItem.setOnClickListener {
                onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LocatorViewHolder(
            DataBindingUtil.inflate<LocationItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.rv_locators,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return stores.size
    }
}
