/*
 * Shows a list of PayDetailInfo rows, each inflated from one data-bound layout and styled by its
 * flags. Each holder keeps its binding, and every flag-driven property is reset on each bind.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractDialogHeaderBinding
import com.belrarix.rapidpay.R
import payment.info.PayDetailInfo

/**
 * Binds the pay period breakdown rows. A row marked link shows the info icon and runs onLinkClick
 * when tapped; view rows show the divider under them and bold rows a bold value.
 */
class PayPeriodAdapter(private val payDetails: List<PayDetailInfo>, private val onLinkClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PayPeriodViewHolder(val binding: AbstractDialogHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AbstractDialogHeaderBinding>(
            LayoutInflater.from(parent.context), R.layout.on_demand_pay_detail_view, parent, false
        )
        return PayPeriodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as PayPeriodViewHolder).binding
        val item = payDetails[position]
        binding.setHeaderItem(item)
        // Each flag is set in both branches because a recycled view keeps the last row's state.
        binding.divider.visibility = if (item.view) View.VISIBLE else View.GONE
        binding.closeImage.visibility = if (item.link) View.VISIBLE else View.GONE
        binding.valueText.setTypeface(null, if (item.bold) Typeface.BOLD else Typeface.NORMAL)
        // Non-link rows get a null listener, so a recycled view does not keep a link row's click.
        binding.root.setOnClickListener(if (item.link) View.OnClickListener { onLinkClick() } else null)
        // Pending bindings run now, so the row is complete before it is laid out.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = payDetails.size
}
