package images

import android.content.Context
import app.databinding.RedeemedOfferDetailBinding
import com.bumptech.glide.Glide

/** Loads an offer's merchant image from its URL into the offer detail dialog. */
fun loadImage(context: Context, url: String, binding: RedeemedOfferDetailBinding) {
    Glide.with(context).load(url).into(binding.merchantImage)
}
