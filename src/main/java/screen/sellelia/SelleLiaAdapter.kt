/*
 * Lists cash claim codes and binds each one to a row that shows its barcode image and expiration
 * date. When a row is tapped, the adapter records that code before notifying the host through
 * onItemClick.
 */
package screen.sellelia

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CashSelleLiaBinding
import com.bumptech.glide.Glide
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia

class SelleLiaAdapter(
    private val context: Context,
    private val codes: List<CashSelleLia>,
    private val onItemClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Lives in the companion, so every adapter instance shares it and it keeps its value after
         * the adapter is gone; onItemClick takes no argument, so the host reads the tapped code
         * from here.
         */
        var selectedClaimCode: CashSelleLia? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimCodeViewHolder {
        val binding: CashSelleLiaBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.claim_codes_items, parent, false
        )

        return ClaimCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val claimCodeHolder = holder as ClaimCodeViewHolder
        claimCodeHolder.binder(codes[position])
        holder.itemView.setOnClickListener {
            // Set before onItemClick runs, so the callback already sees the new selection.
            selectedClaimCode = codes[position]
            onItemClick()
        }
    }

    override fun getItemCount() = codes.size

    inner class ClaimCodeViewHolder(val binding: CashSelleLiaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Prefixes the expiration date in place on the model, once: binding the same object again
         * keeps the one prefix.
         */
        val binder: (CashSelleLia) -> Unit = { selleLia ->

            // The barcode arrives as a Base64-encoded image.
            val decodedString = Base64.decode(selleLia.barcodeImageContent, 0)
            Glide.with(context)
                .load(decodedString)
                .override(24, 24)
                .into(binding.iconView)

            selleLia.claimCodeExpirationDate = "Exp ." + selleLia.claimCodeExpirationDate?.removePrefix("Exp .")
            binding.selleLia = selleLia
            binding.executePendingBindings()
        }
    }

}
