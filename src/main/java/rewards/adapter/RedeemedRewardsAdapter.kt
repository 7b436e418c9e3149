/*
 * Binds redeemed cashback offers into RecyclerView rows. Each row loads its image with Glide and
 * wires the right-hand container to onOfferClick with that row's offer. Every offer in the list
 * gets a row, and only one view type exists.
 */
package rewards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.cashback.CashBack
import app.databinding.SummaryBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belrarix.rapidpay.R

class RedeemedRewardsAdapter(
    private val redemptionOffer: ArrayList<CashBack>,
    val onOfferClick: (CashBack) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class RedeemedViewHolder(val binding: SummaryBinding2) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only RedeemedViewHolder.
        val viewHolder = holder as RedeemedViewHolder
        val item = redemptionOffer[position]
        val imageUrl = item.imageURL
        val binding = viewHolder.binding
        binding.apply {
            // With no image URL nothing is loaded, and any earlier image on a recycled row is cleared.
            if (null != imageUrl) {
                val context = binding.root.context
                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()
                // The spinner is both the placeholder and the error image, so a failed load leaves
                // it visible.
                val requestOptions = RequestOptions().centerCrop().placeholder(circularProgressDrawable)
                    .error(circularProgressDrawable)
                if (context != null) {
                    Glide.with(context).load(imageUrl).apply(requestOptions)
                        .into(icon)
                }
            } else {
                Glide.with(icon).clear(icon)
                icon.setImageDrawable(null)
            }

            // The listener is replaced on each bind, so a recycled row calls onOfferClick with its
            // current item, not an earlier one.
            this.rightContainer.setOnClickListener {
                onOfferClick.invoke(item)
            }

            rightText.text = app.util2.AppConstants.AppUtils.fromHtmlText(binding.root.resources.getString(R.string.view_original_offer))


            // setSummaryModel hands the offer to the layout's bindings, and executePendingBindings
            // applies them at once so the row is filled before it is drawn.
            binding.setSummaryModel(item)
            binding.executePendingBindings()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RedeemedViewHolder(
            (DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.redeemed_rewards_item, parent, false) as SummaryBinding2))
    }

    override fun getItemCount(): Int {
        // There is no cap on rows here, unlike the showLimited limit of two in OfferListAdapter.
        return redemptionOffer.size
    }
}
