package dorvizo

import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import app.transfer.carddetails.TransferFundBottomSheet
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import home.navigation.ActionHomeToMobileWallet
import home.navigation.ActionHomeToPayCard
import home.navigation.ActionHomeToRewardsMain
import paycard.type.PayCardType

/**
 * Click on one of the pay card services under the carousel: opens that service for the card shown.
 * The position indexes the view model's current payCardSettings.
 */
class PayCardSelectListener(private val fragment: DorviZoFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val setting = fragment.dorviZoViewModel.payCardSettings.getOrNull(position) ?: return
        if (setting.id == PayCardType.MAKE_A_TRANSFER.id) {
            // The fund picker reports the chosen fund to its parent, this carousel
            // (DorviZoFragment.onActivityResult, INTENT_TRANSFER_FUND).
            TransferFundBottomSheet().apply { setStyle(DialogFragment.STYLE_NORMAL, 0) }
                .show(fragment.childFragmentManager, "TransferFundFragment")
            return
        }
        val directions = when (setting.id) {
            PayCardType.CARD_ACTIVITY.id -> ActionHomeToPayCard(false)
            PayCardType.DIRECT_DEPOSIT.id -> ActionOnlyNavDirections(R.id.action_home_to_directDeposit)
            PayCardType.SAVINGS.id -> ActionOnlyNavDirections(R.id.action_home_to_savings)
            PayCardType.MOBILE_WALLET.id -> ActionHomeToMobileWallet(false)
            PayCardType.REWARDS.id -> ActionHomeToRewardsMain(false)
            PayCardType.REPLACE_CARD.id -> ActionOnlyNavDirections(R.id.action_home_to_replaceCard)
            else -> ActionOnlyNavDirections(R.id.action_home_to_customCardMain)
        }
        fragment.navigateTo(directions)
    }
}
