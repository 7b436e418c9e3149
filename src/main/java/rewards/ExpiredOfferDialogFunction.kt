/*
 * Builds and shows a non-cancelable appcompat AlertDialog for one CashBack offer from the
 * expired-rewards list. It inflates offer_detail_view through data binding with no parent, binds
 * the offer to it, and fills in the post message and image. ExpiredRewardsListObserver hands an
 * instance of it to the offer adapter as the click handler.
 */
package rewards

import android.view.LayoutInflater
import android.view.View
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.cashback.CashBack
import app.util2.AppConstants.AppUtils
import app.databinding.RedeemedOfferDetailBinding
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.rewards.ExpiredRewardsFragment

// Shows the details of a clicked offer in a dialog
class ExpiredOfferDialogFunction(private val fragment: ExpiredRewardsFragment) : (CashBack) -> Unit {
    override fun invoke(offer: CashBack) {
        val context = fragment.requireContext()
        val builder = AlertDialog.Builder(context)

        val binding: RedeemedOfferDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()),
            R.layout.offer_detail_view,
            null,
            false
        )

        // With cancel disabled, back presses and outside taps do not close the dialog, so the
        // close button wired at the end is the only way out.
        builder.setCancelable(false)
        builder.setView(binding.root)

        binding.cashBack = offer
        binding.activateSuccessText.visibility = View.GONE;

        // postmsg is converted to a string and parsed as HTML, and LinkMovementMethod makes any
        // links in it respond to taps.
        AppConstants.AppUtils.fromHtmlText(offer.postmsg.toString()).also { html ->
            binding.postMessageText.text = html
            binding.postMessageText.movementMethod = LinkMovementMethod.getInstance()
        }

        offer.imageURL?.let { images.loadImage(fragment.requireContext(), it, binding) }

        // The dialog must be created and shown before the close listener is set, because that
        // listener needs the dialog instance to dismiss it.
        val dialog: AlertDialog = builder.create().apply { show() }

        binding.closeButton.setOnClickListener { dialog.dismiss() }
    }
}
