/*
 * Shows a receipt as rows of a title and a value. Each row fills a ReceiptRow, colors the value
 * text and hands the row to the layout through data binding.
 */
package app.billpay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleSubtitleBinding3 as TitleSubtitleBinding
import app.receipt.ReceiptRow
import com.belrarix.rapidpay.R

/**
 * Each item is a pair of a string resource id for the title and the display text for the value;
 * the list is held as passed, not copied.
 */
class PaymentReceiptAdapter(receipts: ArrayList<Pair<Int, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ReceiptViewHolder(val binding: TitleSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    val receipts = receipts

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.payment_receipt_item,
            parent,
            false
        )
        return ReceiptViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return receipts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReceiptViewHolder).apply {
            val receipt = receipts[position]
            val item = ReceiptRow()
            item.title = binding.root.resources.getString(receipt.first)
            item.subtitle = receipt.second
            this.binding.apply {
                // The match is on resolved text in the current locale. A pair whose id is
                // R.string.txt_amount gets brand_primary, and every other row gets black_light.
                val layout =
                    if (item.title == root.resources.getString(R.string.txt_amount)) R.color.brand_primary else R.color.black_light
                val color = ContextCompat.getColor(root.context, layout)
                subtitleView.setTextColor(color)
                setItem(item)
                executePendingBindings()
            }
        }
    }
}
