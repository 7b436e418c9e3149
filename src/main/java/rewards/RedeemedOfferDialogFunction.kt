/*
 * Builds and shows a non-cancelable framework android.app.AlertDialog with the details of one
 * redeemed CashBack offer. It uses the offer_detail_view layout through data binding, and
 * RedeemedRewardsListObserver passes an instance of it to RedeemedRewardsAdapter.
 */
package rewards

import android.app.AlertDialog
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.cashback.CashBack
import app.util2.AppConstants.AppUtils
import app.databinding.RedeemedOfferDetailBinding
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment

class RedeemedOfferDialogFunction(private val fragment: RedeemedRewardsFragment) : (CashBack) -> Unit {
    override fun invoke(offer: CashBack) {
        val context = fragment.requireContext()
        val builder = AlertDialog.Builder(context)

        val binding: RedeemedOfferDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()),
            R.layout.offer_detail_view,
            null,
            false
        )

        // Back presses and outside taps cannot close this dialog; only the close button dismisses
        // it.
        builder.setCancelable(false)
        builder.setView(binding.root)

        binding.cashBack = offer

        // A null postmsg is rendered as empty text.
        AppConstants.AppUtils.fromHtmlText(offer.postmsg?.toString() ?: "").also { html ->
            binding.postMessageText.text = html
            // LinkMovementMethod lets links inside the HTML post message respond to taps.
            binding.postMessageText.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.activateSuccessText.visibility = View.GONE

        // An image is requested only when imageURL is non-null, and it is passed together with the
        // binding to images.loadImage.
        offer.imageURL?.let { images.loadImage(fragment.requireContext(), it, binding) }

        // The dialog is shown first so that the close listener can capture the dialog and dismiss
        // it.
        val dialog = builder.create().apply { show() }

        binding.closeButton.setOnClickListener { dialog.dismiss() }
    }
}
