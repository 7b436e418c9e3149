/*
 * Shows DirectDepositInfo entries in a RecyclerView, one row per list element, each inflated from
 * the direct_deposit_acc_item layout through data binding. Item count and row contents are read
 * from the list passed to the constructor.
 */
package app.directdeposit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryBinding
import com.belrarix.rapidpay.R
import directdeposit.DirectDepositInfo

class DirectDepositAdapter(private val items: ArrayList<DirectDepositInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DirectDepositViewHolder(val binding: SummaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SummaryBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.direct_deposit_acc_item, parent, false
            )

        return DirectDepositViewHolder(
            binding
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionModel: DirectDepositInfo = items[position]
        (holder as DirectDepositViewHolder).binding.summaryViewModel = sectionModel
        holder.binding.executePendingBindings()
    }


    override fun getItemCount(): Int {
        return items.size

    }
}
