/*
 * Binds cashback offers into RecyclerView rows. The image, icon, background, label and visibility
 * of each row follow from the offer's activation flag and the adapter-wide type. showLimited caps
 * the list at two rows. Each bind reattaches the add-button click listener with that row's current
 * item.
 */
package rewards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.cashback.CashBack
import app.databinding.OfferViewBindingBase
import com.bumptech.glide.request.RequestOptions
import com.belrarix.rapidpay.R
import glide.GlideApp
import app.offers.CashBackOfferState

class OfferListAdapter(
    private val offers: ArrayList<CashBack>,
    val showLimited: Boolean = false,
    val type: Int = CashBackOfferState.NEW.type,
    val onOfferClick: ((CashBack?) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class OfferViewHolder(val binding: OfferViewBindingBase) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    override fun getItemCount(): Int {
        // With showLimited set, a list of 5 offers shows 2 rows, while a list of 2 or fewer shows
        // all of them.
        return if (offers.size > 2 && showLimited) 2 else offers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only OfferViewHolder.
        val viewHolder = holder as OfferViewHolder
        val item = offers[position]
        val imageUrl = item.imageURL
        val binding = viewHolder.binding
        binding.apply {
            // A null image URL skips the load and clears the view, so a recycled view does not keep
            // the previous item's image.
            if (null != imageUrl) binding.root.context?.let { context ->
                val circularProgressDrawable = CircularProgressDrawable(context)
                // The same spinner drawable serves as both placeholder and error image, so a
                // failed load keeps showing it.
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()
                GlideApp.with(context).load(imageUrl)
                    .apply(
                        RequestOptions().centerCrop().placeholder(circularProgressDrawable).error(
                            circularProgressDrawable))
                    .into(ivOfferImage)
            } else {
                GlideApp.with(ivOfferImage.context).clear(ivOfferImage)
                ivOfferImage.setImageDrawable(null)
            }
            // An activated offer shows a tick; any other offer shows the add-card icon.
            ivAddCard.setImageResource(if (item.isActivated) R.drawable.ic_tick else R.drawable.ic_add_card_active)

            // The border appears only for an activated offer when the type is NEW. Every other
            // case sets null, which clears a border left on a recycled row.
            clAddCard.background =
                if (item.isActivated && type == CashBackOfferState.NEW.type) ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.card_view_border
                )
                else null

            // An AVAILABLE row always reads as activated, and a NEW row depends on isActivated.
            // EXPIRED and other types read txt_activate, although for EXPIRED the container is
            // hidden below.
            val tv = when (type) {
                CashBackOfferState.AVAILABLE.type -> binding.root.context.resources.getString(R.string.ofr_activated_txt)
                else -> when {
                    (item.isActivated && type == CashBackOfferState.NEW.type) -> binding.root.context.resources.getString(R.string.ofr_activated_txt)
                    else -> binding.root.context.resources.getString(R.string.txt_activate)
                }
            }
            txtAddCard.text = tv
            llAddButtonContainer.visibility = if (type == CashBackOfferState.EXPIRED.type) View.GONE else View.VISIBLE
            txtExc.text = app.util2.AppConstants.AppUtils.fromHtmlText(binding.root.resources.getString(R.string.view_original_offer))
            // An EXPIRED row shows the view-original-offer text in place of the add button; the
            // two visibilities are always opposite.
            txtExc.visibility = if (type == CashBackOfferState.EXPIRED.type) View.VISIBLE else View.GONE

            // executePendingBindings applies the offer binding right away, so the row is complete
            // before RecyclerView lays it out.
            binding.offer = item
            binding.executePendingBindings()

            // The listener is reset on every bind so a recycled row reports its current item; a NEW
            // offer is marked activated on today's date first (DispatchingClickListener 14).
            binding.llAddButtonContainer.setOnClickListener(app.ui.click.DispatchingClickListener(14, this@OfferListAdapter, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfferViewHolder(
            (DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.reward_offer_view, parent, false) as OfferViewBindingBase))
    }
}
