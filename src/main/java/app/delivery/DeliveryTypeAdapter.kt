/*
 * Shows each ExpediteDelivery as a radio row, inflating expedite_delivery_item into a
 * RadioOptionBinding. Each bind appends a days suffix to the item's date and checks the row at
 * selectedPosition, or the first row while it is -1. It also gives the button a
 * DialogClickListener that receives mode 7, the adapter, the holder and the selector.
 */
package app.delivery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cardtype.ReplaceCardType
import app.click.DialogClickListener
import app.databinding.RadioOptionBinding
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import model2.ExpediteDelivery
import replacecard.DeliveryTypeSelector

class DeliveryTypeAdapter(
    val deliveryList: ArrayList<ExpediteDelivery>,
    private val onTypeSelected: DeliveryTypeSelector
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // -1 means nothing chosen yet, so the first item shows as checked
    var selectedPosition = -1

    class DeliveryTypeViewHolder(val binding: RadioOptionBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeliveryTypeViewHolder(
            BundleArgsChecker.inflateBinding(
                parent, "parent", R.layout.expedite_delivery_item, parent, false
            ) as RadioOptionBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feeModel = deliveryList[position]
        val selection = selectedPosition
        val clickListener = onTypeSelected
        val binding = (holder as DeliveryTypeViewHolder).binding
        // The date is changed on the list item itself, so the endsWith check against txt_days
        // decides whether a later bind appends again. Items of the SATURDAY type get txt_days_sat
        // and all others get txt_days, each after a space.
        if (!feeModel.date.endsWith(binding.root.resources.getString(R.string.txt_days), false)) {
            val saturdayType = ReplaceCardType.SATURDAY.type
            val str = if (feeModel.type == saturdayType) " " + binding.root.resources.getString(
                R.string.txt_days_sat
            ) else " " + binding.root.resources.getString(
                R.string.txt_days
            )
            feeModel.date =
                feeModel.date.plus(str)
        }
        // With selectedPosition -1 and three rows, only row 0 is checked; once it is 2, only row 2
        // is.
        binding.radioButton.isChecked =
            (selection == -1 && position == 0) || (selection == position)
        binding.radioButton.setOnClickListener((DialogClickListener(7, this, holder, clickListener)))
        binding.setViewModel(feeModel)
        binding.executePendingBindings()
    }

    override fun getItemCount() = deliveryList.size
}
