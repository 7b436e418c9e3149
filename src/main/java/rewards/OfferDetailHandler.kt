/*
 * Opens a detail dialog for a cash-back offer when its event content arrives. It clears the view
 * model's loading flag and inflates offer_detail_view through data binding. It then fills in the
 * post message and the offer image and shows the dialog. Last, it wires the close button to a
 * DialogClickListener that receives the fragment, the dialog and the offer.
 */
package rewards

import android.app.AlertDialog
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.cashback.CashBack
import app.click.DialogClickListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import app.databinding.RedeemedOfferDetailBinding
import images.loadImage
import app.util2.AppConstants.AppUtils

class OfferDetailHandler(val fragment: RewardsMainFragment) :
    Function1<Event<CashBack>, Unit> {

    override fun invoke(event: Event<CashBack>) {
        event.contentIfNotHandled?.let { cashback ->
            fragment.apply {
                rewardsMainViewModel.loading.value = false
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                val binding: RedeemedOfferDetailBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(requireContext()),
                        R.layout.offer_detail_view,
                        null,
                        false
                    )
                // The post message is rendered from HTML, and LinkMovementMethod makes any links
                // in it respond to taps.
                binding.postMessageText.text = AppUtils.fromHtmlText(cashback.postmsg.toString())
                binding.postMessageText.movementMethod = LinkMovementMethod.getInstance()
                // Back presses and outside taps do not close the dialog, so the close button is
                // its way out.
                builder.setCancelable(false)
                builder.setView(binding.root)
                binding.cashBack = cashback
                // The image is loaded only when the offer has a URL.
                cashback.imageURL?.let { loadImage(requireContext(), it, binding) }
                val alertDialog = builder.create()
                alertDialog.show()
                binding.closeButton.setOnClickListener(
                    DialogClickListener(
                        9,
                        this,
                        alertDialog,
                        cashback
                    )
                )
            }
        }
    }
}
