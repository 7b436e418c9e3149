/*
 * Shows one data-bound on-demand detail row per OnDemandInfo, in list order. Each holder keeps its
 * binding, so rebinding only swaps the item.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AmountBindingBase
import com.belrarix.rapidpay.R
import payment.info.OnDemandInfo

/**
 * Binds each OnDemandInfo to an on-demand detail row; selectedPeriod is the pay period index (0
 * current, 1 next) the rows describe.
 */
class TransactionAdapter(private val infoItems: List<OnDemandInfo>, val selectedPeriod: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TransactionViewHolder(val binding: AmountBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AmountBindingBase>(
            LayoutInflater.from(parent.context), R.layout.on_demand_detail_view, parent, false
        )
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TransactionViewHolder).binding
        binding.setAmount(infoItems[position])
        // The binding is flushed at once, so a recycled row never shows the previous item's values
        // while it is measured.
        binding.executePendingBindings()
    }

    /**
     * The count follows the list handed in; the adapter holds that same list, so changes to it
     * show only after a notify call.
     */
    override fun getItemCount(): Int = infoItems.size
}
